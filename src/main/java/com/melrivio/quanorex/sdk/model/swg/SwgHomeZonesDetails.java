package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the live details of one parking zone: occupied spots, the vehicles parked there
 * and its opening times.
 */
public class SwgHomeZonesDetails {
    @SerializedName("id")
    public String id = null;
    @SerializedName("occupiedSpots")
    public Integer occupiedSpots = null;
    @SerializedName("vehicleIds")
    public List<String> vehicleIds = null;
    @SerializedName("timeDetails")
    public SwgTimeDetails timeDetails = null;

    public String getId() {
        return this.id;
    }

    public Integer getOccupiedSpots() {
        return this.occupiedSpots;
    }

    public SwgTimeDetails getTimeDetails() {
        return this.timeDetails;
    }

    public List<String> getVehicleIds() {
        return this.vehicleIds;
    }
}
