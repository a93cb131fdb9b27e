/*
 * Gson-mapped holder for the "services" JSON array of theme configurations, read and replaced
 * through a plain getter and setter.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwgServiceThemes{

    @SerializedName("services")
    public List<SwgServiceThemeConfig> services = null;

    public List<SwgServiceThemeConfig> getServices() {
        return services;
    }

    public void setServices(List<SwgServiceThemeConfig> services) {
        this.services = services;
    }
}
