package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Zone colours of a service, as Android colour ints.
 */
public class VlgServiceThemeConfig {

    public String id;
    public int zoneFillColor;
    public int zoneOutlineColor;

    public VlgServiceThemeConfig(String id, int zoneFillColor, int zoneOutlineColor) {
        this.id = id;
        this.zoneFillColor = zoneFillColor;
        this.zoneOutlineColor = zoneOutlineColor;
    }
}
