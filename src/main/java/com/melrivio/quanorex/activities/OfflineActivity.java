/*
 * Shown while the device is offline. It fills layout_offline_content with one of three fragments
 * it creates up front, chosen from the location permission, the Bluetooth configuration and the
 * current journey. onCreate resolves the location permission first, through an explanation dialog
 * or a direct request with code 1, and a later grant reruns the choice. When launched from the
 * splash screen it drives app start-up through AppInitializer with an OfflineStartupCallback.
 * Otherwise it listens for connectivity and finishes once it is back. A static resumed flag, kept
 * by onResume and onPause, gates refreshIfResumed.
 */
package com.melrivio.quanorex.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Configuration;
import com.melrivio.quanorex.offline.OfflineWithBookingFragment;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.util.AppContext;
import app.debug.callbacks.OfflineStartupCallback;
import app.startup.AppInitializer;
import app.offline.OfflineCannotUnlockFragment;
import app.offline.OfflineNoBookingFragment;
import app.damage.dialog.ConfirmDialogFragment;

import io.reactivex.disposables.Disposable;

/**
 * Displays a content fragment adapted to the user and journey state while offline.
 * Checks the location permission and the Bluetooth requirements to choose the screen
 * displayed during a booking.
 * <p>
 * Note: Closes itself once the connection is available again.
 */
public class OfflineActivity extends RootActivity implements ConfirmDialogFragment.Listener {
    /**
     * Static, so it is shared across instances; it is true only between onResume and onPause of
     * the latest instance.
     */
    public static boolean resumed;

    @BindView(R.id.layout_offline_content)
    public View layoutContent;

    public Disposable connectivitySubscription = null;
    public Disposable pendingSubscription = null;

    public final Configuration configuration = BuildConfigurationUtils.getConfiguration();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public final OfflineWithBookingFragment offlineBookingFragment = new OfflineWithBookingFragment();
    public final OfflineNoBookingFragment offlineFragment = new OfflineNoBookingFragment();
    public final OfflineCannotUnlockFragment bookingStatusFragment = new OfflineCannotUnlockFragment();

    public boolean locationPermissionGranted = false;
    public boolean startedFromSplash = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission is handled in one of three ways. If already granted, the flag is set. If
        // Android asks for a rationale, an explanation dialog is shown, and its positive answer
        // requests the permission. Otherwise the permission is requested directly with code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Bundle extras = new Bundle();
                extras.putBoolean("cancelable", false);
                extras.putInt("positive_id", R.string.TXT_GENERAL_OK);
                extras.putInt("message_id", R.string.Offline_ble_permissions_popup_message);
                extras.putInt("negative_id", R.string.TXT_GENERAL_NO_THANKS);
                extras.putInt("title_id", R.string.Offline_ble_permissions_popup_title);

                ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
                confirmDialog.setArguments(extras);
                AppContext.showDialog(this, confirmDialog, "EXPLAIN_LOCATION_PERMISSION_DLG");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 1);
            }
        } else {
            locationPermissionGranted = true;
        }

        // Read in onCreate so that onPostCreate and onResume both know which start-up path to
        // take.
        startedFromSplash = getIntent().getBooleanExtra("START_FROM_SPLASHSCREEN", false);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);
        // The first choice runs before any permission answer arrives; a later grant calls this
        // again through onRequestPermissionsResult.
        updateContentFragment();
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (startedFromSplash) {
            AppInitializer.INSTANCE.initialize();
        }
    }

    /**
     * Displays the adequate content fragment depending on the location permission and the journey.
     * Opens the cannot-unlock fragment if the car can't be unlocked over Bluetooth during a booking.
     */
    public final void updateContentFragment() {
        // The booking fragment is shown when the permission is granted, Bluetooth is enabled, the
        // journey has Bluetooth data, and either unlocking is allowed or the journey is not
        // ON_BOOK. The cannot-unlock fragment is shown for an ON_BOOK journey without unlock.
        // Every other case shows the no-booking fragment.
        if (locationPermissionGranted && configuration.getFeatures().getBluetooth().getEnabled() && !MelrivioSdkManager.Journey_Mgr.getJourney().isBleEmpty()) {
            if (configuration.getFeatures().getBluetooth().getCanUnlock() || !MelrivioSdkManager.Journey_Mgr.getJourney().getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.layout_offline_content, offlineBookingFragment);
                transaction.commit();
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layout_offline_content, bookingStatusFragment);
            transaction.commit();
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_offline_content, offlineFragment);
        transaction.commit();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first result is read, since just one permission is requested with code
                // 1. The Bluetooth status is refreshed before the fragment is chosen again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted = true;
                    MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
                    updateContentFragment();
                }
            }
        }
    }

    @Override public final void onResume() {
        super.onResume();
        resumed = true;
        // The splash path subscribes to start-up instead of connectivity. Otherwise a new
        // connectivity listener is made only if none is live, and it closes this screen once
        // connected.
        if (startedFromSplash) {
            AppInitializer.INSTANCE.subscribeInit(new OfflineStartupCallback(OfflineActivity.this));
        } else {
            if (connectivitySubscription == null || connectivitySubscription.isDisposed()) {
                connectivitySubscription = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(connected -> {
                    if (connected) {
                        finish();
                    }
                });
            }
        }
        // The SDK scheduler is kept inactive while this screen is resumed.
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
    }

    @Override public void onPause() {
        super.onPause();
        resumed = false;
        // Disposing here means the next onResume sees a disposed subscription and creates a new
        // one.
        CommonUtil.dispose(
                  connectivitySubscription
                , pendingSubscription);
    }

    @Override public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true);
    }

    @Override public void onDialogCancel(Bundle extras, String source) { }

    @Override public void onDialogPositive(Bundle extras, String source) {
        // Only the location-explanation dialog leads to a request, using the same code 1 that
        // onRequestPermissionsResult checks.
        if (source.equals("EXPLAIN_LOCATION_PERMISSION_DLG")) {
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 1);
        }
    }

    @Override public void onDialogNeutral(Bundle extras, String source) { }

    /**
     * Does nothing unless an instance is resumed. Otherwise it resets and reruns start-up, then
     * subscribes with a callback bound to the given instance.
     */
    public static void refreshIfResumed(OfflineActivity instance) {
        if (resumed) {
            AppInitializer.INSTANCE.reset();
            AppInitializer.INSTANCE.initialize();
            AppInitializer.INSTANCE.subscribeInit(new OfflineStartupCallback(instance));
        }
    }
}
