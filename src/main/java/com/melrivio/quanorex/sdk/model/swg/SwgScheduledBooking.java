package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Gson model of a scheduled trip: a vehicle to be found around a point at a start date. The
 * status is the server's text (PENDING, CONFIRMED, CANCELLED); journeyId is set once a journey
 * was booked for it.
 */
public class SwgScheduledBooking {
    @SerializedName("id")
    public String id = null;
    @SerializedName("startDate")
    public DateTime startDate = null;
    @SerializedName("creationDate")
    public DateTime creationDate = null;
    @SerializedName("latitude")
    public Double latitude = null;
    @SerializedName("longitude")
    public Double longitude = null;
    @SerializedName("radius")
    public Integer radius = null;
    @SerializedName("status")
    public String status = null;
    @SerializedName("journeyId")
    public String journeyId = null;
    @SerializedName("vehicleId")
    public String vehicleId = null;

    public DateTime getCreationDate() {
        return this.creationDate;
    }

    public String getId() {
        return this.id;
    }

    public String getJourneyId() {
        return this.journeyId;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Integer getRadius() {
        return this.radius;
    }

    public DateTime getStartDate() {
        return this.startDate;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }
}
