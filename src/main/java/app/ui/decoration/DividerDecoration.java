/*
 * Draws a drawable as a horizontal divider under the RecyclerView's attached child views, spanning
 * the parent's width inside its left and right padding.
 */
package app.ui.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerDecoration(Context context, @DrawableRes int shapeId) {
        try {
            // If the resource is missing the exception is swallowed and divider stays null.
            divider = ContextCompat.getDrawable(context, shapeId);
        } catch (Resources.NotFoundException e) {
            // ignore this case
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // The bound stops one short of the last laid-out child: with 5 children dividers go under
        // indices 0 to 3, and with 0 or 1 children nothing is drawn.
        for (int i = 0; i <= childCount - 2; i ++) { // Don't show divider at last position
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
