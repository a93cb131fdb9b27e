/*
 * Handles the picture page's drop action by logging it and showing a confirm dialog built by the
 * PictureFragment, with the fragment itself passed again as the final argument.
 */
package app.damage.report;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.analytics.AnalyticsLogger;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.damage.PictureFragment;

// confirm drop current damage
public class DropDamageClickListener implements View.OnClickListener {

    public final PictureFragment fragment;

    public DropDamageClickListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logCategorizedEvent("damage_report", "dr_drop_current_damage_clicked");
        DialogFragment dialog = fragment.createConfirmDialog(
                R.string.Report_picture_progressAlert_confirmButton_title,
                R.string.Report_picture_progressAlert_cancelButton_title,
                R.string.Report_picture_progressAlert_title,
                R.string.Report_picture_progressAlert_message,
                fragment);
        // The flag is set before show, so it is already true when the dialog appears and its
        // callbacks can run.
        fragment.mandatoryAlertShown = true;
        dialog.show(fragment.getFragmentManager(), "picture_fragment_close_without_saving");
    }
}
