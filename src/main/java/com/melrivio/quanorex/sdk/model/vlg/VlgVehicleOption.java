package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgVehicleOption;

import app.data.rlm.RlmVehicleOption;

import java.util.Objects;

/**
 * Option a vehicle may carry. iconUrl is a format template with one slot for the icon path.
 */
public class VlgVehicleOption {

    public Integer id = null;
    public String name = null;
    public String iconUrl = null;

    /**
     * The icon template is built as for the models: base "B" and token "T" give "B/%1$s?T".
     */
    public VlgVehicleOption(SwgVehicleOption swgVehicleOption) {
        this.id = swgVehicleOption.getId();
        this.name = swgVehicleOption.getName();
        this.iconUrl = swgVehicleOption.getIconsUrl() + "/%1$s?" + swgVehicleOption.getTokenIconsUrl();
    }

    public VlgVehicleOption(RlmVehicleOption rlmVehicleOption) {
        this.id = rlmVehicleOption.id;
        this.name = rlmVehicleOption.name;
        this.iconUrl = rlmVehicleOption.iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgVehicleOption option = (VlgVehicleOption) o;
        return Objects.equals(id, option.id) &&
                Objects.equals(name, option.name) &&
                Objects.equals(iconUrl, option.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, iconUrl);
    }

    @Override
    public String toString() {
        return "class VlgVehicleOption {\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "    iconUrl: " + iconUrl + "\n" +
                "}";
    }
}
