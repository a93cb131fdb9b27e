package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one GeoJSON feature of a SwgZone: its type and id.
 */
public class SwgFeature {
    @SerializedName("type")
    public String type = null;
    @SerializedName("id")
    public String id = null;
}
