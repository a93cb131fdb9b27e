/*
 * Gson fills these fields from the ios block of RemoteConfiguration, and the getters and setters
 * pass values through unchanged, so any key missing from the JSON leaves its field null.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Ios {

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("currentVersion")
    public String currentVersion;

    /**
     * Boxed, so an absent key gives null rather than false, and unboxing it would throw
     * NullPointerException.
     */
    @SerializedName("forceInstall")
    public Boolean forceInstall;

    public String getBundleId() {
        return bundleId;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public Boolean getForceInstall() {
        return forceInstall;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setForceInstall(Boolean forceInstall) {
        this.forceInstall = forceInstall;
    }
}
