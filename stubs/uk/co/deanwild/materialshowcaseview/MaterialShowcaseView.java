// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the
// MaterialShowcaseView library, which no registry here serves): only the members the app calls;
// the app does its Builder's work itself, so those settings are public here. An overlay on the
// activity's window: a mask in the given colour with the target's shape cut out, a title, a text
// and a dismiss button. Single use: once shown, its PrefsManager records it and it is not shown
// again.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;

public class MaterialShowcaseView extends FrameLayout {

    public Target target;
    public Shape shape;
    public IAnimationFactory animationFactory;
    public boolean useRevealAnimation = false;
    public int shapePadding = 10;
    public boolean singleUse = false;
    public PrefsManager prefsManager;

    private long delay = 0;
    private long fadeDuration = 300;
    private boolean dismissOnTouch = false;
    private boolean fullWidth = false;
    private int maskColour = Color.argb(230, 0, 0, 0);

    private final TextView titleView;
    private final TextView contentView;
    private final TextView dismissView;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        dismissView = new TextView(context);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setOnClickListener(v -> hide());
        texts.addView(titleView);
        texts.addView(contentView);
        texts.addView(dismissView);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        texts.setPadding(padding, padding, padding, padding);
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void setAnimationFactory(IAnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setDismissText(CharSequence text) {
        dismissView.setText(text);
    }

    /**
     * The cut-out is a rectangle, across the whole width when fullWidth.
     */
    public void withRectangleShape(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setDelay(long delayInMillis) {
        delay = delayInMillis;
    }

    public void setFadeDuration(long fadeDurationInMillis) {
        fadeDuration = fadeDurationInMillis;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setMaskColour(int maskColour) {
        this.maskColour = maskColour;
    }

    /**
     * False when single use and already shown; otherwise it is laid over the activity's window
     * after the delay.
     */
    public boolean show(Activity activity) {
        if (singleUse) {
            if (prefsManager.hasFired()) {
                return false;
            }
            prefsManager.setFired();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(INVISIBLE);
        postDelayed(() -> animationFactory.animateInView(this, target, fadeDuration), delay);
        return true;
    }

    public void hide() {
        animationFactory.animateOutView(this, target, fadeDuration, () -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
    }

    public boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        // the mask takes every touch while it shows
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(mask);
            maskCanvas.drawColor(maskColour);
            Rect bounds = target.getBounds();
            int[] origin = new int[2];
            getLocationInWindow(origin);
            bounds.offset(-origin[0], -origin[1]);
            if (fullWidth) {
                bounds.left = 0;
                bounds.right = getWidth();
            }
            shape.draw(maskCanvas, erasePaint, bounds);
            canvas.drawBitmap(mask, 0, 0, null);
            mask.recycle();
        }
        super.dispatchDraw(canvas);
    }
}
