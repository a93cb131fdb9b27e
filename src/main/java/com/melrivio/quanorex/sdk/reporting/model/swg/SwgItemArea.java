package com.melrivio.quanorex.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an area of a report template: a named spot on the vehicle drawing.
 */
public class SwgItemArea {
    @SerializedName("id")
    public String id = null;
    @SerializedName("name")
    public String name = null;
    @SerializedName("posX")
    public Double posX = null;
    @SerializedName("posY")
    public Double posY = null;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Double getPosX() {
        return this.posX;
    }

    public Double getPosY() {
        return this.posY;
    }

    public void setId(String str) {
        this.id = str;
    }
}
