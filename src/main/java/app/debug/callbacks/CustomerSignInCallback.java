/*
 * Reports a customer sign-in result on the debug activity with a toast only; on failure the toast
 * includes the error's enum name, and on success the result object is not read.
 */
package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

public class CustomerSignInCallback implements ApiCallback {

    public final DebugActivity activity;

    public CustomerSignInCallback(final DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final VlgErrorsEnum error) {
        DebugActivity.showToast(activity, "Customer Sign In Failure : " + error.name());
    }

    @Override
    public void onSuccess(final Object result) {
        DebugActivity.showToast(activity, "Customer Sign In Success");
    }

}
