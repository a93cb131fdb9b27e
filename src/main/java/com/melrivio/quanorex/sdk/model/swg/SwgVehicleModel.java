/*
 * Describes one vehicle model exchanged as JSON through Gson, with each public field bound to the
 * key in its @SerializedName. Every field defaults to null, and a key absent from the JSON leaves
 * its field null, so isValid lets callers check that the required fields arrived. equals and
 * hashCode cover the same eleven fields, which keeps them consistent. toString prints a nested
 * block through toIndentedString.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgVehicleModel {
    /**
     * An integer count whose unit is held separately in autonomyUnit; this class does no unit
     * conversion.
     */
    @SerializedName("autonomy")
    public Integer autonomy = null;

    @SerializedName("autonomyUnit")
    public String autonomyUnit = null;

    @SerializedName("energyType")
    public String energyType = null;

    @SerializedName("iconsUrl")
    public String iconsUrl = null;

    @SerializedName("id")
    public Integer id = null;

    @SerializedName("manufacturer")
    public String manufacturer = null;

    @SerializedName("name")
    public String name = null;

    /**
     * Compared and hashed through SwgPricingInfo's own equals and hashCode; isValid does not
     * require it.
     */
    @SerializedName("pricingInfo")
    public SwgPricingInfo pricingInfo = null;

    @SerializedName("seats")
    public Integer seats = null;

    @SerializedName("tokenIconsUrl")
    public String tokenIconsUrl = null;

    @SerializedName("vehicleType")
    public String vehicleType = null;


    public Integer getAutonomy() {
        return this.autonomy;
    }

    public String getAutonomyUnit() {
        return this.autonomyUnit;
    }

    public String getEnergyType() {
        return this.energyType;
    }

    public String getIconsUrl() {
        return this.iconsUrl;
    }

    public Integer getId() {
        return this.id;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getName() {
        return this.name;
    }

    public SwgPricingInfo getPricingInfo() {
        return this.pricingInfo;
    }

    public Integer getSeats() {
        return this.seats;
    }

    public String getTokenIconsUrl() {
        return this.tokenIconsUrl;
    }

    public String getVehicleType() {
        return this.vehicleType;
    }

    /**
     * Returns true only when id, name, energyType, seats and autonomy are all non-null; the other
     * six fields are optional here. It checks presence only, so an empty name or zero seats still
     * passes. For example, a model parsed from JSON that has all five keys but no pricingInfo
     * yields true. One that lacks the autonomy key has autonomy left null and yields false.
     */
    public boolean isValid() {
        return (getId() == null || getName() == null || getEnergyType() == null || getSeats() == null || getAutonomy() == null) ? false : true;
    }

    public void setAutonomy(Integer autonomy) {
        this.autonomy = autonomy;
    }

    public void setAutonomyUnit(String autonomyUnit) {
        this.autonomyUnit = autonomyUnit;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public void setIconsUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPricingInfo(SwgPricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void setTokenIconsUrl(String tokenIconsUrl) {
        this.tokenIconsUrl = tokenIconsUrl;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Requires an exact class match, then compares all eleven fields with null-safe
     * Objects.equals, stopping at the first difference.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SwgVehicleModel.class != obj.getClass()) {
            return false;
        }
        SwgVehicleModel swgVehicleModel = (SwgVehicleModel) obj;
        return Objects.equals(this.id, swgVehicleModel.id) && Objects.equals(this.name, swgVehicleModel.name) && Objects.equals(this.energyType, swgVehicleModel.energyType) && Objects.equals(this.seats, swgVehicleModel.seats) && Objects.equals(this.autonomy, swgVehicleModel.autonomy) && Objects.equals(this.vehicleType, swgVehicleModel.vehicleType) && Objects.equals(this.autonomyUnit, swgVehicleModel.autonomyUnit) && Objects.equals(this.manufacturer, swgVehicleModel.manufacturer) && Objects.equals(this.iconsUrl, swgVehicleModel.iconsUrl) && Objects.equals(this.tokenIconsUrl, swgVehicleModel.tokenIconsUrl) && Objects.equals(this.pricingInfo, swgVehicleModel.pricingInfo);
    }

    /**
     * Hashes the same eleven fields, in the same order that equals compares them, so equal models
     * always produce the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new java.lang.Object[]{this.id, this.name, this.energyType, this.seats, this.autonomy, this.vehicleType, this.autonomyUnit, this.manufacturer, this.iconsUrl, this.tokenIconsUrl, this.pricingInfo});
    }

    /**
     * Prints the fields one per indented line under a class-name header and passes each value
     * through toIndentedString so that a multi-line pricingInfo stays nested.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class SwgVehicleModel {\n");
        stringBuilder.append("    id: ");
        stringBuilder.append(toIndentedString(this.id));
        stringBuilder.append("\n");
        stringBuilder.append("    name: ");
        stringBuilder.append(toIndentedString(this.name));
        stringBuilder.append("\n");
        stringBuilder.append("    energyType: ");
        stringBuilder.append(toIndentedString(this.energyType));
        stringBuilder.append("\n");
        stringBuilder.append("    seats: ");
        stringBuilder.append(toIndentedString(this.seats));
        stringBuilder.append("\n");
        stringBuilder.append("    autonomy: ");
        stringBuilder.append(toIndentedString(this.autonomy));
        stringBuilder.append("\n");
        stringBuilder.append("    vehicleType: ");
        stringBuilder.append(toIndentedString(this.vehicleType));
        stringBuilder.append("\n");
        stringBuilder.append("    manufacturer: ");
        stringBuilder.append(toIndentedString(this.manufacturer));
        stringBuilder.append("\n");
        stringBuilder.append("    iconsUrl: ");
        stringBuilder.append(toIndentedString(this.iconsUrl));
        stringBuilder.append("\n");
        stringBuilder.append("    tokenIconsUrl: ");
        stringBuilder.append(toIndentedString(this.tokenIconsUrl));
        stringBuilder.append("\n");
        stringBuilder.append("    pricingInfo: ");
        stringBuilder.append(toIndentedString(this.pricingInfo));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Gives "null" for a missing value and otherwise adds four spaces after each line break, so
     * nested text is indented one level.
     */
    private java.lang.String toIndentedString(java.lang.Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
