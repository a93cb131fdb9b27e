/*
 * Drives a two-page ViewPager for adding one damage item: a severity page, then a picture page,
 * both sharing the adapter's current DamageReportDraft. startReport returns to the first page with
 * a fresh draft and forces every page to be rebuilt, because getItemPosition returns
 * POSITION_NONE. instantiateItem and destroyItem keep the pages map in step with the live
 * fragments for getFragment. The swipeAnimator field lets SwipeDismissFragment avoid starting a
 * second swipe.
 */
package app.damage.report;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.damage.model.DamageReportDraft;

import com.melrivio.quanorex.damage.DamageReportFragment;
import com.melrivio.quanorex.damage.PictureFragment;
import com.melrivio.quanorex.damage.SeverityFragment;

public class DamageReportPagerAdapter extends FragmentStatePagerAdapter implements SwipeDismissFragment.PagerHost {

    public final DamageReportFragment fragment;
    public final ViewPager viewPager;
    public DamageReportDraft report;
    public Animator swipeAnimator;
    /**
     * The pages now in the pager, by position.
     */
    public final SparseArray<Fragment> pages = new SparseArray<>();

    /**
     * The first report starts at once, so a draft exists as soon as the adapter is built.
     */
    public DamageReportPagerAdapter(DamageReportFragment fragment, ViewPager pager, String reportId, String mainAreaId) {
        super(fragment.getChildFragmentManager());
        this.fragment = fragment;
        viewPager = pager;
        startReport(reportId, mainAreaId);
    }

    public void startReport(String reportId, String mainAreaId) {
        // return to first page
        viewPager.setCurrentItem(0);
        //create new report
        report = new DamageReportDraft();
        report.reportItem.getArea().setId(mainAreaId);
        report.reportId = reportId;
        // The flag comes from the fragment's "feature_is_in_trip" argument and is false when that
        // argument is absent. The fragment's arguments bundle must exist here.
        report.isUnlocked = fragment.getArguments().getBoolean("feature_is_in_trip", false);

        //tell pager to refresh
        notifyDataSetChanged();
    }

    /**
     * Drops the draft and reports a null item to the fragment.
     */
    public void clearReport() {
        report = null;
        fragment.onDamageItemAdded(null);
    }

    @Override
    public Fragment getItem(int position) {
        SwipeDismissFragment item;

        // getCount is 2, so only positions 0 and 1 occur. The plain Fragment exists only so every
        // path returns a value.
        switch (position) {
            case 0:
                item = new SeverityFragment();
                break;
            case 1:
                item = new PictureFragment();
                break;
            default:
                return new Fragment();
        }

        // Each page receives the draft current when it is created, and rebuilding after
        // startReport hands the pages the new draft.
        item.report = report;
        item.host = this;

        return item;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed only if it still maps to this object, so a page that
        // instantiateItem already put at the same position is kept.
        if (pages.get(position) == object) {
            pages.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * The page at that position, or null when the pager holds none there.
     */
    public Fragment getFragment(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged destroys and recreates all pages, which is how a new draft
        // reaches them.
        return PagerAdapter.POSITION_NONE;
    }
}
