/*
 * Gson-mapped pricing package: a name, a price and two durations. It has no equality or toString
 * of its own.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgPricingPackage {
    @SerializedName("name")
    public String name;
    /**
     * The numeric fields are boxed types, so they are null when the JSON omits them. Unboxing them
     * without a check would throw NullPointerException.
     */
    @SerializedName("price")
    public Double price;
    @SerializedName("duration")
    public Integer duration;
    @SerializedName("lowerIntervalDuration")
    public Integer lowerIntervalDuration;

    public Integer getDuration() {
        return this.duration;
    }

    public Integer getLowerIntervalDuration() {
        return this.lowerIntervalDuration;
    }

    public String getName() {
        return this.name;
    }

    public Double getPrice() {
        return this.price;
    }

    public void setDuration(Integer num) {
        this.duration = num;
    }

    public void setLowerIntervalDuration(Integer num) {
        this.lowerIntervalDuration = num;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPrice(Double d) {
        this.price = d;
    }
}
