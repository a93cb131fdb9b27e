package app.quanorex.api;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.quanorex.sdk.utils.RemoteIconsPathUtils;

import d.e.a.c_2;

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

    /**
     * Each option yields two URLs from the same template, small and normal. For example, 3 options
     * give 6 URLs. Success is reported even for an empty list.
     */
    @Override
    public void onSuccess(List<VlgVehicleOption> optionList) {
        for (VlgVehicleOption optionResponse : optionList) {
            String smallIconUrl = String.format(optionResponse.getIconUrl(), RemoteIconsPathUtils.getFilterOptionSmall(owner.context));
            c_2.d(owner.context).a(smallIconUrl).b();

            String normalIconUrl = String.format(optionResponse.getIconUrl(), RemoteIconsPathUtils.getFilterOptionNormal(owner.context));
            c_2.d(owner.context).a(normalIconUrl).b();
        }
        StartupDownloadManager.onDownloadDone(owner, true);
    }
}
