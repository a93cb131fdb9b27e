/*
 * Gson-mapped Android app settings: bundle id, current version, a force-install flag and a minimum
 * build number.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Android {

    @SerializedName("bundleId")
    public String bundleId;
    @SerializedName("currentVersion")
    public String currentVersion;
    /**
     * Boxed, so an absent key leaves null; unboxing it in a condition throws NullPointerException.
     */
    @SerializedName("forceInstall")
    public Boolean forceInstall;
    /**
     * Also null when absent; compare against it only after a null check.
     */
    @SerializedName("minBuildNumber")
    public Integer minBuildNumber;

    public String getBundleId() {
        return this.bundleId;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public Boolean getForceInstall() {
        return this.forceInstall;
    }

    public Integer getMinBuildNumber() {
        return this.minBuildNumber;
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

    public void setMinBuildNumber(Integer minBuildNumber) {
        this.minBuildNumber = minBuildNumber;
    }
}
