/*
 * Rotates, fades and shrinks each ViewPager page by its offset from the centre, and hides pages a
 * full page or more away.
 */
package app.calendar.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotatePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position <= -1.0F) {
            view.setAlpha(0.0F);
        } else if (position <= 1.0F) {
            view.setRotation(90F * position);
            // The factor falls linearly from 1 at the centre to 0 at ±1. At position 0.5 the page
            // is turned 45 degrees and is half opaque at half size.
            float factor = 1.0f - Math.abs((1.0f * position));
            view.setAlpha(factor);
            view.setScaleX(factor);
            view.setScaleY(factor);
        } else {
            view.setAlpha(0.0F);
        }
    }
}
