/*
 * Holds a vehicle record as a Realm object with position, identifiers, a nested model, a list of
 * options and pricing data. It has only a no-argument constructor, so callers fill the public
 * fields directly after creating it. equals and hashCode cover all thirteen fields, and toString
 * prints each one with nested values indented.
 */
package app.data.rlm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Objects;

public class RlmVehicle extends RealmObject {
    public Integer energyLevel;
    public String id;
    public String name;
    public String plate;
    /**
     * Coordinates are boxed Double, so an unknown position can stay null instead of defaulting to
     * zero.
     */
    public Double lat;
    public Double lon;
    public String address;
    public String iconUrl;
    public String cityId;
    public String serviceId;
    public RlmVehicleModel model;
    /**
     * Nested Realm list of option objects, compared and printed as a whole by the methods below.
     */
    public RealmList<RlmVehicleOption> optionIds;
    public RlmPricingInfo pricingInfo;

    /**
     * Nulls every field explicitly, so a fresh vehicle has no position, model, options or pricing
     * until a caller assigns them.
     */
    public RlmVehicle() {
        super();
        this.id = null;
        this.serviceId = null;
        this.plate = null;
        this.name = null;
        this.lat = null;
        this.lon = null;
        this.address = null;
        this.energyLevel = null;
        this.iconUrl = null;
        this.cityId = null;
        this.model = null;
        this.optionIds = null;
        this.pricingInfo = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RlmVehicle that = (RlmVehicle) o;
        return Objects.equals(id, that.id) && Objects.equals(serviceId, that.serviceId)
                && Objects.equals(plate, that.plate) && Objects.equals(name, that.name)
                && Objects.equals(lat, that.lat) && Objects.equals(lon, that.lon)
                && Objects.equals(address, that.address)
                && Objects.equals(energyLevel, that.energyLevel)
                && Objects.equals(iconUrl, that.iconUrl) && Objects.equals(cityId, that.cityId)
                && Objects.equals(model, that.model) && Objects.equals(pricingInfo, that.pricingInfo)
                && Objects.equals(optionIds, that.optionIds);
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the same fields that equals compares, so equal vehicles hash
        // alike.
        return Objects.hash(id, serviceId, plate, name, lat, lon, address, energyLevel, iconUrl,
                cityId, model, optionIds, pricingInfo);
    }

    @Override
    public String toString() {
        return "class RlmVehicle {\n" + "    id: " + indent(id) + "\n" + "    serviceId: "
                + indent(serviceId) + "\n" + "    plate: " + indent(plate) + "\n" + "    name: "
                + indent(name) + "\n" + "    lat: " + indent(lat) + "\n" + "    lon: " + indent(lon)
                + "\n" + "    address: " + indent(address) + "\n" + "    energyLevel: "
                + indent(energyLevel) + "\n" + "    iconUrl: " + indent(iconUrl) + "\n"
                + "    cityId: " + indent(cityId) + "\n" + "    modelId: " + indent(model) + "\n"
                + "    pricingInfo: " + indent(pricingInfo) + "\n" + "    optionIds: "
                + indent(optionIds) + "\n" + "}";
    }

    /**
     * Indents continuation lines of nested model, option and pricing text by four spaces; null
     * values print as null.
     */
    public final String indent(Object obj) {
        if (obj == null)
            return "null";
        return obj.toString().replace("\n", "\n    ");
    }
}
