/*
 * A depth-style page transition. The page on the left side stays at full size and opacity, while
 * the page on the right fades and shrinks and is held in place as it slides.
 */
package app.damage.report;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleFadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull final View view, final float position) {
        final int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // Resetting every property undoes values left from when this same view was on the
            // right.
            view.setAlpha(1);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (position <= 1) { // (0,1]
            view.setAlpha(1 - position);

            // Shifting left by position times the width cancels the pager's slide, so the page
            // stays put underneath.
            view.setTranslationX((float) (pageWidth * -position));
            // Scale runs from 0.75 at position 1 to 1 at position 0. At 0.4 the page is 60% opaque
            // and scaled to 0.9.
            final float scaleFactor = (0.75f + (1 - Math.abs(position)) * 0.25f);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {
            view.setAlpha(0);
        }
    }

}
