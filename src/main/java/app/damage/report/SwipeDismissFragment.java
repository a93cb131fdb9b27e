/*
 * Base for the report pager's pages, which can finish themselves with a swipe. closeWithSwipe does
 * nothing unless the page is visible. On the second page or later it hands the draft to the report
 * fragment and clears it. Otherwise it animates a fake drag across the pager's width to reach the
 * next page. setUserVisibleHint keeps the visibility flag in step with the pager.
 */
package app.damage.report;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.Fragment;

import app.damage.model.DamageReportDraft;

public class SwipeDismissFragment extends Fragment {

    public boolean userVisible = false;
    public boolean swipeStarted = false;
    public PagerHost host;
    public DamageReportDraft report;

    public void closeWithSwipe() {
        if (!userVisible) {
            return;
        }
        swipeStarted = true;
        // The host must be a DamageReportPagerAdapter, and DamageReportPagerAdapter.getItem sets
        // it to one.
        DamageReportPagerAdapter adapter = (DamageReportPagerAdapter) host;
        if (adapter.viewPager.getCurrentItem() >= 1) {
            adapter.fragment.onDamageItemAdded(adapter.report);
            adapter.report = null;
        } else {
            // Because of POSITION_NONE, this recreates the pages with the current draft before the
            // swipe.
            adapter.notifyDataSetChanged();
            Animator runningAnimator = adapter.swipeAnimator;
            // No new swipe starts while an earlier swipe animator is still running, so quick
            // repeated calls don't stack drags.
            if (runningAnimator == null || !runningAnimator.isStarted()) {
                // Animates from 0 to width minus 1 pixels. On a 1080 px pager this drags about
                // 1079 px over 400 ms, far enough to pass the page.
                ValueAnimator animator = ValueAnimator.ofInt(0, adapter.viewPager.getWidth() - 1);
                animator.addListener(new PageSwipeAnimatorListener(adapter));
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addUpdateListener(new PageSwipeUpdateListener(adapter));
                animator.setDuration(400L);
                adapter.swipeAnimator = animator;
                // move the pager to the next page with a fake drag
                if (adapter.viewPager.beginFakeDrag()) {
                    adapter.swipeAnimator.start();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    public interface PagerHost {
    }
}
