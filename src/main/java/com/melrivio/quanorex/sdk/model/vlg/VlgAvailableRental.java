package com.melrivio.quanorex.sdk.model.vlg;

import java.util.Objects;

/**
 * Object that describes a vehicle available in the context.
 */

public class VlgAvailableRental {

    /**
     * These null defaults are always overwritten by the only constructor.
     */
    public VlgStation station = null;
    public VlgVehicleModel model = null;
    public String serviceId = null;

    /**
     * Station, vehicle model and service of this available rental
     **/
    public VlgAvailableRental(VlgStation station, VlgVehicleModel model, String serviceId) {
        // Arguments are stored by reference, so later changes to the station or model show through
        // here.
        this.station = station;
        this.model = model;
        this.serviceId = serviceId;
    }

    /**
     * Get model
     *
     * @return model
     **/

    public VlgVehicleModel getModel() {
        return model;
    }

    /**
     * Get serviceId
     *
     * @return serviceId
     **/

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Get station
     *
     * @return station
     **/

    public VlgStation getStation() {
        return station;
    }

    /**
     * Set model
     **/
    public void setModel(VlgVehicleModel vehicleModel) {
        this.model = vehicleModel;
    }

    /**
     * Set serviceId
     **/
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Set station
     **/
    public void setStation(VlgStation station) {
        this.station = station;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     **/
    public final String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Return true if this VlgAvailableRental object is equal to o.
     **/
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgAvailableRental availableRental = (VlgAvailableRental) o;
        // Equality covers all three fields and matches hashCode, so an instance can serve as a set
        // or map key only while it is not mutated.
        return Objects.equals(station, availableRental.station) &&
                Objects.equals(model, availableRental.model)
                && Objects.equals(serviceId, availableRental.serviceId);
    }

    /**
     * Returns a hash code value for this object.
     **/
    @Override
    public int hashCode() {
        return Objects.hash(station, model, serviceId);
    }

    /**
     * Returns the string representation of this object.
     **/
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgAvailableRental {\n");

        sb.append("    station: ").append(toIndentedString(station)).append("\n");
        sb.append("    model: ").append(toIndentedString(model)).append("\n");
        // serviceId is a plain String, so it is only reindented when it holds line breaks.
        sb.append("    serviceId: ").append(toIndentedString(serviceId)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
