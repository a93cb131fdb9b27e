package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Price per time unit.
 */
public class VlgUnitPrice {

    public VlgUnitPriceEnum unit;
    public Double price;

    public VlgUnitPrice(VlgUnitPriceEnum unit, Double price) {
        this.unit = unit;
        this.price = price;
    }
}
