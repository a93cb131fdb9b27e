package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;

/**
 * Shows the current journey's vehicle in the log view, or the error's message text on failure.
 */
public class JourneyVehicleCallback implements ApiCallback {

    public final DebugActivity activity;

    public JourneyVehicleCallback(final DebugActivity activity) {
        this.activity = activity;
    }

    //===============================================
    // ApiCallback implementation
    //===============================================

    @Override
    public void onFailure(final VlgErrorsEnum error) {
        // Toast
        DebugActivity.showToast(activity, "call Failure : " + error.name());
        // Log response message
        activity.logTextView.setText("getJourneyVehicleDetails : " + activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        VlgJourneyVehicle vehicle = (VlgJourneyVehicle) result;

        // Toast
        DebugActivity.showToast(activity, "call Success");
        // Log response message
        activity.logTextView.setText(vehicle.toString());

    }
}
