package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a point. Both coordinates are boxed, so each is null when absent from the JSON.
 */
public class SwgPosition {
    @SerializedName("lat")
    public Double lat = null;
    @SerializedName("lon")
    public Double lon = null;

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    public void setLat(Double d) {
        this.lat = d;
    }

    public void setLon(Double d) {
        this.lon = d;
    }
}
