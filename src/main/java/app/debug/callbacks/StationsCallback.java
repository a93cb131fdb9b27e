/*
 * Writes the result of the all-stations request to the debug activity's log view as a header line
 * followed by one line per station's toString(). On failure it also shows a toast with the error
 * name and puts the error's message resource in the log view; success shows no toast.
 */
package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;

import java.util.List;

public class StationsCallback implements ApiCallback {

    public final DebugActivity activity;

    public StationsCallback(final DebugActivity activity) {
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
        activity.logTextView.setText("getAllStations : " + activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        // Unchecked cast: a wrong element type fails only when the loop reads that element.
        List<VlgStation> resultStations = (List<VlgStation>) result;

        // Build stations list string
        StringBuilder listBuilder = new StringBuilder();
        listBuilder.append("getAllStations :").append("\n");
        // An empty list leaves only the header line; a null result throws at the loop.
        for (VlgStation station : resultStations) {
            listBuilder.append(station.toString()).append("\n");
        }

        // Log response message
        activity.logTextView.setText(listBuilder.toString());

    }
}
