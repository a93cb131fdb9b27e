/*
 * Stores one vehicle option (id, name and icon URL) as a Realm object, copied field by field from
 * a VlgVehicleOption, with equality, hashing and printing over those three fields.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;

import io.realm.RealmObject;

import java.util.Objects;

public class RlmVehicleOption extends RealmObject {
    public Integer id;
    public String name;
    public String iconUrl;

    public RlmVehicleOption(VlgVehicleOption vlgVehicleOption) {
        super();
        // These nulls are overwritten at once by the copies below, so a null source value yields a
        // null field.
        this.id = null;
        this.name = null;
        this.iconUrl = null;

        this.id = vlgVehicleOption.getId();
        this.name = vlgVehicleOption.getName();
        this.iconUrl = vlgVehicleOption.getIconUrl();
    }

    public RlmVehicleOption() {
        super();
        this.id = null;
        this.name = null;
        this.iconUrl = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RlmVehicleOption that = (RlmVehicleOption) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(iconUrl, that.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, iconUrl);
    }

    @Override
    public String toString() {
        return "class RlmVehicleOption {\n" + "    id: " + indent(id) + "\n" + "    name: "
                + indent(name) + "\n" + "    iconUrl: " + indent(iconUrl) + "\n" + "}";
    }

    /**
     * Shifts any line breaks in a field's text four spaces right and prints null values as the
     * word null.
     */
    public final String indent(Object obj) {
        if (obj == null)
            return "null";
        return obj.toString().replace("\n", "\n    ");
    }
}
