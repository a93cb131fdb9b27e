/*
 * Root of the app configuration that Gson fills from JSON, with one field per top-level key and
 * each section in its own class. getTimeZone falls back to "UTC" when the key is absent. The other
 * getters return null for any missing section. timeZone has no setter.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Configuration {

    @SerializedName("api")
    public Api api;
    @SerializedName("appName")
    public String appName;
    @SerializedName("batch")
    public Batch batch;
    @SerializedName("calendar")
    public com.melrivio.quanorex.config.Calendar calendar;
    @SerializedName("features")
    public Features features;
    /**
     * Map here resolves to this package's class, not java.util.Map, which is not imported.
     */
    @SerializedName("map")
    public Map map;
    /**
     * The field name differs from its JSON key "localNotifications".
     */
    @SerializedName("localNotifications")
    public Notifications notifications;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("timeZone")
    public String timeZone;
    @SerializedName("ui")
    public Ui ui;
    @SerializedName("urls")
    public Urls urls;

    public Api getApi() {
        return this.api;
    }

    public String getAppName() {
        return this.appName;
    }

    public Batch getBatch() {
        return this.batch;
    }

    public com.melrivio.quanorex.config.Calendar getCalendar() {
        return this.calendar;
    }

    public Features getFeatures() {
        return this.features;
    }

    public Map getMap() {
        return this.map;
    }

    public Notifications getNotifications() {
        return this.notifications;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getTimeZone() {
        String str = this.timeZone;
        // A file without "timeZone" yields "UTC"; a value such as "Europe/Paris" is returned
        // unchanged.
        return str == null ? "UTC" : str;
    }

    public Ui getUi() {
        return this.ui;
    }

    public Urls getUrls() {
        return this.urls;
    }

    public void setApi(Api api) {
        this.api = api;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBatch(Batch batch) {
        this.batch = batch;
    }

    public void setCalendar(com.melrivio.quanorex.config.Calendar calendar) {
        this.calendar = calendar;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUi(Ui ui) {
        this.ui = ui;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }
}
