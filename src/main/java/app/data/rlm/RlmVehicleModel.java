/*
 * Stores a vehicle model as a Realm object, flattened from a VlgVehicleModel so that every field
 * is a plain String or Integer. The energy type is kept as its getValue() string and the last
 * active date as its toString() text. Both constructors start from the same all-null state, and
 * equals, hashCode and toString each cover all eight fields.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;

import io.realm.RealmObject;

import java.util.Objects;

public class RlmVehicleModel extends RealmObject {
    public Integer id;
    public String name;
    public String energyType;
    public Integer autonomy;
    public Integer seats;
    public String iconUrl;
    public String lastActiveDate;
    public String price;

    public RlmVehicleModel(VlgVehicleModel vlgVehicleModel) {
        super();
        // Clearing every field first means any source value that is null, or skipped by the checks
        // below, ends up null here.
        this.id = null;
        this.name = null;
        this.energyType = null;
        this.autonomy = null;
        this.seats = null;
        this.iconUrl = null;
        this.lastActiveDate = null;
        this.price = null;

        this.id = vlgVehicleModel.getId();
        this.name = vlgVehicleModel.getName();
        // Converts the energy type only when present, so a missing one leaves the field null
        // instead of throwing.
        if (vlgVehicleModel.getEnergyType() != null)
            this.energyType = vlgVehicleModel.getEnergyType().getValue();
        this.autonomy = vlgVehicleModel.getAutonomy();
        this.seats = vlgVehicleModel.getSeats();
        this.iconUrl = vlgVehicleModel.getIconUrl();
        // The date is kept as its toString text, so equality between models compares those
        // strings, not date values.
        if (vlgVehicleModel.getLastActiveDate() != null)
            this.lastActiveDate = vlgVehicleModel.getLastActiveDate().toString();
        this.price = vlgVehicleModel.getPrice();
    }

    public RlmVehicleModel() {
        super();
        this.id = null;
        this.name = null;
        this.energyType = null;
        this.autonomy = null;
        this.seats = null;
        this.iconUrl = null;
        this.lastActiveDate = null;
        this.price = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RlmVehicleModel that = (RlmVehicleModel) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(energyType, that.energyType)
                && Objects.equals(autonomy, that.autonomy) && Objects.equals(seats, that.seats)
                && Objects.equals(lastActiveDate, that.lastActiveDate)
                && Objects.equals(iconUrl, that.iconUrl)
                && Objects.equals(price, that.price);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares.
        return Objects.hash(id, name, energyType, autonomy, seats, iconUrl, lastActiveDate, price);
    }

    @Override
    public String toString() {
        return "class RlmVehicleModel {\n" + "    id: " + indent(id) + "\n" + "    name: "
                + indent(name) + "\n" + "    energyType: " + indent(energyType) + "\n"
                + "    autonomy: " + indent(autonomy) + "\n" + "    seats: " + indent(seats) + "\n"
                + "    iconUrl: " + indent(iconUrl) + "\n" + "    lastActiveDate: "
                + indent(lastActiveDate) + "\n" + "    price: " + indent(price) + "\n" + "}";
    }

    public final String indent(Object obj) {
        if (obj == null)
            return "null";
        return obj.toString().replace("\n", "\n    ");
    }
}
