package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a service offered in a city, known by its id only.
 */
public class SwgCityService {
    @SerializedName("id")
    public String id = null;

    public String getId() {
        return this.id;
    }

    public void setId(String str) {
        this.id = str;
    }
}
