package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Package price: a duration sold at a fixed price.
 */
public class VlgPricingPackage {

    public Integer duration;
    public Integer lowerIntervalDuration;
    public String name;
    public Double price;

    public VlgPricingPackage(Integer duration, Integer lowerIntervalDuration, String name, Double price) {
        this.duration = duration;
        this.lowerIntervalDuration = lowerIntervalDuration;
        this.name = name;
        this.price = price;
    }
}
