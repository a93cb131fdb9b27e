/*
 * Preloads each vehicle model's icon into Glide, filling the icon URL template with the
 * filter-model path, then reports to onDownloadDone; an API failure reports false.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.quanorex.sdk.utils.RemoteIconsPathUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * {@link ApiCallback} Overrides onFailure and onSuccess
 * Triggered when a vehicle model icon request finished
 */
public class VehicleModelIconCallback implements ApiCallback<List<VlgVehicleModel>> {

    public final StartupDownloadManager owner;

    public VehicleModelIconCallback(StartupDownloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        StartupDownloadManager.onDownloadDone(owner, false);
    }

    @Override
    public void onSuccess(List<VlgVehicleModel> modelList) {
        for (VlgVehicleModel modelResponse : modelList) {
            String url = String.format(modelResponse.getIconUrl(), RemoteIconsPathUtils.getFilterModel(owner.context));
            Glide.with(owner.context).load(url).preload();
        }
        // Called after queuing, not after loading, since preload() runs asynchronously; an empty
        // list still reports success.
        StartupDownloadManager.onDownloadDone(owner, true);
    }
}
