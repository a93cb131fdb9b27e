/*
 * Handles the SDK initialization result. On success it marks the load initialized and starts the
 * first round of three catalogue requests, each reporting back through onStepCompleted. On failure
 * it ends the load with an error.
 */
package app.startup;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

public class InitCallback implements ApiCallback
{
    public final LoadState state;

    public InitCallback(LoadState state)
    {
        this.state = state;
    }

    @Override
    public void onSuccess(Object result)
    {
        // Must be set before the requests go out, or their results would be counted but change
        // nothing.
        this.state.initialized = true;
        MelrivioSdkManager.Api_Mgr.getVehicleModels("ROUND_TRIP_BOOKING", new VehicleModelsCallback(this.state));
        MelrivioSdkManager.Api_Mgr.getAllStations(new StationsCallback(this.state));
        MelrivioSdkManager.Api_Mgr.getCities(new CitiesCallback(this.state));
    }

    @Override
    public void onFailure(VlgErrorsEnum statusCode)
    {
        statusCode.getValue();
        this.state.hasError = true;
        this.state.notifyResult();
    }
}
