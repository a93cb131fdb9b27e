package app.startup;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.OfflineActivity;
import com.melrivio.quanorex.sdk.utils.CommonUtil;
import com.melrivio.quanorex.views.CustomDialog;

import app.util.BundleUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

/**
 * Base of the screens that wait for start-up. checkAppState() follows AppInitializer and calls
 * onStartupReady() once start-up completes. "Offline Mode" opens the offline screen, which retries
 * by itself; any other start-up error is shown with a retry button.
 */
public abstract class StartupWaitingActivity extends AppCompatActivity {

    /**
     * Held from checkAppState until the next check or onPause, so a paused screen is not moved on.
     */
    public Disposable initDisposable = null;

    public abstract void onStartupReady();

    /**
     * Does nothing before AppInitializer.initialize() has run (see subscribeInit).
     */
    public void checkAppState() {
        CommonUtil.dispose(initDisposable);
        AppInitializer.INSTANCE.subscribeInit(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                initDisposable = disposable;
            }

            @Override
            public void onNext(Integer progress) {
            }

            @Override
            public void onError(Throwable error) {
                // As in InitObserver, no answer in time counts as a connectivity error.
                showStartupError(error instanceof TimeoutException ? "Connectivity Error" : error.getMessage());
            }

            @Override
            public void onComplete() {
                onStartupReady();
            }
        });
    }

    public void showStartupError(String message) {
        if ("Offline Mode".equals(message)) {
            Intent intent = new Intent(this, OfflineActivity.class);
            intent.putExtra("START_FROM_SPLASHSCREEN", true);
            startActivity(intent);
            return;
        }
        Bundle bundle = BundleUtil.newBundle("icon_resource", null, "title", getString(R.string.TXT_GENERAL_POPUPERRORTITLE));
        bundle.putString("message", message);
        bundle.putString("positive_button", getString(R.string.General_retry));
        CustomDialog dialog = BundleUtil.newDialog(bundle, "negative_button", null, "is_cancellable", false);
        dialog.buttonListener = buttonType -> {
            AppInitializer.INSTANCE.reset();
            AppInitializer.INSTANCE.initialize();
            checkAppState();
        };
        dialog.show(getSupportFragmentManager(), "startup_error_dlg");
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(initDisposable);
    }
}
