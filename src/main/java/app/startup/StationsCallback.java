/*
 * Reports the stations request to LoadState.onStepCompleted as one of the three catalogue steps,
 * passing true on success and false on failure; the result object is ignored.
 */
package app.startup;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

public class StationsCallback implements ApiCallback
{
    public final LoadState state;

    public StationsCallback(LoadState state)
    {
        this.state = state;
    }

    @Override
    public void onSuccess(Object result)
    {
        LoadState.onStepCompleted(this.state, true);
    }

    @Override
    public void onFailure(VlgErrorsEnum statusCode)
    {
        LoadState.onStepCompleted(this.state, false);
    }
}
