package com.melrivio.quanorex.sdk.model.vlg;

import app.data.rlm.RlmVehicleModel;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Vehicle model of the fleet. iconUrl is a format template with one slot for the icon path.
 */
public class VlgVehicleModel {

    public Integer id = null;
    public String name = null;
    public VlgEnergyTypeEnum energyType = null;
    public Integer autonomy = null;
    public Integer seats = null;
    public String iconUrl = null;
    public String pricingId = null;
    public DateTime lastActiveDate = null;
    /**
     * Price text of the latest available-rentals answer that listed this model.
     */
    public String price = null;

    public VlgVehicleModel(Integer id, String name, VlgEnergyTypeEnum energyType, Integer autonomy, Integer seats, String iconUrl, String pricingId, DateTime lastActiveDate) {
        this.id = id;
        this.name = name;
        this.energyType = energyType;
        this.autonomy = autonomy;
        this.seats = seats;
        this.iconUrl = iconUrl;
        this.pricingId = pricingId;
        this.lastActiveDate = lastActiveDate;
    }

    /**
     * The stored copy keeps no pricing id; the date is stored as its ISO text.
     */
    public VlgVehicleModel(RlmVehicleModel rlmVehicleModel) {
        this.id = rlmVehicleModel.id;
        this.name = rlmVehicleModel.name;
        if (rlmVehicleModel.energyType != null)
            this.energyType = VlgEnergyTypeEnum.fromValue(rlmVehicleModel.energyType);
        this.autonomy = rlmVehicleModel.autonomy;
        this.seats = rlmVehicleModel.seats;
        this.iconUrl = rlmVehicleModel.iconUrl;
        if (rlmVehicleModel.lastActiveDate != null)
            this.lastActiveDate = new DateTime(rlmVehicleModel.lastActiveDate);
        this.price = rlmVehicleModel.price;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public VlgEnergyTypeEnum getEnergyType() {
        return energyType;
    }

    public Integer getAutonomy() {
        return autonomy;
    }

    public Integer getSeats() {
        return seats;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPricingId() {
        return pricingId;
    }

    public DateTime getLastActiveDate() {
        return lastActiveDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgVehicleModel model = (VlgVehicleModel) o;
        return Objects.equals(id, model.id) &&
                Objects.equals(name, model.name) &&
                Objects.equals(energyType, model.energyType) &&
                Objects.equals(autonomy, model.autonomy) &&
                Objects.equals(seats, model.seats) &&
                Objects.equals(iconUrl, model.iconUrl) &&
                Objects.equals(pricingId, model.pricingId) &&
                Objects.equals(lastActiveDate, model.lastActiveDate) &&
                Objects.equals(price, model.price);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, energyType, autonomy, seats, iconUrl, pricingId, lastActiveDate, price);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgVehicleModel {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    energyType: ").append(toIndentedString(energyType)).append("\n");
        sb.append("    autonomy: ").append(toIndentedString(autonomy)).append("\n");
        sb.append("    seats: ").append(toIndentedString(seats)).append("\n");
        sb.append("    iconUrl: ").append(toIndentedString(iconUrl)).append("\n");
        sb.append("    pricingId: ").append(toIndentedString(pricingId)).append("\n");
        sb.append("    price: ").append(toIndentedString(price)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
