package com.melrivio.quanorex.sdk.model.vlg;

import android.text.TextUtils;

import com.melrivio.quanorex.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgJourney;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.data.rlm.RealmJourney;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Current journey of the user: the booking of a vehicle, then its trip. A journey without an id
 * is the empty journey (no journey).
 */
public class VlgJourney {

    /**
     * Screens switch on the ordinals (1 booked, 2 in trip, 3 stop-over) and the stored copy keeps
     * name(), so the order and the names stay as they are.
     */
    public enum JourneyStatus {
        UNKNOWN,
        ON_BOOK,
        IN_TRIP,
        ON_STOP_OVER;

        /**
         * Exact match on the name; null or unlisted text gives UNKNOWN.
         */
        public static JourneyStatus fromValue(String value) {
            for (JourneyStatus status : JourneyStatus.values()) {
                if (status.name().equals(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    public String id = null;
    public String vehicleId = null;
    public JourneyStatus status = JourneyStatus.UNKNOWN;
    public Boolean inZone = false;
    public Boolean inRange = false;
    public Boolean engineOn = false;
    public Integer energyLevel = null;
    public Double lat = null;
    public Double lon = null;
    public Boolean canStartTrip = false;
    public Boolean canEndTrip = false;
    public Boolean canPauseTrip = false;
    public Boolean canResumeTrip = false;
    public Boolean canCancelBooking = false;
    public DateTime bookingExpiration = null;
    public String bleDeviceName = null;
    public String bleSessionKey = null;
    public String bleToken = null;
    public DateTime lastActiveDate = null;
    public Boolean preAuthEnabled = false;
    public Boolean cancelingPreAuth = false;
    public Boolean bleDataSource = false;

    /**
     * The empty journey.
     */
    public VlgJourney() {
    }

    /**
     * A journey answer without the vehicle state: the flags keep their false defaults.
     */
    public VlgJourney(SwgJourney swgJourney) {
        this.id = swgJourney.getId();
        this.vehicleId = swgJourney.getVehicleId();
        this.status = JourneyStatus.fromValue(swgJourney.getStatus());
        if (swgJourney.getTrip() != null)
            this.inZone = swgJourney.getTrip().getInZone();
        this.bookingExpiration = swgJourney.getBookingExpiration();
        if (swgJourney.getKey() != null) {
            this.bleDeviceName = swgJourney.getKey().getDeviceName();
            this.bleSessionKey = swgJourney.getKey().getSessionKey();
            this.bleToken = swgJourney.getKey().getToken();
        }
        this.lastActiveDate = swgJourney.getLastActiveDate();
        this.preAuthEnabled = swgJourney.getPreAuthEnabled();
        this.cancelingPreAuth = swgJourney.getCancelingPreAuth();
    }

    /**
     * The extended answer adds the vehicle state and what the user may do next.
     */
    public VlgJourney(SwgExtendedJourney swgExtendedJourney) {
        this((SwgJourney) swgExtendedJourney);
        this.inRange = swgExtendedJourney.getInRange();
        this.engineOn = swgExtendedJourney.getEngineOn();
        this.energyLevel = swgExtendedJourney.getEnergyLevel();
        this.lat = swgExtendedJourney.getLat();
        this.lon = swgExtendedJourney.getLon();
        this.canStartTrip = swgExtendedJourney.getCanStartTrip();
        this.canEndTrip = swgExtendedJourney.getCanEndTrip();
        this.canPauseTrip = swgExtendedJourney.getCanPauseTrip();
        this.canResumeTrip = swgExtendedJourney.getCanResumeTrip();
        this.canCancelBooking = swgExtendedJourney.getCanCancelBooking();
    }

    /**
     * The stored dates are texts in the API format as UTC, shifted here to the device zone; the
     * status is stored as the constant's name.
     */
    public VlgJourney(RealmJourney realmJourney) {
        this.id = realmJourney.id;
        this.vehicleId = realmJourney.vehicleId;
        this.status = JourneyStatus.fromValue(realmJourney.status);
        this.inZone = realmJourney.inZone;
        this.inRange = realmJourney.inRange;
        this.engineOn = realmJourney.engineOn;
        this.energyLevel = realmJourney.energyLevel;
        this.lat = realmJourney.lat;
        this.lon = realmJourney.lon;
        this.canStartTrip = realmJourney.canStartTrip;
        this.canEndTrip = realmJourney.canEndTrip;
        this.canPauseTrip = realmJourney.canPauseTrip;
        this.canResumeTrip = realmJourney.canResumeTrip;
        this.canCancelBooking = realmJourney.canCancelBooking;
        if (realmJourney.bookingEndDate != null)
            this.bookingExpiration = DateTime.parse(realmJourney.bookingEndDate, CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.bleDeviceName = realmJourney.bleDeviceName;
        this.bleSessionKey = realmJourney.bleSessionKey;
        this.bleToken = realmJourney.bleToken;
        if (realmJourney.lastActiveDate != null)
            this.lastActiveDate = DateTime.parse(realmJourney.lastActiveDate, CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.preAuthEnabled = realmJourney.preAuthEnabled;
        this.cancelingPreAuth = realmJourney.cancelingPreAuth;
        this.bleDataSource = realmJourney.bleDataSource;
    }

    @Override
    public VlgJourney clone() {
        VlgJourney copy = new VlgJourney();
        copy.id = id;
        copy.vehicleId = vehicleId;
        copy.status = status;
        copy.inZone = inZone;
        copy.inRange = inRange;
        copy.engineOn = engineOn;
        copy.energyLevel = energyLevel;
        copy.lat = lat;
        copy.lon = lon;
        copy.canStartTrip = canStartTrip;
        copy.canEndTrip = canEndTrip;
        copy.canPauseTrip = canPauseTrip;
        copy.canResumeTrip = canResumeTrip;
        copy.canCancelBooking = canCancelBooking;
        copy.bookingExpiration = bookingExpiration;
        copy.bleDeviceName = bleDeviceName;
        copy.bleSessionKey = bleSessionKey;
        copy.bleToken = bleToken;
        copy.lastActiveDate = lastActiveDate;
        copy.preAuthEnabled = preAuthEnabled;
        copy.cancelingPreAuth = cancelingPreAuth;
        copy.bleDataSource = bleDataSource;
        return copy;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(id);
    }

    /**
     * True when the Bluetooth key is incomplete, so the vehicle cannot be reached over Bluetooth.
     */
    public boolean isBleEmpty() {
        return TextUtils.isEmpty(bleDeviceName) || TextUtils.isEmpty(bleSessionKey) || TextUtils.isEmpty(bleToken);
    }

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public JourneyStatus getStatus() {
        return status;
    }

    public void setStatus(JourneyStatus status) {
        this.status = status;
    }

    public Boolean isInZone() {
        return inZone;
    }

    public Boolean isInRange() {
        return inRange;
    }

    public Boolean isEngineOn() {
        return engineOn;
    }

    public void setEngineOn(Boolean engineOn) {
        this.engineOn = engineOn;
    }

    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Boolean getCanStartTrip() {
        return canStartTrip;
    }

    public void setCanStartTrip(Boolean canStartTrip) {
        this.canStartTrip = canStartTrip;
    }

    public Boolean getCanEndTrip() {
        return canEndTrip;
    }

    public void setCanEndTrip(Boolean canEndTrip) {
        this.canEndTrip = canEndTrip;
    }

    public Boolean getCanPauseTrip() {
        return canPauseTrip;
    }

    public void setCanPauseTrip(Boolean canPauseTrip) {
        this.canPauseTrip = canPauseTrip;
    }

    public Boolean getCanResumeTrip() {
        return canResumeTrip;
    }

    public void setCanResumeTrip(Boolean canResumeTrip) {
        this.canResumeTrip = canResumeTrip;
    }

    public Boolean getCanCancelBooking() {
        return canCancelBooking;
    }

    public void setCanCancelBooking(Boolean canCancelBooking) {
        this.canCancelBooking = canCancelBooking;
    }

    public DateTime getBookingExpiration() {
        return bookingExpiration;
    }

    public String getBleDeviceName() {
        return bleDeviceName;
    }

    public String getBleSessionKey() {
        return bleSessionKey;
    }

    public String getBleToken() {
        return bleToken;
    }

    public DateTime getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(DateTime lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public Boolean getPreAuthEnabled() {
        return preAuthEnabled;
    }

    public Boolean getCancelingPreAuth() {
        return cancelingPreAuth;
    }

    public Boolean getBleDataSource() {
        return bleDataSource;
    }

    public void setBleDataSource(Boolean bleDataSource) {
        this.bleDataSource = bleDataSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgJourney journey = (VlgJourney) o;
        return Objects.equals(id, journey.id) &&
                Objects.equals(vehicleId, journey.vehicleId) &&
                Objects.equals(status, journey.status) &&
                Objects.equals(inZone, journey.inZone) &&
                Objects.equals(inRange, journey.inRange) &&
                Objects.equals(engineOn, journey.engineOn) &&
                Objects.equals(energyLevel, journey.energyLevel) &&
                Objects.equals(lat, journey.lat) &&
                Objects.equals(lon, journey.lon) &&
                Objects.equals(canStartTrip, journey.canStartTrip) &&
                Objects.equals(canEndTrip, journey.canEndTrip) &&
                Objects.equals(canPauseTrip, journey.canPauseTrip) &&
                Objects.equals(canResumeTrip, journey.canResumeTrip) &&
                Objects.equals(canCancelBooking, journey.canCancelBooking) &&
                Objects.equals(bookingExpiration, journey.bookingExpiration) &&
                Objects.equals(bleDeviceName, journey.bleDeviceName) &&
                Objects.equals(bleSessionKey, journey.bleSessionKey) &&
                Objects.equals(bleToken, journey.bleToken) &&
                Objects.equals(lastActiveDate, journey.lastActiveDate) &&
                Objects.equals(preAuthEnabled, journey.preAuthEnabled) &&
                Objects.equals(cancelingPreAuth, journey.cancelingPreAuth) &&
                Objects.equals(bleDataSource, journey.bleDataSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, vehicleId, status, inZone, inRange, engineOn, energyLevel, lat, lon, canStartTrip, canEndTrip,
                canPauseTrip, canResumeTrip, canCancelBooking, bookingExpiration, bleDeviceName, bleSessionKey, bleToken,
                lastActiveDate, preAuthEnabled, cancelingPreAuth, bleDataSource);
    }

    @Override
    public String toString() {
        return "class VlgJourney {\n" +
                "    id: " + id + "\n" +
                "    vehicleId: " + vehicleId + "\n" +
                "    status: " + status + "\n" +
                "    inZone: " + inZone + "\n" +
                "    inRange: " + inRange + "\n" +
                "    engineOn: " + engineOn + "\n" +
                "    energyLevel: " + energyLevel + "\n" +
                "    canStartTrip: " + canStartTrip + "\n" +
                "    canEndTrip: " + canEndTrip + "\n" +
                "    canPauseTrip: " + canPauseTrip + "\n" +
                "    canResumeTrip: " + canResumeTrip + "\n" +
                "    canCancelBooking: " + canCancelBooking + "\n" +
                "    bookingExpiration: " + bookingExpiration + "\n" +
                "    lastActiveDate: " + lastActiveDate + "\n" +
                "}";
    }
}
