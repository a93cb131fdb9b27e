package com.melrivio.quanorex.config;

import d.j.d.v.b_2;

/**
 * Both fields are boxed and null when unset. No range is enforced on position here.
 */
public class SplashScreenLoader {

    @b_2("position")
    public Float position;

    @b_2("visible")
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
