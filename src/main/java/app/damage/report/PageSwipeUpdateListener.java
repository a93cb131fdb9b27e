/*
 * Turns each animated pixel value into an incremental fake drag of the pager.
 */
package app.damage.report;

import android.animation.ValueAnimator;

public class PageSwipeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DamageReportPagerAdapter host;
    public int lastValue;

    public PageSwipeUpdateListener(DamageReportPagerAdapter host) {
        this.host = host;
        lastValue = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // fakeDragBy takes deltas, and negating them drags toward the next page. Values 0, 30, 75
        // drag by -30, then -45.
        int change = value - lastValue;
        lastValue = value;

        host.viewPager.fakeDragBy((float)(-1 * change));
    }
}
