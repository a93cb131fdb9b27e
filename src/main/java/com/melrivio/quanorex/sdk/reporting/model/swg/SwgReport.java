package com.melrivio.quanorex.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a vehicle report of a trip: where and when in the trip it was made, and its items.
 */
public class SwgReport {
    /**
     * When in the trip the report is made. Written to JSON by constant name.
     */
    public enum TimeLineEnum {
        AFTER_TRIP,
        BEFORE_TRIP,
        DURING_TRIP
    }

    @SerializedName("id")
    public String id = null;
    @SerializedName("userId")
    public String userId = null;
    @SerializedName("vehicleId")
    public String vehicleId = null;
    @SerializedName("tripId")
    public String tripId = null;
    @SerializedName("latitude")
    public Double latitude = null;
    @SerializedName("longitude")
    public Double longitude = null;
    @SerializedName("items")
    public List<SwgItem> swgItems = null;
    @SerializedName("timeLine")
    public TimeLineEnum timeLine = null;

    public String getId() {
        return this.id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public List<SwgItem> getSwgItems() {
        return this.swgItems;
    }

    public TimeLineEnum getTimeLine() {
        return this.timeLine;
    }

    public String getTripId() {
        return this.tripId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public void setLatitude(Double d) {
        this.latitude = d;
    }

    public void setLongitude(Double d) {
        this.longitude = d;
    }

    public void setTimeLine(TimeLineEnum timeLineEnum) {
        this.timeLine = timeLineEnum;
    }

    public void setTripId(String str) {
        this.tripId = str;
    }

    public void setVehicleId(String str) {
        this.vehicleId = str;
    }
}
