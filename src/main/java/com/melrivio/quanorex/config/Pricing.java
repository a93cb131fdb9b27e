package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Pricing {

    @SerializedName("enabledForBusiness")
    public boolean isPricingEnabledForBusiness;

    public boolean isPricingEnabledForBusiness() {
        // Business mode wins: a true b2bEnabled returns false without reading the field, and a
        // null b2bEnabled counts as false.
        return !Boolean.TRUE.equals(BuildConfigurationUtils.getConfiguration().getFeatures().getB2bEnabled()) && isPricingEnabledForBusiness;
    }

    public void setPricingEnabledForBusiness(boolean pricingEnabledForBusiness) {
        isPricingEnabledForBusiness = pricingEnabledForBusiness;
    }
}
