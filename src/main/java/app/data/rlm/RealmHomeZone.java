package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgHomeZone;

import io.realm.app_data_rlm_RealmHomeZoneRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Objects;

/**
 * Home zone model schema realm.
 */
public class RealmHomeZone extends RealmObject implements app_data_rlm_RealmHomeZoneRealmProxyInterface {
    /**
     * Equal only when all five string fields match. A null matches only a null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmHomeZone rlmHomeZone = (RealmHomeZone) o;
        return Objects.equals(this.a(), rlmHomeZone.a()) &&
                Objects.equals(this.g(), rlmHomeZone.g()) &&
                Objects.equals(this.r(), rlmHomeZone.r()) &&
                Objects.equals(this.N(), rlmHomeZone.N()) &&
                Objects.equals(this.h0(), rlmHomeZone.h0());
    }

    /**
     * Uses the same five getters as equals to keep hashing consistent with it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(a(), g(), r(), N(), h0());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RealmHomeZone {\n");

        sb.append("    id: ").append(toIndentedString(this.a())).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(this.g())).append("\n");
        sb.append("    serviceType: ").append(toIndentedString(this.r())).append("\n");
        sb.append("    coordinates: ").append(toIndentedString(this.N())).append("\n");
        sb.append("    datavalidity: ").append(toIndentedString(this.h0())).append("\n");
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

    public String serviceId;

    public String serviceType;

    public String coordinates;

    public String datavalidity;

    /**
     * Each field is nulled through its setter. The pairs are a/a() for id, c/g for serviceId, j/r
     * for serviceType, O/N for coordinates and y/h0 for datavalidity.
     */
    public RealmHomeZone() {
        a((String) null);
        c(null);
        j(null);
        O(null);
        y(null);
    }

    /**
     * The source must be non-null. Its values are copied unchanged, so coordinates and
     * datavalidity remain strings exactly as received.
     */
    public RealmHomeZone(VlgHomeZone vlgHomeZone) {
        a((String) null);
        c(null);
        j(null);
        O(null);
        y(null);

        a(vlgHomeZone.getId());
        c(vlgHomeZone.getServiceId());
        j(vlgHomeZone.getServiceType());
        O(vlgHomeZone.getCoordinates());
        y(vlgHomeZone.getDatavalidity());
    }

    @Override
    public String N() {
        return this.coordinates;
    }

    @Override
    public void O(String coordinates) {
        this.coordinates = coordinates;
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
    public void c(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String g() {
        return this.serviceId;
    }

    @Override
    public String h0() {
        return this.datavalidity;
    }

    @Override
    public String r() {
        return this.serviceType;
    }

    @Override
    public void j(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void y(String datavalidity) {
        this.datavalidity = datavalidity;
    }

    public String getId() { return this.id; }
    public String getServiceId() { return this.serviceId; }
    public String getServiceType() { return this.serviceType; }
    public String getCoordinates() { return this.coordinates; }
    public String getDatavalidity() { return this.datavalidity; }
}
