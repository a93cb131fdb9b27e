/*
 * Shows the result of the my-bookings request on the debug activity. On success it shows a toast,
 * then replaces the log view with a header line followed by one line per booking's toString(). On
 * failure it shows the error name in the toast and the error's message resource in the log view.
 */
package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import java.util.List;

public class MyBookingsCallback implements ApiCallback {

    public final DebugActivity activity;
    public MyBookingsCallback(final DebugActivity activity) {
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
        activity.logTextView.setText("getUser  : " + activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        // Unchecked cast: element types are not checked here, so a wrong element type fails only
        // inside the loop.
        List<VlgBooking> resultBookings = (List<VlgBooking>) result;

        // Toast
        DebugActivity.showToast(activity, "call Success");

        StringBuilder listBuilder = new StringBuilder();

        // Build bookings list string
        listBuilder.append("getMyBookings :").append("\n");
        // Each booking ends with a newline; an empty list leaves only the header line, and a null
        // result throws here.
        for (VlgBooking booking : resultBookings) {
            listBuilder.append(booking.toString()).append("\n");
        }
        // Log response message
        activity.logTextView.setText(listBuilder.toString());

    }
}
