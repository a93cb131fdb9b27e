/*
 * Gson-mapped settings for the Batch service: an Android API key, an enabled flag and a launch
 * count before permission is asked again.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Batch {

    @SerializedName("androidApiKey")
    public String androidApiKey;
    /**
     * Boxed Boolean, null when the key is absent.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * The field name differs from its JSON key, so renaming must keep the annotation value
     * unchanged.
     */
    @SerializedName("numberOfLaunchesBeforeReAskingPermission")
    public Integer nbLaunchesBeforeReAskingPermissions;

    public String getAndroidApiKey() {
        return this.androidApiKey;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Integer getNbLaunchesBeforeReAskingPermissions() {
        return this.nbLaunchesBeforeReAskingPermissions;
    }

    public void setAndroidApiKey(String androidApiKey) {
        this.androidApiKey = androidApiKey;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setNbLaunchesBeforeReAskingPermissions(Integer nbLaunchesBeforeReAskingPermissions) {
        this.nbLaunchesBeforeReAskingPermissions = nbLaunchesBeforeReAskingPermissions;
    }
}
