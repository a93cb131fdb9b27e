package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Gson model of a journey: the booking of a vehicle, then its trip. The status is the server's
 * text (ON_BOOK, IN_TRIP, ON_STOP_OVER); the key holds the Bluetooth session of the vehicle.
 */
public class SwgJourney {
    @SerializedName("id")
    public String id = null;
    @SerializedName("vehicleId")
    public String vehicleId = null;
    @SerializedName("status")
    public String status = null;
    @SerializedName("bookingExpiration")
    public DateTime bookingExpiration = null;
    @SerializedName("lastActiveDate")
    public DateTime lastActiveDate = null;
    @SerializedName("preAuthEnabled")
    public Boolean preAuthEnabled = null;
    @SerializedName("cancelingPreAuth")
    public Boolean cancelingPreAuth = null;
    @SerializedName("trip")
    public SwgTrip trip = null;
    @SerializedName("key")
    public SwgVehicleKey key = null;

    public DateTime getBookingExpiration() {
        return this.bookingExpiration;
    }

    public Boolean getCancelingPreAuth() {
        return this.cancelingPreAuth;
    }

    public String getId() {
        return this.id;
    }

    public SwgVehicleKey getKey() {
        return this.key;
    }

    public DateTime getLastActiveDate() {
        return this.lastActiveDate;
    }

    public Boolean getPreAuthEnabled() {
        return this.preAuthEnabled;
    }

    public String getStatus() {
        return this.status;
    }

    public SwgTrip getTrip() {
        return this.trip;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }
}
