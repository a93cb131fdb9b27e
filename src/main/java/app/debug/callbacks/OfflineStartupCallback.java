package app.debug.callbacks;

import com.melrivio.quanorex.activities.OfflineActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Start-up result for the offline screen opened from the splash. Completion closes the offline
 * screen, so the splash underneath goes on; a failure retries once a connection is reported.
 */
public class OfflineStartupCallback implements Observer<Integer> {

    public final OfflineActivity activity;

    public OfflineStartupCallback(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Integer progress) {
    }

    /**
     * The listener is kept as pendingSubscription, which onPause disposes.
     */
    @Override
    public void onError(Throwable error) {
        activity.pendingSubscription = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(connected -> {
            if (connected) {
                OfflineActivity.refreshIfResumed(activity);
            }
        });
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
