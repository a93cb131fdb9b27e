/*
 * Handles the user request for the debug activity. On success it stores the user's id in
 * AppContext, then shows a toast and puts the user's toString() in the log view. On failure it
 * shows the error name in a toast and the error's message resource in the log view.
 */
package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;

public class UserCallback implements ApiCallback {

    public final DebugActivity activity;

    public UserCallback(final DebugActivity activity) {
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
        activity.logTextView.setText("getUser : " + activity.getString(error.getMessageResource()));
    }

    @Override
    public void onSuccess(final Object result) {
        // A result of any other type throws ClassCastException before the id is stored, so
        // AppContext keeps its previous value.
        VlgUser user = (VlgUser) result;

        // Pass the user id on
        app.util.AppContext.setUserId(user.getId());

        // Toast
        DebugActivity.showToast(activity, "call Success");
        // Log response message
        activity.logTextView.setText(user.toString());

    }
}
