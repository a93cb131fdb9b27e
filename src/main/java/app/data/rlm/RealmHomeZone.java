/*
 * Persists a home zone as a Realm object whose five fields are all strings: id, service id and
 * type, coordinates and data validity. The VlgHomeZone constructor clears each field and then
 * copies the source values unchanged, with no parsing of coordinates or validity. equals and
 * hashCode cover all five fields, and toString prints them one per line through toIndentedString.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgHomeZone;

import io.realm.app_data_rlm_RealmHomeZoneRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Objects;

/**
 * Home zone model schema realm.
 */
public class RealmHomeZone extends RealmObject implements app_data_rlm_RealmHomeZoneRealmProxyInterface {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmHomeZone rlmHomeZone = (RealmHomeZone) o;
        // Every field takes part, so two zones with the same id but different coordinates or
        // validity are not equal.
        return Objects.equals(this.realmGet$id(), rlmHomeZone.realmGet$id()) &&
                Objects.equals(this.realmGet$serviceId(), rlmHomeZone.realmGet$serviceId()) &&
                Objects.equals(this.realmGet$serviceType(), rlmHomeZone.realmGet$serviceType()) &&
                Objects.equals(this.realmGet$coordinates(), rlmHomeZone.realmGet$coordinates()) &&
                Objects.equals(this.realmGet$datavalidity(), rlmHomeZone.realmGet$datavalidity());
    }

    @Override
    public int hashCode() {
        // Built from the same five values as equals, so equal zones get equal hashes.
        return Objects.hash(realmGet$id(), realmGet$serviceId(), realmGet$serviceType(), realmGet$coordinates(), realmGet$datavalidity());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RealmHomeZone {\n");

        sb.append("    id: ").append(toIndentedString(this.realmGet$id())).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(this.realmGet$serviceId())).append("\n");
        sb.append("    serviceType: ").append(toIndentedString(this.realmGet$serviceType())).append("\n");
        sb.append("    coordinates: ").append(toIndentedString(this.realmGet$coordinates())).append("\n");
        sb.append("    datavalidity: ").append(toIndentedString(this.realmGet$datavalidity())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(Object o) {
        // A null value prints as the word "null"; other values have each line break followed by
        // four spaces, so "x\ny" becomes "x\n    y".
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String id;

    public String serviceId;

    public String serviceType;

    /**
     * Coordinates are kept as one string, exactly as the source supplies them.
     */
    public String coordinates;

    /**
     * Data validity is likewise stored as the source's string, without conversion.
     */
    public String datavalidity;

    /**
     * Each field is nulled through its setter.
     */
    public RealmHomeZone() {
        realmSet$id(null);
        realmSet$serviceId(null);
        realmSet$serviceType(null);
        realmSet$coordinates(null);
        realmSet$datavalidity(null);
    }

    /**
     * The null assignments first mirror the no-argument constructor; each is then overwritten by
     * the matching source value, so the result holds exactly what vlgHomeZone returns, nulls
     * included.
     */
    public RealmHomeZone(VlgHomeZone vlgHomeZone) {
        realmSet$id(null);
        realmSet$serviceId(null);
        realmSet$serviceType(null);
        realmSet$coordinates(null);
        realmSet$datavalidity(null);

        realmSet$id(vlgHomeZone.getId());
        realmSet$serviceId(vlgHomeZone.getServiceId());
        realmSet$serviceType(vlgHomeZone.getServiceType());
        realmSet$coordinates(vlgHomeZone.getCoordinates());
        realmSet$datavalidity(vlgHomeZone.getDatavalidity());
    }

    /**
     * The accessors below read and write the public fields directly; equals, hashCode, toString
     * and the constructors all go through them.
     */
    @Override
    public String realmGet$coordinates() {
        return this.coordinates;
    }

    @Override
    public void realmSet$coordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$serviceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String realmGet$serviceId() {
        return this.serviceId;
    }

    @Override
    public String realmGet$datavalidity() {
        return this.datavalidity;
    }

    @Override
    public String realmGet$serviceType() {
        return this.serviceType;
    }

    @Override
    public void realmSet$serviceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void realmSet$datavalidity(String datavalidity) {
        this.datavalidity = datavalidity;
    }

    /**
     * These getters return the same fields as the realmGet$ accessors.
     */
    public String getId() { return this.id; }
    public String getServiceId() { return this.serviceId; }
    public String getServiceType() { return this.serviceType; }
    public String getCoordinates() { return this.coordinates; }
    public String getDatavalidity() { return this.datavalidity; }
}
