/*
 * First link of the generic download chain: layers, then home zones through HomeZonesCallback,
 * then cities. Each reply counts one generic load in StartupDownloadManager. A failure stops the
 * chain, so the loads it never starts are counted here as well, letting apiLoadsDone still reach
 * its total.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgLayer;

import java.util.List;

public class LayersCallback implements ApiCallback<List<VlgLayer>> {
    public final StartupDownloadManager startup;

    public LayersCallback(StartupDownloadManager startup) {
        this.startup = startup;
    }

    @Override
    public void onSuccess(List<VlgLayer> result) {
        StartupDownloadManager.onDownloadDone(startup, true);
        MelrivioSdkManager.Api_Mgr.getHomeZones(new HomeZonesCallback(startup));
    }

    @Override
    public void onFailure(VlgErrorsEnum errorType) {
        // layers, home zones and cities are all counted as failed
        StartupDownloadManager.onDownloadDone(startup, false);
        StartupDownloadManager.onDownloadDone(startup, false);
        StartupDownloadManager.onDownloadDone(startup, false);
    }
}
