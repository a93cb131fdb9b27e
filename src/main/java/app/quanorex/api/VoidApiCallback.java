/*
 * ApiCallback whose success and failure handlers both do nothing, so the call's result and any
 * error are discarded.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

public class VoidApiCallback implements ApiCallback {

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {

    }
}
