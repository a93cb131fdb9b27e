package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingExtension;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

/**
 * Second step of the extension lookup. It reports the possible extension for the booking that
 * CurrentBookingExtensionCallback fetched, and writes to that callback's activity.
 */
public class BookingExtensionCallback implements ApiCallback {

    public final CurrentBookingExtensionCallback owner;

    public BookingExtensionCallback(final CurrentBookingExtensionCallback owner) {
        this.owner = owner;
    }

    //===============================================
    // ApiCallback implementation
    //===============================================

    @Override
    public void onFailure(final VlgErrorsEnum error) {
        // Toast
        DebugActivity.showToast(owner.activity, "call Failure : " + error.name());
        // Log response message
        owner.activity.logTextView.setText("getBookingRequestPossibleExtension  : " + owner.activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        // The SDK result must be a VlgBookingExtension; any other type throws ClassCastException
        // here.
        VlgBookingExtension resultExtensionBooking = (VlgBookingExtension) result;

        // Toast
        DebugActivity.showToast(owner.activity, "call Success");
        // Log response message
        owner.activity.logTextView.setText(resultExtensionBooking.toString());

    }

}
