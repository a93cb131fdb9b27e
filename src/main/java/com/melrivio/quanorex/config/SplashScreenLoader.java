/*
 * Holds a Float position and a visible flag, both boxed, so either is null when its key is
 * missing. The accessors store and return values unchanged.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class SplashScreenLoader {

    @SerializedName("position")
    public Float position;

    @SerializedName("visible")
    public Boolean visible;

    public Float getPosition() {
        return position;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setPosition(Float position) {
        this.position = position;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
