/*
 * Runs one background polling loop that requests journey, vehicle, home-zone and station data
 * through the SDK's Api_Mgr at an interval chosen by app state. init reads the three interval
 * durations from resources and subscribes to SDK state and credential updates; each state update
 * sets flags saying which requests are wanted and picks an interval through updateInterval, which
 * restarts the loop only when the interval changes. setActive, setMapStatus and new credentials
 * also restart it. Scheduling goes through the static executor and scheduledTask, and pollingTask
 * reads the instance flags at each tick.
 */
package app.quanorex.api;

import android.content.Context;
import android.location.Location;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.managers.StatesMgr;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgParking;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicle;

import app.resources.AppResourceIds;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PollingScheduler {

    /* *****************************
     * VAR SECTION
     ******************************/

    public static final PollingScheduler instance = new PollingScheduler();
    /**
     * A single worker thread, so ticks of pollingTask never run concurrently with each other.
     */
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * Non-null exactly while a loop is scheduled; startScheduler and stopScheduler use it as the
     * running flag.
     */
    public static ScheduledFuture<?> scheduledTask;
    /**
     * These stay 0 until init loads them from resources.
     */
    public static Long poolingDurationMs = 0L;
    public static Long poolingBookedDurationMs = 0L;
    public static Long internetRetryDurationMs = 0L;

    /**
     * Ticks do nothing until setActive(true), and also while hasCredentials is false.
     */
    public boolean active = false;
    public boolean hasCredentials = true;
    /**
     * City used for the vehicle and home-zone requests; null disables both.
     */
    public String mapCityId = null;
    public boolean mapHidden = true;
    public boolean zoneDetailsEnabled = false;
    public boolean emptyStationsParam = false;
    public boolean inTripMapEnabled = false;

    /**
     * Period of the running loop; updateInterval compares against it to decide whether a restart
     * is needed.
     */
    public Long currentIntervalMs = 0L;
    public boolean journeyActive = false;
    public boolean vehiclesEnabled = false;
    public boolean homeZonesEnabled = false;
    public boolean stationsEnabled = false;

    /* *****************************
     * INIT PART
     ******************************/

    public static PollingScheduler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Resource integers are boxed to Long so updateInterval can compare them with equals.
        poolingDurationMs = Long.valueOf(context.getResources().getInteger(AppResourceIds.pooling_duration_ms));
        poolingBookedDurationMs = Long.valueOf(context.getResources().getInteger(AppResourceIds.pooling_booked_duration_ms));
        internetRetryDurationMs = Long.valueOf(context.getResources().getInteger(AppResourceIds.internet_retry_duration_ms));
        // Setting this before any state update means an update asking for poolingDurationMs just
        // starts the loop without a restart.
        currentIntervalMs = poolingDurationMs;

        MelrivioSdkManager.States_Mgr.listenStateUpdate(new Consumer<StatesMgr.StateEnum>() {
            @Override
            public void accept(StatesMgr.StateEnum stateEnum) {
                // Cases are ordinal positions of StatesMgr.StateEnum
                switch (stateEnum.ordinal()) {
                    // Case 1 turns off every map request and polls at the internet retry interval
                    // while still fetching the current journey.
                    case 1:
                        journeyActive = true;
                        vehiclesEnabled = false;
                        homeZonesEnabled = false;
                        stationsEnabled = false;

                        updateInterval(PollingScheduler.this, internetRetryDurationMs);
                        break;
                    case 2:
                        // Case 2 does not stop the loop; each tick returns early until an active
                        // credential arrives.
                        hasCredentials = false;
                        break;
                    case 3:
                        // Cases 3 and 4 differ only in journeyActive; scheduled-booking apps poll
                        // stations instead of vehicles.
                        journeyActive = false;

                        if (MelrivioSdkManager.isScheduleBookingApp) {
                            vehiclesEnabled = false;
                            stationsEnabled = true;
                        } else {
                            vehiclesEnabled = true;
                            stationsEnabled = false;
                        }
                        // zoneDetailsEnabled is read only here at each state change, so a later
                        // activeZoneDetails call takes effect on the next state update.
                        homeZonesEnabled = zoneDetailsEnabled;

                        updateInterval(PollingScheduler.this, poolingDurationMs);
                        break;
                    case 4:
                        journeyActive = true;

                        if (MelrivioSdkManager.isScheduleBookingApp) {
                            vehiclesEnabled = false;
                            stationsEnabled = true;
                        } else {
                            vehiclesEnabled = true;
                            stationsEnabled = false;
                        }
                        homeZonesEnabled = zoneDetailsEnabled;

                        updateInterval(PollingScheduler.this, poolingDurationMs);
                        break;
                    case 5:
                    case 6:
                        journeyActive = true;
                        // Cases 5 and 6 poll vehicles only if the in-trip map was enabled through
                        // setMapStatus, and use the booked interval.
                        vehiclesEnabled = inTripMapEnabled;
                        stationsEnabled = false;
                        homeZonesEnabled = zoneDetailsEnabled;

                        updateInterval(PollingScheduler.this, poolingBookedDurationMs);
                        break;
                    case 7:
                        // Case 7 is like cases 5 and 6 but never polls vehicles.
                        journeyActive = true;
                        vehiclesEnabled = false;
                        stationsEnabled = false;
                        homeZonesEnabled = zoneDetailsEnabled;

                        updateInterval(PollingScheduler.this, poolingBookedDurationMs);
                        break;
                    // Any other ordinal, including 0, leaves flags and scheduling unchanged.
                    default:
                        break;
                }
            }
        });

        MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new Consumer<VlgCredentials>() {
            @Override
            public void accept(VlgCredentials vlgCredentials) {
                // Re-enables ticks after case 2, and the restart makes the first request run about
                // 200 ms later with the new credential.
                hasCredentials = true;

                stopScheduler();
                startScheduler();
            }
        });
    }

    public void activeZoneDetails() {
        zoneDetailsEnabled = true;
    }

    /* *****************************
     * SETTER PART
     ******************************/

    public static void updateInterval(PollingScheduler pollingScheduler, Long interval) {
        // Example: running at 5000 ms and asked for 5000 ms, only startScheduler runs and returns
        // at once because a task exists; asked for 1000 ms, the loop is cancelled and rescheduled
        // at the new period.
        if (!pollingScheduler.currentIntervalMs.equals(interval)) {
            pollingScheduler.currentIntervalMs = interval;
            pollingScheduler.stopScheduler();
            pollingScheduler.startScheduler();
        } else {
            // Also starts the loop when none is running, such as after stopScheduler.
            pollingScheduler.startScheduler();
        }
    }

    public void setActive(boolean active) {
        this.active = active;

        // Deactivating keeps the loop scheduled; ticks just return early.
        if (active) {
            stopScheduler();
            startScheduler();
        }
    }

    public void setEmptyStationsParam(boolean emptyStationsParam) {
        this.emptyStationsParam = emptyStationsParam;
    }

    public void setMapStatus(String cityId, boolean mapHidden, boolean inTripMap) {
        this.mapCityId = cityId;
        this.mapHidden = mapHidden;
        this.inTripMapEnabled = inTripMap;

        // During a booking or trip, vehicle polling follows the in-trip map setting at once rather
        // than waiting for the next state update.
        if (MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.ON_BOOK ||
                MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.IN_TRIP) {
            vehiclesEnabled = inTripMap;
        }

        // A hidden map without an in-trip map does not stop the loop; the tick's own checks skip
        // the vehicle request.
        if (!mapHidden || inTripMap) {
            stopScheduler();
            startScheduler();
        }
    }

    /* *****************************
     * SCHEDULE PART
     ******************************/

    public void startScheduler() {
        // The guard keeps a single loop, so a new interval needs stopScheduler first;
        // scheduleAtFixedRate rejects a period of zero or less, so init must set currentIntervalMs
        // before the first start.
        if (scheduledTask != null)
            return;

        // Start the task
        scheduledTask = executor.scheduleAtFixedRate(pollingTask, 200L, currentIntervalMs, TimeUnit.MILLISECONDS);
    }

    public void stopScheduler() {
        if (scheduledTask == null)
            return;

        // cancel(true) also interrupts a tick that is running at that moment.
        scheduledTask.cancel(true);
        // Clearing the field lets the next startScheduler schedule a fresh loop.
        scheduledTask = null;
    }

    /* *****************************
     * LOGIC PART
     ******************************/

    public final Runnable pollingTask = new Runnable() {

        @Override
        public void run() {
            // Checked on every tick, so the loop can stay scheduled while these flags switch
            // polling on and off.
            if (!hasCredentials || !active)
                return;

            MelrivioSdkManager.States_Mgr.getLastStatus().name();

            // Without an available location, lat and lon stay null and are passed as null to the
            // requests.
            Double lat = null;
            Double lon = null;
            if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                Location lastLoc = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                lat = lastLoc.getLatitude();
                lon = lastLoc.getLongitude();
            }

            // Call current journey
            if (journeyActive) {
                // Journey requests run on every tick while journeyActive, whatever the map state.
                MelrivioSdkManager.Api_Mgr.getCurrentJourney(lat, lon, new ApiCallback<VlgJourney>() {
                    @Override
                    public void onFailure(VlgErrorsEnum errorCode) {

                    }

                    @Override
                    public void onSuccess(VlgJourney response) {
                    }
                });
                MelrivioSdkManager.Api_Mgr.getJourneyVehicleDetails(null, null, new ApiCallback<VlgJourneyVehicle>() {
                    @Override
                    public void onFailure(VlgErrorsEnum errorCode) {

                    }

                    @Override
                    public void onSuccess(VlgJourneyVehicle response) {

                    }
                });
            }

            // Call available vehicles
            if (vehiclesEnabled && !mapHidden && mapCityId != null) {
                // Vehicles need the flag, a visible map and a city.
                MelrivioSdkManager.Api_Mgr.getAvailableVehicles(mapCityId, lat, lon, new ApiCallback<List<VlgVehicle>>() {
                    @Override
                    public void onFailure(VlgErrorsEnum errorCode) {
                    }

                    @Override
                    public void onSuccess(List<VlgVehicle> response) {
                    }
                });
            }

            // Call home zones
            if (homeZonesEnabled && mapCityId != null) {
                // Home zones are requested even with the map hidden, as long as a city is set.
                MelrivioSdkManager.Api_Mgr.getHomeZonesDetails(mapCityId, emptyStationsParam, new ApiCallback<List<VlgParking>>() {
                    @Override
                    public void onFailure(VlgErrorsEnum errorCode) {
                    }

                    @Override
                    public void onSuccess(List<VlgParking> response) {
                    }
                });
            }

            // Call stations
            if (stationsEnabled) {
                // Stations need no city or location.
                MelrivioSdkManager.Api_Mgr.getAllStations(new ApiCallback<List<VlgStation>>() {
                    @Override
                    public void onFailure(VlgErrorsEnum errorCode) {
                    }

                    @Override
                    public void onSuccess(List<VlgStation> response) {
                    }
                });
            }
        }
    };
}
