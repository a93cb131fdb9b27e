/*
 * Handles the report's close button by logging the tap under "damage_report" and asking the
 * fragment to show its close alert.
 */
package app.damage.report;

import android.view.View;

import app.analytics.AnalyticsLogger;

import com.melrivio.quanorex.damage.DamageReportFragment;

public class ReportCloseClickListener implements View.OnClickListener {

    public final DamageReportFragment fragment;

    public ReportCloseClickListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logCategorizedEvent("damage_report", "dr_cross_close_clicked");
        fragment.showCloseAlert();
    }
}
