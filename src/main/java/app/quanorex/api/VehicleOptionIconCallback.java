/*
 * Preloads two sizes of each vehicle option's icon into Glide, then reports to onDownloadDone; an
 * API failure reports false.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.quanorex.sdk.utils.RemoteIconsPathUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * {@link ApiCallback} Overrides onFailure and onSuccess
 * Triggered when a vehicle option icon request finished
 */
public class VehicleOptionIconCallback implements ApiCallback<List<VlgVehicleOption>> {

    public final StartupDownloadManager owner;

    public VehicleOptionIconCallback(StartupDownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        StartupDownloadManager.onDownloadDone(owner, false);
    }

    @Override
    public void onSuccess(List<VlgVehicleOption> optionList) {
        for (VlgVehicleOption optionResponse : optionList) {
            // One template yields both URLs: it is formatted once with the small filter-option
            // path and once with the normal one, so each option queues two preloads.
            String smallIconUrl = String.format(optionResponse.getIconUrl(), RemoteIconsPathUtils.getFilterOptionSmall(owner.context));
            Glide.with(owner.context).load(smallIconUrl).preload();

            String normalIconUrl = String.format(optionResponse.getIconUrl(), RemoteIconsPathUtils.getFilterOptionNormal(owner.context));
            Glide.with(owner.context).load(normalIconUrl).preload();
        }
        // Reached after queuing only, because preload() completes asynchronously; an empty list
        // reports success immediately.
        StartupDownloadManager.onDownloadDone(owner, true);
    }
}
