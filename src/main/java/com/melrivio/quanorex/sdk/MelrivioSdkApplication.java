/*
 * Tracks whether the app is in the foreground or background and starts or stops the SDK's
 * location, network, state, scheduler, Bluetooth and journey managers to match. Two sources feed
 * the same pair of handlers: per-activity callbacks that count started activities, and
 * process-wide ON_START/ON_STOP events from ProcessLifecycleOwner, both registered in onCreate.
 * The static appInBackground flag makes each transition run once even when both sources report it.
 * Until initializationCompleted is called the flag still follows the app, but the managers are not
 * touched; that method then replays the current state. SDK setup itself is handed to
 * MelrivioSdkManager through initSdk.
 */
package com.melrivio.quanorex.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melrivio.quanorex.sdk.config.ApiConfiguration;
import com.melrivio.quanorex.sdk.config.ClientConfiguration;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

public class MelrivioSdkApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set only by initializationCompleted and never reset here; while false, onAppBackground and
     * onAppForeground update the flags and then return early.
     */
    public boolean initCompleted = false;

    /*
        Permission handling
     */

    public static void grantedPermissions(List<String> permissions) {
        // Only ACCESS_FINE_LOCATION has an effect; a list holding it twice starts location updates
        // and refreshes Bluetooth twice, and an empty list does nothing.
        for (String permission : permissions) {
            if (permission.contentEquals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
                MelrivioSdkManager.Bluetooth_Mgr.refreshStatus();
            }
        }
    }

    /*
        SDK initialization
     */

    public void initSdk(ApiConfiguration configuration, ClientConfiguration clientConfiguration) {
        this.initSdk(configuration, clientConfiguration, false);
    }

    public void initSdk(ApiConfiguration configuration, ClientConfiguration clientConfiguration, boolean scheduleBookingApp) {
        // The boolean is passed through to the manager, which stores it in isScheduleBookingApp.
        MelrivioSdkManager.getInstance().init(this, configuration, clientConfiguration, scheduleBookingApp);
    }

    /**
     * Marks the SDK as initialized and re-applies the current application state.
     *
     * This method determines whether to trigger the {@code onAppBackground}
     * or {@code onAppForeground} event based on the current application state. This is useful when the SDK is
     * initialized after the application has transitioned to the background or foreground.
     */
    public void initializationCompleted() {
        initCompleted = true;
        // Each handler returns at once unless the flag shows the opposite state, so the flag is
        // flipped first to let the replay through: if the app is in the background, the flag is
        // set to false so onAppBackground runs its stop calls and sets it back to true.
        if (appInBackground) {
            appInBackground = false;
            onAppBackground();
        } else{
            appInBackground = true;
            onAppForeground();
        }
    }

    public boolean isInitCompleted() {
        return initCompleted;
    }

    /*
        App background/foreground events
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        onAppBackground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        onAppForeground();
    }

    /**
     * Static and shared with the flag below; counts activities between onActivityStarted and
     * onActivityStopped.
     */
    public static int startedActivities = 0;
    public static boolean appInBackground = true; // true by default

    public static boolean isAppBackground() {
        return appInBackground;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // The ON_START observer can report the same transition; whichever call comes second sees
        // appInBackground already false and returns.
        if (isAppBackground()) {
            onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Clamped at zero so the count cannot go negative when stops outnumber the starts it
        // counted, for example after onAppBackground has reset it to 0.
        if (startedActivities < 0) startedActivities = 0;
        // An activity stopped for a configuration change such as rotation is recreated right
        // after, so it does not count as leaving the app.
        if (startedActivities <= 0 && !activity.isChangingConfigurations()) {
            onAppBackground();
        }
    }

    public void onAppBackground() {
        if (isAppBackground()) return;
        appInBackground = true;
        // Resetting the count means the next onActivityStarted sees 1 and, with the flag true,
        // brings the app back to the foreground.
        startedActivities = 0;

        // The flag is updated before this check so initializationCompleted can later replay the
        // correct state.
        if(!initCompleted){
            return;
        }
        MelrivioSdkManager.Locator_Mgr.stopLocationUpdates();
        MelrivioSdkManager.Network_Mgr.stopNetworkObserver();
        MelrivioSdkManager.States_Mgr.stopStatesManager();
        MelrivioSdkManager.Scheduler_Mgr.stopScheduler();
        MelrivioSdkManager.Bluetooth_Mgr.stopBluetoothManager();
        MelrivioSdkManager.Journey_Mgr.stopJourneyManager();
    }

    public void onAppForeground() {
        if (!isAppBackground()) return;
        appInBackground = false;

        if(!initCompleted){
            return;
        }
        MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
        MelrivioSdkManager.Network_Mgr.startNetworkObserver();
        MelrivioSdkManager.States_Mgr.startStatesManager();
        MelrivioSdkManager.Scheduler_Mgr.startScheduler();
        MelrivioSdkManager.Bluetooth_Mgr.startBluetoothManager();
        MelrivioSdkManager.Journey_Mgr.startJourneyManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Observe changes in App state (foreground -> background & background -> foreground)
        registerActivityLifecycleCallbacks(this);
        // Process ON_STOP arrives after the last activity has stopped, so the activity callback
        // usually handles the change first and the flag guard turns this second report into a
        // no-op.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Ignore errors passed to the handler
        RxJavaPlugins.setErrorHandler(throwable -> {});
    }
}
