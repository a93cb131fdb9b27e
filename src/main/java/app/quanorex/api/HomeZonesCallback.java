/*
 * Middle link of the generic download chain that LayersCallback starts. A home zones reply counts
 * as one generic load in StartupDownloadManager, and only on success is the cities download
 * started with CityIconCallback.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgHomeZone;

import java.util.List;

public class HomeZonesCallback implements ApiCallback<List<VlgHomeZone>> {
    public final StartupDownloadManager startup;

    public HomeZonesCallback(StartupDownloadManager startup) {
        this.startup = startup;
    }

    @Override
    public void onSuccess(List<VlgHomeZone> result) {
        StartupDownloadManager.onDownloadDone(startup, true);
        MelrivioSdkManager.Api_Mgr.getCities(new CityIconCallback(startup));
    }

    @Override
    public void onFailure(VlgErrorsEnum errorType) {
        // home zones and cities are both counted as failed
        StartupDownloadManager.onDownloadDone(startup, false);
        StartupDownloadManager.onDownloadDone(startup, false);
    }
}
