package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Price per distance unit beyond the distance included.
 */
public class VlgOverMileage {

    public Double pricePerUnit;
    public Double distanceIncluded;

    public VlgOverMileage(Double pricePerUnit, Double distanceIncluded) {
        this.pricePerUnit = pricePerUnit;
        this.distanceIncluded = distanceIncluded;
    }
}
