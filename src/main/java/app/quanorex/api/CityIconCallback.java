/*
 * Warms Glide's cache with each city's image, then reports the outcome to the owning
 * StartupDownloadManager through onDownloadDone, passing false on an API failure.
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
 * Triggered when a city icon request finished
 */
public class CityIconCallback implements ApiCallback<List<VlgCity>> {

    public final StartupDownloadManager owner;

    public CityIconCallback(StartupDownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        StartupDownloadManager.onDownloadDone(owner, false);
    }

    @Override
    public void onSuccess(List<VlgCity> cityList) {
        // The URL template gets the map-overview icon path in place of its format placeholder; a
        // template without one is used unchanged, since String.format ignores extra arguments.
        for (VlgCity city : cityList) {
            String url = String.format(city.getImagesUrl(), RemoteIconsPathUtils.getMapOverviewIcon(owner.context));
            Glide.with(owner.context).load(url).preload();
        }
        // Reported right after queuing, because preload() loads asynchronously; an empty list
        // reports success at once.
        StartupDownloadManager.onDownloadDone(owner, true);
    }
}
