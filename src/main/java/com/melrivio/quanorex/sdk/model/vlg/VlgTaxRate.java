package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Tax applied to a pricing.
 */
public class VlgTaxRate {

    public Double rate;
    public String taxName;

    public VlgTaxRate(Double rate, String taxName) {
        this.rate = rate;
        this.taxName = taxName;
    }
}
