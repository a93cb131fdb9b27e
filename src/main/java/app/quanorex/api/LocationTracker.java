/*
 * Keeps the device location in a process-wide singleton, fed by the fused location provider and by
 * broadcasts sent when location providers are switched. init must run first: it stores the
 * context, seeds lastLocation from a default point, and builds the request, callback and filter
 * that startLocationUpdates registers and stopLocationUpdates removes. Each fix passes through
 * updateLocation, which records it, emits it and marks availability true. A null fix or disabled
 * providers mark availability false.
 */
package app.quanorex.api;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Listen location update using LocationManager + FusedProvider
 */
public class LocationTracker extends BroadcastReceiver {

    /**
     * Request settings used in init: updates at least 5 metres apart, normally every 5000 ms and
     * never faster than every 2000 ms.
     */
    public final static Float minDisplacement = 5f;
    public final static Long updateIntervalMs = 5000L;
    public final static Long fastestIntervalMs = 2000L; // the fastest rate in milliseconds at which your app can handle location updates.
    /**
     * Behavior subjects replay their latest value, so a new subscriber at once gets the last fix
     * or availability state, once one has been emitted.
     */
    public final BehaviorSubject<Location> locationSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> availabilitySubject = BehaviorSubject.create();

    public static final LocationTracker INSTANCE = new LocationTracker();

    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public IntentFilter providerFilter;
    public Context context;

    public Boolean available = false;
    public Location lastLocation = null;
    /**
     * Fixed fallback point built from init's coordinates. lastLocation starts as a copy of it and
     * is only replaced by non-null fixes, so it stays non-null after init.
     */
    public Location defaultLocation = null;

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    public LocationTracker() {
    }

    /**
     * Hands the provider's cached fix to updateLocation on the main thread; that fix can be null,
     * which then marks location as unavailable.
     */
    public final void fetchLastLocation() {
        locationClient.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                updateLocation(location);
            }
        });
    }

    public Location getDefaultLocation() {
        return defaultLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void init(Context appContext, Double latitude, Double longitude) {

        this.context = appContext;

        defaultLocation = new Location("Fleetco_Kit");
        defaultLocation.setLatitude(latitude);
        defaultLocation.setLongitude(longitude);

        lastLocation = new Location(defaultLocation);

        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = new LocationRequest();
        locationRequest.setInterval(updateIntervalMs);
        locationRequest.setFastestInterval(fastestIntervalMs);
        locationRequest.setSmallestDisplacement(minDisplacement);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult location) {

                if (location == null) {
                    updateAvailability(false);
                } else {
                    updateLocation(location.getLastLocation());
                }
            }
        };

        // Either action makes onReceive re-check the providers when one is switched on or off.
        providerFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        providerFilter.addAction(Intent.ACTION_PROVIDER_CHANGED);
    }

    /**
     * Location counts as enabled when either the GPS or the network provider is on; a missing
     * LocationManager gives false.
     */
    public Boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProviderEnabled = false;
        if (locationManager != null) {
            gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return gpsProviderEnabled;
    }

    public Boolean isLocationAvailable() {
        return available;
    }

    public Disposable listenLocationAvailable(Consumer<Boolean> availability) {
        // distinctUntilChanged passes only changes: emissions true, true, false reach the consumer
        // as true, then false.
        return availabilitySubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(availability);
    }

    public Disposable listenLocationUpdate(Consumer<Location> consumer) {
        return locationSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (isGpsEnabled()) {
            fetchLastLocation();

        } else {
            updateAvailability(false);
        }
    }

    /**
     * Returns without registering anything when fine-location permission is missing. With
     * providers off it reports unavailable but still registers the request and the receiver, so a
     * provider coming back later is picked up. The closing fetchLastLocation gives subscribers a
     * fix before the first callback.
     */
    public void startLocationUpdates() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (!isGpsEnabled()) {
            updateAvailability(false);
        }

        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        context.registerReceiver(this, providerFilter);
        fetchLastLocation();
    }

    public void stopLocationUpdates() {

        locationClient.removeLocationUpdates(locationCallback);
        // unregisterReceiver throws when this receiver isn't registered, e.g. after start returned
        // early for lack of permission; that exception is swallowed here.
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
        }
    }

    public final void updateAvailability(Boolean availability) {
        available = availability;
        availabilitySubject.onNext(available);
    }

    public void updateLocation(Location location) {

        if (location != null) {
            location.getProvider();
            location.getAccuracy();
            location.getLatitude();
            location.getLongitude();
            lastLocation = location;
            locationSubject.onNext(location);
            updateAvailability(true);

        } else {
            updateAvailability(false);
        }
    }
}
