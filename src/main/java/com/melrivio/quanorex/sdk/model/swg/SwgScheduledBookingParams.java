package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Gson body of a scheduled trip creation.
 */
public class SwgScheduledBookingParams {
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("startDate")
    public DateTime startDate = null;
    @SerializedName("radius")
    public int radius;

    public void setLatitude(double d) {
        this.latitude = d;
    }

    public void setLongitude(double d) {
        this.longitude = d;
    }

    public void setRadius(int i) {
        this.radius = i;
    }

    public void setStartDate(DateTime dateTime) {
        this.startDate = dateTime;
    }
}
