/*
 * Handles the report's done button by logging the tap and showing a confirm dialog whose message
 * depends on the fragment's damage count.
 */
package app.damage.report;

import android.view.View;

import app.analytics.AnalyticsLogger;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.damage.DamageReportFragment;

public class ReportDoneClickListener implements View.OnClickListener {

    public final DamageReportFragment fragment;

    public ReportDoneClickListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logCategorizedEvent("damage_report", "dr_done_close_clicked");
        int damageCount = fragment.damageCount;
        // A count of zero or below selects the no-damage message, while any positive count, e.g.
        // 1, selects the damages-added message. Both branches pass the count and the "confirm_dlg"
        // tag.
        if (damageCount <= 0) {
            fragment.showConfirmDialog(
                    R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_confirmAlert_message_noDamageAdded,
                    R.string.Report_main_confirmAlert_title,
                    damageCount,
                    "confirm_dlg");
        } else {
            fragment.showConfirmDialog(
                    R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_confirmAlert_message_damagesAdded,
                    R.string.Report_main_confirmAlert_title,
                    damageCount,
                    "confirm_dlg");
        }
    }
}
