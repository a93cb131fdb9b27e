/*
 * Shows the outcome of the current-journey request on the debug activity as a toast plus the log
 * view text. On failure the text is the error's message resource, and on success it is the
 * journey's toString().
 */
package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;

public class JourneyCallback implements ApiCallback {

    public final DebugActivity activity;

    public JourneyCallback(final DebugActivity activity) {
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
        activity.logTextView.setText("getCurrentJourney  : " + activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        // The result must be a VlgJourney; any other type throws ClassCastException before the UI
        // is touched.
        VlgJourney user = (VlgJourney) result;

        // Toast
        DebugActivity.showToast(activity, "call Success");
        // Log response message
        activity.logTextView.setText(user.toString());

    }

}
