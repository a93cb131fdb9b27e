/*
 * Gson-mapped Bluetooth flags for enabled and can-unlock, both boxed and null when their keys are
 * absent.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Bluetooth {

    @SerializedName("canUnlock")
    public Boolean canUnlock;
    @SerializedName("enabled")
    public Boolean enabled;

    public Boolean getCanUnlock() {
        return this.canUnlock;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setCanUnlock(Boolean canUnlock) {
        this.canUnlock = canUnlock;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
