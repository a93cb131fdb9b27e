/*
 * Handles the result of an end-trip request for a JourneyFragActive. On failure it picks a message
 * and shows a cancelable TripChecklistDialog tagged "end_trip_failure_dlg". It then restores the
 * end view and re-enables the fragment's buttons.
 */
package app.journey;

import androidx.fragment.app.DialogFragment;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.dialog.TripChecklistDialog;
import com.melrivio.quanorex.journey.JourneyFragActive;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import app.util.AppContext;

public class TripEndCallback implements ApiCallback {
    public final JourneyFragActive fragment;

    public TripEndCallback(JourneyFragActive actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {

        int messageId;
        // CODE_1240 gets the unknown-failure message only when the current journey reports the
        // engine off. CODE_1240 with the engine on, and every other error, get the checklist
        // message.
        if (error.equals(VlgErrorsEnum.CODE_1240) && !MelrivioSdkManager.Journey_Mgr.getJourney().isEngineOn()) {
            messageId = R.string.Trip_end_failure_unknown_message;
        } else {
            messageId = R.string.Trip_end_failure_checklist;
        }

        TripChecklistDialog.Builder builder = new TripChecklistDialog.Builder();
        builder.setTitleId(R.string.Trip_end_failure_title);
        builder.setMessageId(messageId);
        builder.setPositiveId(R.string.Trip_end_failure_button);
        builder.setCancelable(true);
        DialogFragment dialog = builder.build();
        AppContext.showDialog(this.fragment.getActivity(), dialog, "end_trip_failure_dlg");
        JourneyFragActive.restoreViewAfterAnimation(this.fragment, this.fragment.endView);
        // Re-enabling the buttons after the view is restored allows ending the trip to be tried
        // again.
        this.fragment.setButtonsEnabled(true);
    }

    @Override
    public void onSuccess(Object result) {
        // On success the Bluetooth connection is torn down before the damage-report-completed flag is
        // cleared.
        MelrivioSdkManager.Bluetooth_Mgr.destroyConnection();
        AppContext.setDamageReportCompleted(fragment.getContext(), false);
    }

}
