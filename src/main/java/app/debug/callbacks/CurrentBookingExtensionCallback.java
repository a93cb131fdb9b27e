/*
 * First step of a two-call debug lookup. On success it casts the result to VlgBooking and requests
 * that booking's possible extension, passing itself to BookingExtensionCallback, which writes the
 * outcome to this activity's log view. A failure here only shows a toast, and no second request is
 * made.
 */
package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

public class CurrentBookingExtensionCallback implements ApiCallback {

    public final DebugActivity activity;

    public CurrentBookingExtensionCallback(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final VlgErrorsEnum error) {
        DebugActivity.showToast(activity, "call Failure : Not able to get the current booking");
    }

    @Override
    public void onSuccess(final Object result) {
        VlgBooking booking = (VlgBooking) result;

        MelrivioSdkManager.Api_Mgr.getBookingRequestPossibleExtension(booking.getId(), new BookingExtensionCallback(this));

    }
}
