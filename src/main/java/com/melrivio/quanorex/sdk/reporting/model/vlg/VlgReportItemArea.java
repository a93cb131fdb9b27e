package com.melrivio.quanorex.sdk.reporting.model.vlg;

import java.io.Serializable;

/**
 * Area of the vehicle drawing where a damage is placed; posX and posY are relative positions.
 */
public class VlgReportItemArea implements Serializable {

    public String id = null;
    public String name = null;
    public Double posX = null;
    public Double posY = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPosX() {
        return posX;
    }

    public void setPosX(Double posX) {
        this.posX = posX;
    }

    public Double getPosY() {
        return posY;
    }

    public void setPosY(Double posY) {
        this.posY = posY;
    }
}
