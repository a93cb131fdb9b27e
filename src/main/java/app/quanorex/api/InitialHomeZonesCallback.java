package app.quanorex.api;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgHomeZone;

import java.util.List;

    /**
     * User-phase version of the home zones callback. It counts toward userLoadsDone and chains to
     * CityMapIconCallback.
     */
    public class InitialHomeZonesCallback implements ApiCallback<List<VlgHomeZone>> {
    public final StartupDownloadManager startup;

    public InitialHomeZonesCallback(StartupDownloadManager startup) {
        this.startup = startup;
    }

    @Override
    public void onSuccess(List<VlgHomeZone> result) {
        StartupDownloadManager.onUserLoadDone(startup,true);
        MelrivioSdkManager.Api_Mgr.getCities(new CityMapIconCallback(startup));
    }

    @Override
    public void onFailure(VlgErrorsEnum errorType) {
        // home zones and cities are both counted as failed
        StartupDownloadManager.onUserLoadDone(startup,false);
        // The extra call stands for the cities load, which is never requested after this failure,
        // so userLoadsDone still reaches three and the result is emitted.
        StartupDownloadManager.onUserLoadDone(startup,false);
    }
}
