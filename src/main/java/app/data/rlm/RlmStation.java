/*
 * Stores a station's id, name, coordinates and address as a flat Realm object, copied from the SDK
 * VlgStation. It has no nested objects, so equals, hashCode and toString simply cover the five
 * fields through the getters.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgStation;

import io.realm.RealmObject;

import java.util.Objects;

public class RlmStation extends RealmObject {
    private String id;
    private String name;
    private Double lat;
    private Double lon;
    private String address;

    /**
     * No-argument constructor needed by Realm; the explicit nulls match the Java defaults.
     */
    public RlmStation() {
        setId(null);
        setName(null);
        setLat(null);
        setLon(null);
        setAddress(null);

    }

    public String getId() {
        return id;
    }

    public void setId(String value__) {
        id = value__;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value__) {
        address = value__;
    }

    public String getName() {
        return name;
    }

    public void setName(String value__) {
        name = value__;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double value__) {
        lat = value__;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double value__) {
        lon = value__;
    }

    /**
     * lat and lon are compared as Double objects, so they are equal only when both are null or
     * Double.equals holds. Under that rule 0.0 and -0.0 count as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RlmStation other = (RlmStation) o;
        return Objects.equals(getId(), other.getId())
                && Objects.equals(getName(), other.getName())
                && Objects.equals(getLat(), other.getLat())
                && Objects.equals(getLon(), other.getLon())
                && Objects.equals(getAddress(), other.getAddress());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getName(), getLat(), getLon(), getAddress());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RlmStation {\n");
        sb.append("    id: ").append(toIndentedString(getId())).append("\n");
        sb.append("    name: ").append(toIndentedString(getName())).append("\n");
        sb.append("    lat: ").append(toIndentedString(getLat())).append("\n");
        sb.append("    lon: ").append(toIndentedString(getLon())).append("\n");
        sb.append("    address: ").append(toIndentedString(getAddress())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    // Indents every line after the first so nested objects line up in toString()
    public final String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Adds four spaces after each line break, so a multi-line value lines up under its label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The argument must be non-null. Fields are cleared and then copied one to one, with no
     * conversion.
     */
    public RlmStation(VlgStation vlgStation) {
        setId(null);
        setName(null);
        setLat(null);
        setLon(null);
        setAddress(null);

        setId(vlgStation.getId());
        setName(vlgStation.getName());
        setLat(vlgStation.getLat());
        setLon(vlgStation.getLon());
        setAddress(vlgStation.getAddress());

    }
}
