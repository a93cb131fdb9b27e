package com.melrivio.quanorex.sdk.model.vlg;

import java.util.List;

/**
 * Pricing of a vehicle: unit prices while driving, on stop-over and while booked, with its fees,
 * taxes and packages.
 */
public class VlgPricing {

    public String pricingId;
    public boolean taxIncluded;
    public VlgOverMileage overMileage;
    public VlgPricingParameters pricingParameters;
    public VlgUnlockFee unlockFee;
    public List<VlgUnitPrice> drivingPrice;
    public List<VlgUnitPrice> stopOverPrice;
    public List<VlgUnitPrice> bookingPrice;
    public List<VlgTaxRate> taxRates;
    public List<VlgPricingPackage> pricingPackage;

    public VlgPricing(String pricingId, boolean taxIncluded, VlgOverMileage overMileage, VlgPricingParameters pricingParameters, VlgUnlockFee unlockFee, List<VlgUnitPrice> drivingPrice, List<VlgUnitPrice> stopOverPrice, List<VlgUnitPrice> bookingPrice, List<VlgTaxRate> taxRates, List<VlgPricingPackage> pricingPackage) {
        this.pricingId = pricingId;
        this.taxIncluded = taxIncluded;
        this.overMileage = overMileage;
        this.pricingParameters = pricingParameters;
        this.unlockFee = unlockFee;
        this.drivingPrice = drivingPrice;
        this.stopOverPrice = stopOverPrice;
        this.bookingPrice = bookingPrice;
        this.taxRates = taxRates;
        this.pricingPackage = pricingPackage;
    }
}
