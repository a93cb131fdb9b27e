/*
 * Reports the user profile download as one of the three user-phase loads in
 * StartupDownloadManager; success or failure only decides whether the run is marked as failed.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;

public class UserLoadCallback implements ApiCallback<VlgUser>{
        public final StartupDownloadManager startup;

    public UserLoadCallback(StartupDownloadManager startup) {
        this.startup = startup;
    }

    @Override
    public void onSuccess(VlgUser result) {
        StartupDownloadManager.onUserLoadDone(startup,true);
    }

    @Override
    public void onFailure(VlgErrorsEnum errorType) {
        StartupDownloadManager.onUserLoadDone(startup,false);
    }
}
