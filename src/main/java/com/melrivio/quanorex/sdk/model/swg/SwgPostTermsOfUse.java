package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the acceptance of a city's terms of use.
 */
public class SwgPostTermsOfUse {
    @SerializedName("cityId")
    public String cityId = null;

    public SwgPostTermsOfUse cityId(String cityId) {
        this.cityId = cityId;
        return this;
    }
}
