/*
 * Same city-image preload as CityIconCallback, using the same map-overview icon path, but
 * completion and failure are reported through onUserLoadDone rather than onDownloadDone.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgCity;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.utils.RemoteIconsPathUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * {@link ApiCallback} Overrides onFailure and onSuccess
 * Triggered when a city map icon request finished
 */
public class CityMapIconCallback implements ApiCallback<List<VlgCity>> {

    public final StartupDownloadManager owner;

    public CityMapIconCallback(StartupDownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        StartupDownloadManager.onUserLoadDone(owner, false);
    }

    @Override
    public void onSuccess(List<VlgCity> cityList) {
        for (VlgCity city : cityList) {
            String cityUrl = String.format(city.getImagesUrl(), RemoteIconsPathUtils.getMapOverviewIcon(owner.context));
            Glide.with(owner.context).load(cityUrl).preload();
        }
        // Sent once the loop has queued every preload, not when the images finish; an empty list
        // reports true at once.
        StartupDownloadManager.onUserLoadDone(owner, true);
    }

}
