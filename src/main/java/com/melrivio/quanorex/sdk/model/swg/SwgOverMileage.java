/*
 * Gson-mapped over-mileage terms: an included distance and a per-unit price, with no equality or
 * toString of its own.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgOverMileage {
    /**
     * Starts at 0.0 rather than null, so it stays 0.0 when the JSON omits it. pricePerUnit stays
     * null in that case.
     */
    @SerializedName("distanceIncluded")
    public Double distanceIncluded = new Double(0.0d);
    @SerializedName("pricePerUnit")
    public Double pricePerUnit = null;

    public Double getDistanceIncluded() {
        return this.distanceIncluded;
    }

    public Double getPricePerUnit() {
        return this.pricePerUnit;
    }

    public void setDistanceIncluded(Double d) {
        this.distanceIncluded = d;
    }

    public void setPricePerUnit(Double d) {
        this.pricePerUnit = d;
    }
}
