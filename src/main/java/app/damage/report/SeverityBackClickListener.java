/*
 * Back-button handler for a SeverityFragment. It logs an analytics event and, only while the
 * fragment is visible to the user, resets its swipe state and clears the report on the host pager
 * adapter. The casts require a SwipeDismissFragment whose host is a DamageReportPagerAdapter.
 */
package app.damage.report;

import android.view.View;

import com.melrivio.quanorex.damage.SeverityFragment;

import app.analytics.AnalyticsLogger;

public class SeverityBackClickListener implements View.OnClickListener {
    public final SeverityFragment fragment;

    public SeverityBackClickListener(SeverityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logCategorizedEvent("damage_report",
                "dr_severity_back_clicked");
        if (((SwipeDismissFragment) fragment).userVisible) {
            ((SwipeDismissFragment) fragment).swipeStarted = false;
            ((DamageReportPagerAdapter) ((SwipeDismissFragment) fragment).host).clearReport();
        }
    }
}
