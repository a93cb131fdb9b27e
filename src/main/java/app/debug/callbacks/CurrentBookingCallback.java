package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

/**
 * Shows the current booking in the log view, or the error's message text on failure.
 */
public class CurrentBookingCallback implements ApiCallback {

    public final DebugActivity activity;

    public CurrentBookingCallback(final DebugActivity activity) {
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
        activity.logTextView.setText("getCurrentBookingRequest : " + activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        VlgBooking booking = (VlgBooking) result;

        // Toast
        DebugActivity.showToast(activity, "call Success");
        // Log response message
        activity.logTextView.setText(booking.toString());

    }
}
