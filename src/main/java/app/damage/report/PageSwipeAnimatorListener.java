/*
 * Ends the pager's fake drag when the swipe animation finishes or is cancelled, so the pager
 * settles on a page.
 */
package app.damage.report;

import android.animation.Animator;

public class PageSwipeAnimatorListener implements Animator.AnimatorListener {

    public final DamageReportPagerAdapter host;

    public PageSwipeAnimatorListener(DamageReportPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // endFakeDrag needs an active fake drag, hence the check on both paths.
        if (host.viewPager.isFakeDragging()) {
            host.viewPager.endFakeDrag();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (host.viewPager.isFakeDragging()) {
            host.viewPager.endFakeDrag();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
