/*
 * Sets up the SDK once per process: it points the shared API client settings at the configured
 * base URLs, opens SharedPreferences and the default Realm, then initializes each feature manager.
 * The managers are singletons held in static fields, filled when this class is first loaded, so
 * the application's lifecycle handlers and other code reach them directly as MelrivioSdkManager
 * fields. init is reached through MelrivioSdkApplication.initSdk, and the application only starts
 * or stops the managers after its initializationCompleted flag is set. The schedule-booking fields
 * are read from static instance fields rather than getInstance calls.
 */
package com.melrivio.quanorex.sdk;

import android.app.ActivityManager;
import android.content.Context;

import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.sdk.config.ApiConfiguration;
import com.melrivio.quanorex.sdk.config.ClientConfiguration;
import com.melrivio.quanorex.sdk.managers.StatesMgr;

import app.util.AppContext;

import api.AuthApiBase;

import app.data.rlm.NoopRealmMigration;

import app.quanorex.api.QuanorexApi;
import app.quanorex.api.CityStore;
import app.quanorex.api.CredentialsManager;
import app.quanorex.api.HomeZoneManager;
import app.quanorex.api.JourneyManager;
import app.quanorex.api.LocationTracker;
import app.quanorex.api.NetworkMonitor;
import app.quanorex.api.ParkingRepository;
import app.quanorex.api.PollingScheduler;
import app.quanorex.api.SdkBootstrap;
import app.quanorex.api.StartupDownloadManager;
import app.quanorex.api.VehicleFilters;
import app.quanorex.api.VehicleStore;

import app.startup.BookingsHolder;
import app.startup.ContextHolder;
import app.startup.LoadState;
import app.startup.StationsRepository;
import app.startup.VehicleModelsRepository;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MelrivioSdkManager {
    /**
     * Holds the application context, not the one passed to init, so it does not keep an Activity
     * alive.
     */
    public Context context;

    /*
        NORMAL QUANOREX APP
    */
    public static StartupDownloadManager Initializer_Mgr = StartupDownloadManager.getInstance();
    public static LocationTracker Locator_Mgr = LocationTracker.getInstance();
    public static NetworkMonitor Network_Mgr = NetworkMonitor.getInstance();
    public static VehicleStore Vehicles_Mgr = VehicleStore.getInstance();
    public static ParkingRepository Parkings_Mgr = ParkingRepository.getInstance();
    public static HomeZoneManager HomeZones_Mgr = HomeZoneManager.getInstance();
    public static CredentialsManager Credentials_Mgr = CredentialsManager.getInstance();
    public static JourneyManager Journey_Mgr = JourneyManager.getInstance();
    public static StatesMgr States_Mgr = StatesMgr.getInstance();
    public static QuanorexApi Api_Mgr = QuanorexApi.getInstance();
    public static PollingScheduler Scheduler_Mgr = PollingScheduler.getInstance();
    public static VehicleFilters VehiclesFilter_Mgr = VehicleFilters.getInstance();
    public static BluetoothMgr Bluetooth_Mgr = BluetoothMgr.getInstance();
    public static CityStore Cities_Mgr = CityStore.getInstance();
    public static SdkBootstrap Pricing_Mgr = SdkBootstrap.getInstance();

    /*
        SCHEDULE BOOKING APP
    */
    public static ContextHolder Debug_Mgr_SB = ContextHolder.instance;
    public static VehicleModelsRepository VehicleModel_Mgr_SB = VehicleModelsRepository.instance;
    public static StationsRepository Station_Mgr_SB = StationsRepository.instance;
    public static BookingsHolder Booking_Mgr_SB = BookingsHolder.instance;
    public static LoadState Initializer_Mgr_SB = LoadState.instance;

    public static MelrivioSdkManager instance = null;
    /**
     * Boxed Boolean, written on each init call that gets past the process check.
     */
    public static Boolean isScheduleBookingApp = false;

    /**
     * Builds and returns the Realm configuration used by the SDK.
     *
     * @return Configured RealmConfiguration instance.
     */
    public final RealmConfiguration buildRealmConfiguration() {
        // Schema version 4 with a no-op migration; because deleteRealmIfMigrationNeeded is set, a
        // stored schema that would need migrating is deleted instead, losing its local data.
        return new RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(new NoopRealmMigration())
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    public static MelrivioSdkManager getInstance() {
        // Created on the first call and reused on every later call.
        if ( instance == null )
            instance = new MelrivioSdkManager();
        return instance;
    }

    private static String withTrailingSlash(String url) {
        return (url != null && url.endsWith("/")) ? url : url + "/";
    }

    protected void init(Context context, ApiConfiguration appConfiguration, ClientConfiguration clientConfiguration, boolean scheduleBookingApp) {
        // Skip initialization when running in the ":lost" process
        String processName = "";
        // Finds this process's name by matching its pid among the running processes; if no entry
        // matches, the name stays empty and init continues.
        for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (android.os.Process.myPid() == info.pid) {
                processName = info.processName;
                break;
            }
        }
        // A process whose name contains ":lost" returns before any state is set, so none of the
        // managers are initialized there.
        if (processName.contains(":lost")) {
            return;
        }

        // Set application context
        this.context = context.getApplicationContext();

        isScheduleBookingApp = scheduleBookingApp;

        // Set before the managers below are initialized, so any request they start already sees
        // this configuration and these base URLs.
        AuthApiBase.appConfiguration = appConfiguration;
        // A trailing "/" is appended because the API interfaces use relative paths, and Retrofit
        // resolves those under the base path only when it ends in "/". A base of ".../v1" becomes
        // ".../v1/", so "models" maps to ".../v1/models". A configured URL that already ends in
        // "/" is kept as it is.
        AuthApiBase.guestBaseUrl = withTrailingSlash(appConfiguration.getGuestApiBaseUrl());
        AuthApiBase.customerBaseUrl = withTrailingSlash(appConfiguration.getCustomerApiBaseUrl());
        AuthApiBase.defaultBaseUrl = withTrailingSlash(appConfiguration.getOauth2ProviderBaseUrl());

        // Initialize shared preferences
        AppContext.preferences = this.context.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);

        // Set up Realm; if the default Realm cannot be opened, delete it and set the configuration again
        Realm.init(this.context);

        RealmConfiguration realmConfiguration = buildRealmConfiguration();
        Realm.setDefaultConfiguration(realmConfiguration);
        // Opening and closing the default instance checks that the stored file can be read; the
        // empty block exists only for this open.
        try (Realm crashTest = Realm.getDefaultInstance()) {
        } catch (Exception ex) {
            // On any failure the Realm file is deleted and a freshly built configuration is set,
            // so the next open starts from an empty database.
            Realm.deleteRealm(realmConfiguration);
            Realm.setDefaultConfiguration(buildRealmConfiguration());
        }

        // Default coordinates come from the client configuration, 0.0 and 0.0 unless its builder
        // set them.
        Locator_Mgr.init(this.context, clientConfiguration.getDefaultLat(), clientConfiguration.getDefaultLon());
        // Managers that take a Context get the application context stored above, not the caller's.
        Network_Mgr.init(this.context);
        Vehicles_Mgr.init();
        Parkings_Mgr.init();
        HomeZones_Mgr.init();
        Journey_Mgr.init();
        States_Mgr.init();
        Api_Mgr.init();
        Scheduler_Mgr.init(this.context);
        Credentials_Mgr.init();
        VehiclesFilter_Mgr.init();
        Cities_Mgr.init();
        Initializer_Mgr.init(this.context);
        Bluetooth_Mgr.init(this.context);
        Pricing_Mgr.init();

        // Store the SDK version code
        if (1 != AppContext.preferences.getInt("sdk_version_code", -1)) {
            AppContext.preferences.edit().putInt("sdk_version_code", 1).apply();
        }
    }

}
