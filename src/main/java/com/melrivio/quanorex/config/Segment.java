package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

/**
 * Segment analytics settings, read from JSON by Gson. A missing "enabled" key reads as false.
 */
public class Segment {

    @SerializedName("apiKey")
    public String apiKey;
    @SerializedName("enabled")
    public boolean enabled;

    public String getApiKey() {
        return this.apiKey;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
