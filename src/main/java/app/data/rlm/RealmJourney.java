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
    /**
     * Covers all twenty-two getters. Any getter added here must also go into hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        RealmJourney rlmJourney = (RealmJourney) o;
        return Objects.equals(this.a(), rlmJourney.a()) &&
                Objects.equals(this.E(), rlmJourney.E()) &&
                Objects.equals(this.j(), rlmJourney.j()) &&
                Objects.equals(this.c0(), rlmJourney.c0()) &&
                Objects.equals(this.K(), rlmJourney.K()) &&
                Objects.equals(this.Z(), rlmJourney.Z()) &&
                Objects.equals(this.i(), rlmJourney.i()) &&
                Objects.equals(this.c(), rlmJourney.c()) &&
                Objects.equals(this.d(), rlmJourney.d()) &&
                Objects.equals(this.M(), rlmJourney.M()) &&
                Objects.equals(this.l0(), rlmJourney.l0()) &&
                Objects.equals(this.X(), rlmJourney.X()) &&
                Objects.equals(this.e0(), rlmJourney.e0()) &&
                Objects.equals(this.B(), rlmJourney.B()) &&
                Objects.equals(this.a0(), rlmJourney.a0()) &&
                Objects.equals(this.v(), rlmJourney.v()) &&
                Objects.equals(this.s(), rlmJourney.s()) &&
                Objects.equals(this.j0(), rlmJourney.j0()) &&
                Objects.equals(this.h(), rlmJourney.h()) &&
                Objects.equals(this.t0(), rlmJourney.t0()) &&
                Objects.equals(this.L(), rlmJourney.L()) &&
                Objects.equals(this.Q(), rlmJourney.Q());
    }

    /**
     * Same getters as equals, so equal journeys always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(a(), E(), j(), c0(), K(), Z(),
                i(), c(), d(), M(), l0(), X(),
                e0(), B(), a0(), v(), s(),
                j0(), h(), t0(), L(), Q());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RlmJourney {\n");

        sb.append("    id: ").append(toIndentedString(this.a())).append("\n");
        sb.append("    vehicleId: ").append(toIndentedString(this.E())).append("\n");
        sb.append("    status: ").append(toIndentedString(this.j())).append("\n");
        sb.append("    isInZone: ").append(toIndentedString(this.c0())).append("\n");
        sb.append("    isInRange: ").append(toIndentedString(this.K())).append("\n");
        sb.append("    isEngineOn: ").append(toIndentedString(this.Z())).append("\n");
        sb.append("    energyLevel: ").append(toIndentedString(this.i())).append("\n");
        sb.append("    lat: ").append(toIndentedString(this.c())).append("\n");
        sb.append("    lon: ").append(toIndentedString(this.d())).append("\n");
        sb.append("    canStartTrip: ").append(toIndentedString(this.M())).append("\n");
        sb.append("    canEndTrip: ").append(toIndentedString(this.l0())).append("\n");
        sb.append("    canPauseTrip: ").append(toIndentedString(this.X())).append("\n");
        sb.append("    canPauseTrip: ").append(toIndentedString(this.e0())).append("\n");
        sb.append("    canResumeTrip: ").append(toIndentedString(this.B())).append("\n");
        sb.append("    bookingEndDate: ").append(toIndentedString(this.a0())).append("\n");
        sb.append("    bleDeviceName: ").append(toIndentedString(this.v())).append("\n");
        sb.append("    bleSessionKey: ").append(toIndentedString(this.s())).append("\n");
        sb.append("    bleToken: ").append(toIndentedString(this.j0())).append("\n");
        sb.append("    lastActiveDate: ").append(toIndentedString(this.h())).append("\n");
        sb.append("    preAuthEnabled: ").append(toIndentedString(this.t0())).append("\n");
        sb.append("    isCancelingPreAuth: ").append(toIndentedString(this.L())).append("\n");
        sb.append("    isBleDataSource: ").append(toIndentedString(this.Q())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String id;

    public String vehicleId;

    public String status;

    public Boolean inZone;

    public Boolean inRange;

    public Boolean engineOn;

    public Integer energyLevel;

    public Double lat;

    public Double lon;

    public Boolean canStartTrip;

    public Boolean canEndTrip;

    public Boolean canPauseTrip;

    public Boolean canCancelBooking;

    public Boolean canResumeTrip;

    public String bookingEndDate;

    public String bleDeviceName;

    public String bleSessionKey;

    public String bleToken;

    public String lastActiveDate;

    public Boolean preAuthEnabled;

    public Boolean cancelingPreAuth;

    public Boolean bleDataSource;

    /**
     * Strings and numbers start null, while every Boolean flag starts false rather than null. A
     * default journey therefore reports every capability and state flag as off.
     */
    public RealmJourney() {
        // The casts pick the overload. a(String) sets id, a(Integer) sets energyLevel, a(Double)
        // sets lon, a(Boolean) sets canCancelBooking, b(Double) sets lat and b(Boolean) sets
        // canResumeTrip.
        a((String) null);
        M(null);
        // f(String) sets status, while f(Boolean) sets canStartTrip.
        f((String) null);
        k(false);
        g(false);
        d(false);
        a((Integer) null);
        b((Double) null);
        a((Double) null);
        f(false);
        c(false);
        e(false);
        a(false);
        b(false);
        Q(null);
        C(null);
        A(null);
        x(null);
        // i(String) sets lastActiveDate, while i(Boolean) sets preAuthEnabled.
        i((String) null);
        i(false);
        h(false);
        m(false);
    }

    /**
     * The source must be non-null. The defaults are repeated first so that the two dates, which
     * are copied only when present, otherwise stay null.
     */
    public RealmJourney(VlgJourney vlgJourney) {
        a((String) null);
        M(null);
        f((String) null);
        k(false);
        g(false);
        d(false);
        a((Integer) null);
        b((Double) null);
        a((Double) null);
        f(false);
        c(false);
        e(false);
        a(false);
        b(false);
        Q(null);
        C(null);
        A(null);
        x(null);
        i((String) null);
        i(false);
        h(false);
        m(false);

        a(vlgJourney.getId());
        M(vlgJourney.getVehicleId());
        // getStatus() must be non-null. The enum constant's name() is stored, so renaming a
        // constant changes the stored text.
        f(vlgJourney.getStatus().name());
        k(vlgJourney.isInZone());
        g(vlgJourney.isInRange());
        d(vlgJourney.isEngineOn());
        a(vlgJourney.getEnergyLevel());
        b(vlgJourney.getLat());
        a(vlgJourney.getLon());
        f(vlgJourney.getCanStartTrip());
        c(vlgJourney.getCanEndTrip());
        e(vlgJourney.getCanPauseTrip());
        a(vlgJourney.getCanCancelBooking());
        b(vlgJourney.getCanResumeTrip());

        // Set only when an expiration exists. Otherwise bookingEndDate keeps its null.
        if (vlgJourney.getBookingExpiration() != null) {
            DateTime date = vlgJourney.getBookingExpiration();
            DateTimeZone srcTimeZone = DateTimeZone.UTC;
            // The date is converted to UTC before printing. For example, 10:00 at +02:00 is stored
            // as 08:00 UTC in the formatter's pattern.
            DateTime zonedDate = date.withZone(srcTimeZone);
            Q(CommonUtil.getApiDateTimeFormatter().print(zonedDate));
        }

        // BLE values are copied as given, so a null from the source is kept.
        C(vlgJourney.getBleDeviceName());
        A(vlgJourney.getBleSessionKey());
        x(vlgJourney.getBleToken());

        // Set only when present. Otherwise lastActiveDate keeps its null.
        if (vlgJourney.getLastActiveDate() != null) {
            DateTime date = vlgJourney.getLastActiveDate();
            DateTimeZone srcTimeZone = DateTimeZone.UTC;
            DateTime zonedDate = date.withZone(srcTimeZone);
            i(CommonUtil.getApiDateTimeFormatter().print(zonedDate));
        }

        // Whatever the source returns here replaces the false defaults.
        i(vlgJourney.getPreAuthEnabled());
        h(vlgJourney.getCancelingPreAuth());
        m(vlgJourney.getBleDataSource());
    }

    @Override
    public void A(String bleSessionKey) {
        this.bleSessionKey = bleSessionKey;
    }

    @Override
    public Boolean B() {
        return this.canResumeTrip;
    }

    @Override
    public void C(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;
    }

    @Override
    public String E() {
        return this.vehicleId;
    }

    @Override
    public Boolean K() {
        return this.inRange;
    }

    @Override
    public Boolean L() {
        return this.cancelingPreAuth;
    }

    @Override
    public Boolean M() {
        return this.canStartTrip;
    }

    @Override
    public void M(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public Boolean Q() {
        return this.bleDataSource;
    }

    @Override
    public void Q(String bookingEndDate) {
        this.bookingEndDate = bookingEndDate;
    }

    @Override
    public Boolean X() {
        return this.canPauseTrip;
    }

    @Override
    public Boolean Z() {
        return this.engineOn;
    }

    @Override
    public void f(Boolean canStartTrip) {
        this.canStartTrip = canStartTrip;
    }

    @Override
    public void f(String status) {
        this.status = status;
    }

    @Override
    public void g(Boolean inRange) {
        this.inRange = inRange;
    }

    @Override
    public String h() {
        return this.lastActiveDate;
    }

    @Override
    public void h(Boolean cancelingPreAuth) {
        this.cancelingPreAuth = cancelingPreAuth;
    }

    @Override
    public Integer i() {
        return this.energyLevel;
    }

    @Override
    public void i(Boolean preAuthEnabled) {
        this.preAuthEnabled = preAuthEnabled;
    }

    @Override
    public void i(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    @Override
    public String j() {
        return this.status;
    }

    @Override
    public String j0() {
        return this.bleToken;
    }

    @Override
    public void k(Boolean inZone) {
        this.inZone = inZone;
    }

    @Override
    public Boolean l0() {
        return this.canEndTrip;
    }

    @Override
    public void m(Boolean bleDataSource) {
        this.bleDataSource = bleDataSource;
    }

    @Override
    public String s() {
        return this.bleSessionKey;
    }

    @Override
    public Boolean t0() {
        return this.preAuthEnabled;
    }

    @Override
    public String v() {
        return this.bleDeviceName;
    }

    @Override
    public void x(String bleToken) {
        this.bleToken = bleToken;
    }

    @Override
    public Boolean c0() {
        return this.inZone;
    }

    @Override
    public void a(Double lon) {
        this.lon = lon;
    }

    @Override
    public Double c() {
        return this.lat;
    }

    @Override
    public void c(Boolean canEndTrip) {
        this.canEndTrip = canEndTrip;
    }

    @Override
    public Boolean e0() {
        return this.canCancelBooking;
    }

    @Override
    public void e(Boolean canPauseTrip) {
        this.canPauseTrip = canPauseTrip;
    }

    @Override
    public void d(Boolean engineOn) {
        this.engineOn = engineOn;
    }

    @Override
    public void a(Boolean canCancelBooking) {
        this.canCancelBooking = canCancelBooking;
    }

    @Override
    public void b(Double lat) {
        this.lat = lat;
    }

    @Override
    public void a(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    @Override
    public void b(Boolean canResumeTrip) {
        this.canResumeTrip = canResumeTrip;
    }

    @Override
    public String a0() {
        return this.bookingEndDate;
    }

    @Override
    public String a() {
        return this.id;
    }

    @Override
    public void a(String id) {
        this.id = id;
    }

    @Override
    public Double d() {
        return this.lon;
    }
}
