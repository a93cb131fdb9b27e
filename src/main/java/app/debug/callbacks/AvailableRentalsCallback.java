package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgAvailableRental;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import java.util.List;

/**
 * Shows the getAvailableRentals result: a success toast, then one toString line per rental under a
 * header.
 */
public class AvailableRentalsCallback implements ApiCallback {

    public final DebugActivity activity;

    public AvailableRentalsCallback(final DebugActivity activity) {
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
        activity.logTextView.setText("getAvailableRentals : " + activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        List<VlgAvailableRental> resultRentals = (List<VlgAvailableRental>) result;

        // Toast
        DebugActivity.showToast(activity, "call Success");

        StringBuilder listBuilder = new StringBuilder();

        // Build available rentals list string
        listBuilder.append("getAvailableRentals :").append("\n");
        for (VlgAvailableRental rental : resultRentals) {
            listBuilder.append(rental.toString()).append("\n");
        }
        // Log response message
        activity.logTextView.setText(listBuilder.toString());

    }
}
