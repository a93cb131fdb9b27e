/*
 * Gson-mapped pricing record. It groups unit-price lists for booking, driving and stop-over, plus
 * packages, tax rates, over-mileage, unlock fee and the parameters that identify what is priced.
 * There is no equals, hashCode or toString here, so instances compare by identity and print with
 * Object's default text. The getters hand back the stored lists themselves, so a caller that edits
 * a returned list changes this object.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SwgPricing {
    /**
     * The Java field names differ from the JSON keys: "booking", "driving" and "stopOver" map to
     * bookingPrice, drivingPrice and stopOverPrice.
     */
    @SerializedName("booking")
    public List<SwgUnitPrice> bookingPrice = null;
    @SerializedName("driving")
    public List<SwgUnitPrice> drivingPrice = null;
    @SerializedName("overMileage")
    public SwgOverMileage overMileage = null;
    @SerializedName("pricingId")
    public String pricingId = null;
    @SerializedName("pricingPackage")
    public List<SwgPricingPackage> pricingPackage = null;
    @SerializedName("pricingParameters")
    public SwgPricingParameters pricingParameters = null;
    @SerializedName("stopOver")
    public List<SwgUnitPrice> stopOverPrice = null;
    /**
     * A primitive boolean, so it reads false whenever the JSON leaves it out.
     */
    @SerializedName("taxIncluded")
    public boolean taxIncluded;
    @SerializedName("taxRates")
    public List<SwgTaxRate> taxRates = null;
    @SerializedName("unlockFee")
    public SwgUnlockFee unlockFee = null;

    public List<SwgUnitPrice> getBookingPrice() {
        return this.bookingPrice;
    }

    public List<SwgUnitPrice> getDrivingPrice() {
        return this.drivingPrice;
    }

    public SwgOverMileage getOverMileage() {
        return this.overMileage;
    }

    public String getPricingId() {
        return this.pricingId;
    }

    public List<SwgPricingPackage> getPricingPackage() {
        return this.pricingPackage;
    }

    public SwgPricingParameters getPricingParameters() {
        return this.pricingParameters;
    }

    public List<SwgUnitPrice> getStopOverPrice() {
        return this.stopOverPrice;
    }

    public List<SwgTaxRate> getTaxRates() {
        return this.taxRates;
    }

    public SwgUnlockFee getUnlockFee() {
        return this.unlockFee;
    }

    public boolean isTaxIncluded() {
        return this.taxIncluded;
    }

    public void setBookingPrice(List<SwgUnitPrice> list) {
        this.bookingPrice = list;
    }

    public void setDrivingPrice(List<SwgUnitPrice> list) {
        this.drivingPrice = list;
    }

    public void setOverMileage(SwgOverMileage swgOverMileage) {
        this.overMileage = swgOverMileage;
    }

    public void setPricingId(String str) {
        this.pricingId = str;
    }

    public void setPricingPackage(List<SwgPricingPackage> list) {
        this.pricingPackage = list;
    }

    public void setPricingParameters(SwgPricingParameters swgPricingParameters) {
        this.pricingParameters = swgPricingParameters;
    }

    public void setStopOverPrice(List<SwgUnitPrice> list) {
        this.stopOverPrice = list;
    }

    public void setTaxIncluded(boolean z) {
        this.taxIncluded = z;
    }

    public void setTaxRates(List<SwgTaxRate> list) {
        this.taxRates = list;
    }

    public void setUnlockFee(SwgUnlockFee swgUnlockFee) {
        this.unlockFee = swgUnlockFee;
    }
}
