/*
 * Gson-mapped delayed notification settings: a delay value and an enabled flag, both boxed and
 * null when their keys are absent.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class DelayedNotification {

    @SerializedName("delay")
    public Integer delay;
    @SerializedName("enabled")
    public Boolean enabled;

    public Integer getDelay() {
        return this.delay;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
