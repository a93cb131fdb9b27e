/*
 * Persists the state of a vehicle journey as a Realm object: identifiers and status, zone, range
 * and engine flags, energy level and position. It also holds the can-start, end, pause, cancel and
 * resume flags, the booking and activity times as text, the BLE values and the pre-authorisation
 * flags. Both constructors first set every field to a default, null for values and false for
 * flags. The VlgJourney constructor then copies the source data over them, turning the status into
 * its name() string and the two DateTime values into UTC text. equals and hashCode cover all
 * twenty-two fields.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.realm.app_data_rlm_RealmJourneyRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Journey model schema realm.
 */
public class RealmJourney extends RealmObject implements app_data_rlm_RealmJourneyRealmProxyInterface {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // The getClass() comparison means only objects of exactly the same runtime class can be
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        RealmJourney rlmJourney = (RealmJourney) o;
        // All twenty-two fields are compared, including the BLE token and session key, so any
        // change in flags, position or timestamps makes two journeys differ.
        return Objects.equals(this.realmGet$id(), rlmJourney.realmGet$id()) &&
                Objects.equals(this.realmGet$vehicleId(), rlmJourney.realmGet$vehicleId()) &&
                Objects.equals(this.realmGet$status(), rlmJourney.realmGet$status()) &&
                Objects.equals(this.realmGet$inZone(), rlmJourney.realmGet$inZone()) &&
                Objects.equals(this.realmGet$inRange(), rlmJourney.realmGet$inRange()) &&
                Objects.equals(this.realmGet$engineOn(), rlmJourney.realmGet$engineOn()) &&
                Objects.equals(this.realmGet$energyLevel(), rlmJourney.realmGet$energyLevel()) &&
                Objects.equals(this.realmGet$lat(), rlmJourney.realmGet$lat()) &&
                Objects.equals(this.realmGet$lon(), rlmJourney.realmGet$lon()) &&
                Objects.equals(this.realmGet$canStartTrip(), rlmJourney.realmGet$canStartTrip()) &&
                Objects.equals(this.realmGet$canEndTrip(), rlmJourney.realmGet$canEndTrip()) &&
                Objects.equals(this.realmGet$canPauseTrip(), rlmJourney.realmGet$canPauseTrip()) &&
                Objects.equals(this.realmGet$canCancelBooking(), rlmJourney.realmGet$canCancelBooking()) &&
                Objects.equals(this.realmGet$canResumeTrip(), rlmJourney.realmGet$canResumeTrip()) &&
                Objects.equals(this.realmGet$bookingEndDate(), rlmJourney.realmGet$bookingEndDate()) &&
                Objects.equals(this.realmGet$bleDeviceName(), rlmJourney.realmGet$bleDeviceName()) &&
                Objects.equals(this.realmGet$bleSessionKey(), rlmJourney.realmGet$bleSessionKey()) &&
                Objects.equals(this.realmGet$bleToken(), rlmJourney.realmGet$bleToken()) &&
                Objects.equals(this.realmGet$lastActiveDate(), rlmJourney.realmGet$lastActiveDate()) &&
                Objects.equals(this.realmGet$preAuthEnabled(), rlmJourney.realmGet$preAuthEnabled()) &&
                Objects.equals(this.realmGet$cancelingPreAuth(), rlmJourney.realmGet$cancelingPreAuth()) &&
                Objects.equals(this.realmGet$bleDataSource(), rlmJourney.realmGet$bleDataSource());
    }

    @Override
    public int hashCode() {
        // Uses the same twenty-two values as equals, so equal journeys hash alike; since every
        // field is mutable, a journey's hash changes whenever any field is set.
        return Objects.hash(realmGet$id(), realmGet$vehicleId(), realmGet$status(), realmGet$inZone(), realmGet$inRange(), realmGet$engineOn(),
                realmGet$energyLevel(), realmGet$lat(), realmGet$lon(), realmGet$canStartTrip(), realmGet$canEndTrip(), realmGet$canPauseTrip(),
                realmGet$canCancelBooking(), realmGet$canResumeTrip(), realmGet$bookingEndDate(), realmGet$bleDeviceName(), realmGet$bleSessionKey(),
                realmGet$bleToken(), realmGet$lastActiveDate(), realmGet$preAuthEnabled(), realmGet$cancelingPreAuth(), realmGet$bleDataSource());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RlmJourney {\n");

        // Each label is followed by the field's value passed through toIndentedString; Boolean
        // fields print as "true", "false" or "null".
        sb.append("    id: ").append(toIndentedString(this.realmGet$id())).append("\n");
        sb.append("    vehicleId: ").append(toIndentedString(this.realmGet$vehicleId())).append("\n");
        sb.append("    status: ").append(toIndentedString(this.realmGet$status())).append("\n");
        // The isInZone, isInRange and isEngineOn labels print the inZone, inRange and engineOn
        // fields.
        sb.append("    isInZone: ").append(toIndentedString(this.realmGet$inZone())).append("\n");
        sb.append("    isInRange: ").append(toIndentedString(this.realmGet$inRange())).append("\n");
        sb.append("    isEngineOn: ").append(toIndentedString(this.realmGet$engineOn())).append("\n");
        sb.append("    energyLevel: ").append(toIndentedString(this.realmGet$energyLevel())).append("\n");
        sb.append("    lat: ").append(toIndentedString(this.realmGet$lat())).append("\n");
        sb.append("    lon: ").append(toIndentedString(this.realmGet$lon())).append("\n");
        sb.append("    canStartTrip: ").append(toIndentedString(this.realmGet$canStartTrip())).append("\n");
        sb.append("    canEndTrip: ").append(toIndentedString(this.realmGet$canEndTrip())).append("\n");
        sb.append("    canPauseTrip: ").append(toIndentedString(this.realmGet$canPauseTrip())).append("\n");
        sb.append("    canPauseTrip: ").append(toIndentedString(this.realmGet$canCancelBooking())).append("\n");
        sb.append("    canResumeTrip: ").append(toIndentedString(this.realmGet$canResumeTrip())).append("\n");
        sb.append("    bookingEndDate: ").append(toIndentedString(this.realmGet$bookingEndDate())).append("\n");
        sb.append("    bleDeviceName: ").append(toIndentedString(this.realmGet$bleDeviceName())).append("\n");
        sb.append("    bleSessionKey: ").append(toIndentedString(this.realmGet$bleSessionKey())).append("\n");
        sb.append("    bleToken: ").append(toIndentedString(this.realmGet$bleToken())).append("\n");
        sb.append("    lastActiveDate: ").append(toIndentedString(this.realmGet$lastActiveDate())).append("\n");
        sb.append("    preAuthEnabled: ").append(toIndentedString(this.realmGet$preAuthEnabled())).append("\n");
        sb.append("    isCancelingPreAuth: ").append(toIndentedString(this.realmGet$cancelingPreAuth())).append("\n");
        sb.append("    isBleDataSource: ").append(toIndentedString(this.realmGet$bleDataSource())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(Object o) {
        // Returns "null" for a missing value, otherwise the value's text with every line break
        // followed by four spaces, e.g. "a\nb" becomes "a\n    b".
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String id;

    public String vehicleId;

    /**
     * Holds the String returned by name() on the source status, or null for an instance built
     * without a source.
     */
    public String status;

    /**
     * Flags are boxed Boolean, so they can hold null as well as the false the constructors start
     * from.
     */
    public Boolean inZone;

    public Boolean inRange;

    public Boolean engineOn;

    /**
     * Boxed Integer, left null until copied from the source.
     */
    public Integer energyLevel;

    /**
     * lat and lon are null until copied directly from the source journey.
     */
    public Double lat;

    public Double lon;

    public Boolean canStartTrip;

    public Boolean canEndTrip;

    public Boolean canPauseTrip;

    public Boolean canCancelBooking;

    public Boolean canResumeTrip;

    /**
     * UTC text of the source booking expiration, or null when the source has none.
     */
    public String bookingEndDate;

    /**
     * The three BLE strings are copied unchanged from the source.
     */
    public String bleDeviceName;

    public String bleSessionKey;

    public String bleToken;

    /**
     * UTC text of the source last-active time, or null when the source has none.
     */
    public String lastActiveDate;

    /**
     * preAuthEnabled, cancelingPreAuth and bleDataSource are the last three flags set by the
     * VlgJourney constructor, and they default to false.
     */
    public Boolean preAuthEnabled;

    public Boolean cancelingPreAuth;

    public Boolean bleDataSource;

    /**
     * Sets each field explicitly: strings, numbers and coordinates to null, and every Boolean flag
     * to false.
     */
    public RealmJourney() {
        realmSet$id(null);
        realmSet$vehicleId(null);
        realmSet$status(null);
        // Flags start as false rather than null, so a freshly built journey reports every state
        // and capability flag as false.
        realmSet$inZone(false);
        realmSet$inRange(false);
        realmSet$engineOn(false);
        realmSet$energyLevel(null);
        realmSet$lat(null);
        realmSet$lon(null);
        realmSet$canStartTrip(false);
        realmSet$canEndTrip(false);
        realmSet$canPauseTrip(false);
        realmSet$canCancelBooking(false);
        realmSet$canResumeTrip(false);
        realmSet$bookingEndDate(null);
        realmSet$bleDeviceName(null);
        realmSet$bleSessionKey(null);
        realmSet$bleToken(null);
        realmSet$lastActiveDate(null);
        realmSet$preAuthEnabled(false);
        realmSet$cancelingPreAuth(false);
        realmSet$bleDataSource(false);
    }

    /**
     * Starts from the same defaults as the no-argument constructor and then overwrites them; only
     * bookingEndDate and lastActiveDate can keep a default, because every other field is set
     * unconditionally below.
     */
    public RealmJourney(VlgJourney vlgJourney) {
        realmSet$id(null);
        realmSet$vehicleId(null);
        realmSet$status(null);
        realmSet$inZone(false);
        realmSet$inRange(false);
        realmSet$engineOn(false);
        realmSet$energyLevel(null);
        realmSet$lat(null);
        realmSet$lon(null);
        realmSet$canStartTrip(false);
        realmSet$canEndTrip(false);
        realmSet$canPauseTrip(false);
        realmSet$canCancelBooking(false);
        realmSet$canResumeTrip(false);
        realmSet$bookingEndDate(null);
        realmSet$bleDeviceName(null);
        realmSet$bleSessionKey(null);
        realmSet$bleToken(null);
        realmSet$lastActiveDate(null);
        realmSet$preAuthEnabled(false);
        realmSet$cancelingPreAuth(false);
        realmSet$bleDataSource(false);

        // vlgJourney must be non-null, and getStatus() must return non-null because name() is
        // called on it.
        realmSet$id(vlgJourney.getId());
        realmSet$vehicleId(vlgJourney.getVehicleId());
        realmSet$status(vlgJourney.getStatus().name());
        // The flags take whatever the source returns, replacing the false set above, so a null
        // from the source ends up stored as null.
        realmSet$inZone(vlgJourney.isInZone());
        realmSet$inRange(vlgJourney.isInRange());
        realmSet$engineOn(vlgJourney.isEngineOn());
        realmSet$energyLevel(vlgJourney.getEnergyLevel());
        // Coordinates and energy level are copied unchanged; no range check is applied here.
        realmSet$lat(vlgJourney.getLat());
        realmSet$lon(vlgJourney.getLon());
        realmSet$canStartTrip(vlgJourney.getCanStartTrip());
        realmSet$canEndTrip(vlgJourney.getCanEndTrip());
        realmSet$canPauseTrip(vlgJourney.getCanPauseTrip());
        realmSet$canCancelBooking(vlgJourney.getCanCancelBooking());
        realmSet$canResumeTrip(vlgJourney.getCanResumeTrip());

        // The null check keeps a journey without a booking expiration from failing, and
        // bookingEndDate then stays null. withZone keeps the instant but switches to UTC, so 18:45
        // at +03:00 is printed as 15:45.
        if (vlgJourney.getBookingExpiration() != null) {
            DateTime date = vlgJourney.getBookingExpiration();
            DateTimeZone srcTimeZone = DateTimeZone.UTC;
            DateTime zonedDate = date.withZone(srcTimeZone);
            realmSet$bookingEndDate(CommonUtil.getApiDateTimeFormatter().print(zonedDate));
        }

        realmSet$bleDeviceName(vlgJourney.getBleDeviceName());
        realmSet$bleSessionKey(vlgJourney.getBleSessionKey());
        realmSet$bleToken(vlgJourney.getBleToken());

        // Same conversion as for the booking expiration; without a last-active time the field
        // stays null.
        if (vlgJourney.getLastActiveDate() != null) {
            DateTime date = vlgJourney.getLastActiveDate();
            DateTimeZone srcTimeZone = DateTimeZone.UTC;
            DateTime zonedDate = date.withZone(srcTimeZone);
            realmSet$lastActiveDate(CommonUtil.getApiDateTimeFormatter().print(zonedDate));
        }

        // Copied last, these three flags also replace their false defaults with the source values.
        realmSet$preAuthEnabled(vlgJourney.getPreAuthEnabled());
        realmSet$cancelingPreAuth(vlgJourney.getCancelingPreAuth());
        realmSet$bleDataSource(vlgJourney.getBleDataSource());
    }

    /**
     * Each realmGet$ or realmSet$ method below reads or writes its public field directly; equals,
     * hashCode, toString and both constructors go through them rather than the fields.
     */
    @Override
    public void realmSet$bleSessionKey(String bleSessionKey) {
        this.bleSessionKey = bleSessionKey;
    }

    @Override
    public Boolean realmGet$canResumeTrip() {
        return this.canResumeTrip;
    }

    @Override
    public void realmSet$bleDeviceName(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;
    }

    @Override
    public String realmGet$vehicleId() {
        return this.vehicleId;
    }

    @Override
    public Boolean realmGet$inRange() {
        return this.inRange;
    }

    @Override
    public Boolean realmGet$cancelingPreAuth() {
        return this.cancelingPreAuth;
    }

    @Override
    public Boolean realmGet$canStartTrip() {
        return this.canStartTrip;
    }

    @Override
    public void realmSet$vehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public Boolean realmGet$bleDataSource() {
        return this.bleDataSource;
    }

    @Override
    public void realmSet$bookingEndDate(String bookingEndDate) {
        this.bookingEndDate = bookingEndDate;
    }

    @Override
    public Boolean realmGet$canPauseTrip() {
        return this.canPauseTrip;
    }

    @Override
    public Boolean realmGet$engineOn() {
        return this.engineOn;
    }

    @Override
    public void realmSet$canStartTrip(Boolean canStartTrip) {
        this.canStartTrip = canStartTrip;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$inRange(Boolean inRange) {
        this.inRange = inRange;
    }

    /**
     * Returns the UTC-formatted string, not a DateTime; turning it back into a DateTime needs a
     * parser that matches CommonUtil.getApiDateTimeFormatter().
     */
    @Override
    public String realmGet$lastActiveDate() {
        return this.lastActiveDate;
    }

    @Override
    public void realmSet$cancelingPreAuth(Boolean cancelingPreAuth) {
        this.cancelingPreAuth = cancelingPreAuth;
    }

    @Override
    public Integer realmGet$energyLevel() {
        return this.energyLevel;
    }

    @Override
    public void realmSet$preAuthEnabled(Boolean preAuthEnabled) {
        this.preAuthEnabled = preAuthEnabled;
    }

    @Override
    public void realmSet$lastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    /**
     * Returns the stored name() string of the source status, not the status object itself.
     */
    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$bleToken() {
        return this.bleToken;
    }

    @Override
    public void realmSet$inZone(Boolean inZone) {
        this.inZone = inZone;
    }

    @Override
    public Boolean realmGet$canEndTrip() {
        return this.canEndTrip;
    }

    @Override
    public void realmSet$bleDataSource(Boolean bleDataSource) {
        this.bleDataSource = bleDataSource;
    }

    @Override
    public String realmGet$bleSessionKey() {
        return this.bleSessionKey;
    }

    @Override
    public Boolean realmGet$preAuthEnabled() {
        return this.preAuthEnabled;
    }

    @Override
    public String realmGet$bleDeviceName() {
        return this.bleDeviceName;
    }

    @Override
    public void realmSet$bleToken(String bleToken) {
        this.bleToken = bleToken;
    }

    @Override
    public Boolean realmGet$inZone() {
        return this.inZone;
    }

    @Override
    public void realmSet$lon(Double lon) {
        this.lon = lon;
    }

    @Override
    public Double realmGet$lat() {
        return this.lat;
    }

    @Override
    public void realmSet$canEndTrip(Boolean canEndTrip) {
        this.canEndTrip = canEndTrip;
    }

    @Override
    public Boolean realmGet$canCancelBooking() {
        return this.canCancelBooking;
    }

    @Override
    public void realmSet$canPauseTrip(Boolean canPauseTrip) {
        this.canPauseTrip = canPauseTrip;
    }

    @Override
    public void realmSet$engineOn(Boolean engineOn) {
        this.engineOn = engineOn;
    }

    @Override
    public void realmSet$canCancelBooking(Boolean canCancelBooking) {
        this.canCancelBooking = canCancelBooking;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$energyLevel(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    @Override
    public void realmSet$canResumeTrip(Boolean canResumeTrip) {
        this.canResumeTrip = canResumeTrip;
    }

    /**
     * Also text; null means the source journey carried no booking expiration.
     */
    @Override
    public String realmGet$bookingEndDate() {
        return this.bookingEndDate;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    /**
     * Returns the stored longitude, which is null for an instance built without a source and
     * otherwise whatever getLon() supplied.
     */
    @Override
    public Double realmGet$lon() {
        return this.lon;
    }
}
