package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the map colours of one service. Colours are "#RRGGBB" text.
 */
public class SwgServiceThemeConfig {
    @SerializedName("id")
    public String id = null;
    @SerializedName("zoneFillColor")
    public String zoneFillColor = null;
    @SerializedName("zoneOutlineColor")
    public String zoneOutlineColor = null;

    public String getId() {
        return this.id;
    }

    public String getZoneFillColor() {
        return this.zoneFillColor;
    }

    public String getZoneOutlineColor() {
        return this.zoneOutlineColor;
    }
}
