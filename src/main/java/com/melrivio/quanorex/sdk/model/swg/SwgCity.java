package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.List;

/**
 * Gson model of a city. Fields missing from the JSON stay null.
 */
public class SwgCity {
    @SerializedName("id")
    public String id = null;
    @SerializedName("name")
    public String name = null;
    @SerializedName("imagesUrl")
    public String imagesUrl = null;
    @SerializedName("radius")
    public Integer radius = null;
    @SerializedName("zoomLevel")
    public Integer zoomLevel = null;
    @SerializedName("termsOfUseUpdateDatetime")
    public DateTime termsOfUseUpdateDatetime = null;
    @SerializedName("contactPhoneNumber")
    public String contactPhoneNumber = null;
    @SerializedName("position")
    public SwgPosition position = null;
    @SerializedName("currencyCode")
    public String currencyCode = null;
    @SerializedName("services")
    public List<SwgCityService> services = null;
    @SerializedName("timeZone")
    public String timeZone = null;

    public String getContactPhoneNumber() {
        return this.contactPhoneNumber;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getId() {
        return this.id;
    }

    public String getImagesUrl() {
        return this.imagesUrl;
    }

    public String getName() {
        return this.name;
    }

    public SwgPosition getPosition() {
        return this.position;
    }

    public Integer getRadius() {
        return this.radius;
    }

    public List<SwgCityService> getServices() {
        return this.services;
    }

    public DateTime getTermsOfUseUpdateDatetime() {
        return this.termsOfUseUpdateDatetime;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public Integer getZoomLevel() {
        return this.zoomLevel;
    }

    /**
     * Valid when id, name and position are present; the city cannot be shown without them.
     */
    public boolean isValid() {
        return this.id != null && this.name != null && this.position != null;
    }
}
