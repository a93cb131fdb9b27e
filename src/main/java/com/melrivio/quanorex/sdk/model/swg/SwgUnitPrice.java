/*
 * Price subtype that adds the time unit read from the JSON key "timeUnit", decoded by the enum's
 * own adapter.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgUnitPrice extends SwgPrice {

    @SerializedName("timeUnit")
    public SwgUnitPriceEnum unit = null;


    public SwgUnitPriceEnum getUnit() {
        return unit;
    }

    public void setUnit(SwgUnitPriceEnum unit) {
        this.unit = unit;
    }

}
