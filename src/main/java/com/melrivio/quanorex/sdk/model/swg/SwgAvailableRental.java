package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the models that can be rented at a station for the asked period.
 */
public class SwgAvailableRental {
    @SerializedName("stationId")
    public String stationId = null;
    @SerializedName("serviceId")
    public String serviceId = null;
    @SerializedName("models")
    public List<SwgAvailableRentalModel> models = null;

    public List<SwgAvailableRentalModel> getModels() {
        return this.models;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getStationId() {
        return this.stationId;
    }
}
