package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * A journey with the live state of its vehicle (range, engine, energy, position) and the actions
 * the server allows now.
 */
public class SwgExtendedJourney extends SwgJourney {
    @SerializedName("inRange")
    public Boolean inRange = null;
    @SerializedName("engineOn")
    public Boolean engineOn = null;
    @SerializedName("energyLevel")
    public Integer energyLevel = null;
    @SerializedName("lat")
    public Double lat = null;
    @SerializedName("lon")
    public Double lon = null;
    @SerializedName("canStartTrip")
    public Boolean canStartTrip = null;
    @SerializedName("canEndTrip")
    public Boolean canEndTrip = null;
    @SerializedName("canPauseTrip")
    public Boolean canPauseTrip = null;
    @SerializedName("canResumeTrip")
    public Boolean canResumeTrip = null;
    @SerializedName("canCancelBooking")
    public Boolean canCancelBooking = null;

    public Boolean getCanCancelBooking() {
        return this.canCancelBooking;
    }

    public Boolean getCanEndTrip() {
        return this.canEndTrip;
    }

    public Boolean getCanPauseTrip() {
        return this.canPauseTrip;
    }

    public Boolean getCanResumeTrip() {
        return this.canResumeTrip;
    }

    public Boolean getCanStartTrip() {
        return this.canStartTrip;
    }

    public Integer getEnergyLevel() {
        return this.energyLevel;
    }

    public Boolean getEngineOn() {
        return this.engineOn;
    }

    public Boolean getInRange() {
        return this.inRange;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }
}
