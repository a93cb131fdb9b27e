/*
 * Reports the bookings request to LoadState.onBookingStepCompleted, which counts it apart from
 * catalogue steps and acts on it only once credentialsApplied is set; the result object is
 * ignored.
 */
package app.startup;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

public class MyBookingsCallback implements ApiCallback
{
    public final LoadState state;

    public MyBookingsCallback(LoadState state)
    {
        this.state = state;
    }

    @Override
    public void onSuccess(Object result)
    {
        LoadState.onBookingStepCompleted(this.state, true);
    }

    @Override
    public void onFailure(VlgErrorsEnum statusCode)
    {
        LoadState.onBookingStepCompleted(this.state, false);
    }
}
