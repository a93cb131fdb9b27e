/*
 * Gson maps each public field to the JSON key in its @SerializedName, and keeps the nested
 * Bluetooth, DamageReport, AdditionalTab and Segment objects as parsed. b2bEnabled is state shared
 * by getFreeMinutesEnabled, getLoginAtLaunchOptional and getRegistrationEnabled: each one ANDs its
 * own flag with the negation of b2bEnabled, so business mode switches all three off. Every setter
 * only stores its argument, so for those three a set followed by a get can return a different
 * value.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

/**
 * Feature switches. Most getters return the stored Boolean as is, so an unset flag comes back
 * null. The three getters that also read b2bEnabled treat an unset flag as false instead.
 */
public class Features {

    /**
     * Only an explicit true here switches the three derived getters to false; null or false leaves
     * their own flags in charge.
     */
    @SerializedName("b2bEnabled")
    public Boolean b2bEnabled;

    @SerializedName("bluetooth")
    public Bluetooth bluetooth;

    @SerializedName("damageReport")
    public DamageReport damageReport;

    @SerializedName("extendBookingEnabled")
    public Boolean extendBookingEnabled;

    @SerializedName("freeMinutesEnabled")
    public Boolean freeMinutesEnabled;

    @SerializedName("getDirectionsOnlyInTripEnabled")
    public Boolean getDirectionsOnlyInTripEnabled;

    @SerializedName("helpersEnabled")
    public Boolean helpersEnabled;

    @SerializedName("inAppAccountManagementEnabled")
    public Boolean inAppAccountManagementEnabled;

    @SerializedName("inAppBookingEnabled")
    public Boolean inAppBookingEnabled;

    /**
     * The field name differs from its JSON key. Gson reads additionalTabWebview into this field,
     * and a payload key named additionalTab would be ignored.
     */
    @SerializedName("additionalTabWebview")
    public AdditionalTab additionalTab;

    @SerializedName("loginAtLaunchOptional")
    public Boolean loginAtLaunchOptional;

    @SerializedName("noInternetScreenEnabled")
    public Boolean noInternetScreenEnabled;

    @SerializedName("pushNotificationEnabled")
    public Boolean pushNotificationEnabled;

    @SerializedName("registrationEnabled")
    public Boolean registrationEnabled;

    @SerializedName("scheduleBookingForBusiness")
    public Boolean scheduleBookingForBusiness;

    @SerializedName("segment")
    public Segment segment;

    public AdditionalTab getAdditionalTab() {
        return additionalTab;
    }

    /**
     * Returns the raw value, which can be null, unlike the three derived getters that turn null
     * into false.
     */
    public Boolean getB2bEnabled() {
        return b2bEnabled;
    }

    public Bluetooth getBluetooth() {
        return bluetooth;
    }

    public DamageReport getDamageReport() {
        return damageReport;
    }

    public Boolean getExtendBookingEnabled() {
        return extendBookingEnabled;
    }

    /**
     * An unset flag counts as false, so a null freeMinutesEnabled gives false. b2bEnabled
     * is read only when freeMinutesEnabled is true, and a null value there counts as false. Example:
     * true and b2bEnabled true gives false.
     */
    public Boolean getFreeMinutesEnabled() {
        return Boolean.TRUE.equals(freeMinutesEnabled) && !Boolean.TRUE.equals(b2bEnabled);
    }

    public Boolean getGetDirectionsOnlyInTripEnabled() {
        return getDirectionsOnlyInTripEnabled;
    }

    public Boolean getHelpersEnabled() {
        return helpersEnabled;
    }

    public Boolean getInAppAccountManagementEnabled() {
        return inAppAccountManagementEnabled;
    }

    public Boolean getInAppBookingEnabled() {
        return inAppBookingEnabled;
    }

    /**
     * Same rule as getFreeMinutesEnabled: business mode turns optional login off, and a null flag
     * counts as false.
     */
    public Boolean getLoginAtLaunchOptional() {
        return Boolean.TRUE.equals(loginAtLaunchOptional) && !Boolean.TRUE.equals(b2bEnabled);
    }

    public Boolean getNoInternetScreenEnabled() {
        return noInternetScreenEnabled;
    }

    public Boolean getPushNotificationEnabled() {
        return pushNotificationEnabled;
    }

    public Boolean getRegistrationEnabled() {
        // Traced: registrationEnabled null gives false; true with b2bEnabled null gives true; true
        // with b2bEnabled true gives false. It never returns null despite the Boolean return type.
        return Boolean.TRUE.equals(registrationEnabled) && !Boolean.TRUE.equals(b2bEnabled);
    }

    public Boolean getScheduleBookingForBusiness() {
        return scheduleBookingForBusiness;
    }

    public Segment getSegment() {
        return segment;
    }

    public void setAdditionalTab(AdditionalTab additionalTab) {
        this.additionalTab = additionalTab;
    }

    /**
     * The derived getters read b2bEnabled on every call rather than caching it, so setting it true
     * at once turns registration, free minutes and optional login off.
     */
    public void setB2bEnabled(Boolean b2bEnabled) {
        this.b2bEnabled = b2bEnabled;
    }

    public void setBluetooth(Bluetooth bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setDamageReport(DamageReport damageReport) {
        this.damageReport = damageReport;
    }

    public void setExtendBookingEnabled(Boolean extendBookingEnabled) {
        this.extendBookingEnabled = extendBookingEnabled;
    }

    /**
     * Stores the raw flag. After setting true, getFreeMinutesEnabled still returns false while
     * b2bEnabled is true.
     */
    public void setFreeMinutesEnabled(Boolean freeMinutesEnabled) {
        this.freeMinutesEnabled = freeMinutesEnabled;
    }

    public void setGetDirectionsOnlyInTripEnabled(Boolean getDirectionsOnlyInTripEnabled) {
        this.getDirectionsOnlyInTripEnabled = getDirectionsOnlyInTripEnabled;
    }

    public void setHelpersEnabled(Boolean helpersEnabled) {
        this.helpersEnabled = helpersEnabled;
    }

    public void setInAppAccountManagementEnabled(Boolean inAppAccountManagementEnabled) {
        this.inAppAccountManagementEnabled = inAppAccountManagementEnabled;
    }

    public void setInAppBookingEnabled(Boolean inAppBookingEnabled) {
        this.inAppBookingEnabled = inAppBookingEnabled;
    }

    public void setLoginAtLaunchOptional(Boolean loginAtLaunchOptional) {
        this.loginAtLaunchOptional = loginAtLaunchOptional;
    }

    public void setNoInternetScreenEnabled(Boolean noInternetScreenEnabled) {
        this.noInternetScreenEnabled = noInternetScreenEnabled;
    }

    public void setPushNotificationEnabled(Boolean pushNotificationEnabled) {
        this.pushNotificationEnabled = pushNotificationEnabled;
    }

    /**
     * Stores the raw flag only. The getter applies the business-mode rule on each read, so a later
     * change to b2bEnabled changes what getRegistrationEnabled returns.
     */
    public void setRegistrationEnabled(Boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
    }

    public void setScheduleBookingForBusiness(Boolean scheduleBookingForBusiness) {
        this.scheduleBookingForBusiness = scheduleBookingForBusiness;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }
}
