/*
 * Groups display settings parsed by Gson: nested Pricing, Profile and SplashScreenLoader objects,
 * a distance-system string and a time-zone-label flag. The accessors here pass values through. The
 * business rule for pricing lives in Pricing, which reads b2bEnabled from the global
 * configuration's features rather than anything in this class.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Ui {

    /**
     * Nothing here restricts distanceSystem to these two values, so other strings or null can
     * arrive from the JSON.
     */
    public static final String DISTANCE_SYSTEM_METRIC = "metric";
    public static final String DISTANCE_SYSTEM_IMPERIAL = "imperial";

    @SerializedName("pricing")
    public Pricing pricing;

    /**
     * The field is plural but its type is a single Profile, so the profiles key must hold one
     * object, not an array.
     */
    @SerializedName("profiles")
    public Profile profiles;

    @SerializedName("distanceSystem")
    public String distanceSystem;

    @SerializedName("timeZoneLabelEnabled")
    public Boolean timeZoneLabelEnabled;

    @SerializedName("splashScreenLoader")
    public SplashScreenLoader splashScreenLoader;

    public String getDistanceSystem() {
        return distanceSystem;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public Profile getProfiles() {
        return profiles;
    }

    public SplashScreenLoader getSplashScreenLoader() {
        return splashScreenLoader;
    }

    public Boolean getTimeZoneLabelEnabled() {
        return timeZoneLabelEnabled;
    }

    public void setDistanceSystem(String distanceSystem) {
        this.distanceSystem = distanceSystem;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    public void setProfiles(Profile profiles) {
        this.profiles = profiles;
    }

    public void setSplashScreenLoader(
            SplashScreenLoader splashScreenLoader) {
        this.splashScreenLoader = splashScreenLoader;
    }

    public void setTimeZoneLabelEnabled(Boolean timeZoneLabelEnabled) {
        this.timeZoneLabelEnabled = timeZoneLabelEnabled;
    }
}
