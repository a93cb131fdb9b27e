/*
 * A minute range parsed by Gson with getters only. Either bound is null when its key is absent.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Limit {

    @SerializedName("maxInMins")
    public Integer maxInMins;

    @SerializedName("minInMins")
    public Integer minInMins;

    public Integer getMaxInMins() {
        return maxInMins;
    }

    public Integer getMinInMins() {
        return minInMins;
    }
}
