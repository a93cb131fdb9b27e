/*
 * Gson-mapped set of three string identifiers (model, vehicle and service) carried inside
 * SwgPricing. It has no equality or toString of its own.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgPricingParameters {
    @SerializedName("modelId")
    public String modelId;
    @SerializedName("vehicleId")
    public String vehicleId;
    @SerializedName("serviceId")
    public String serviceId;

    public String getModelId() {
        return this.modelId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public void setModelId(String str) {
        this.modelId = str;
    }

    public void setServiceId(String str) {
        this.serviceId = str;
    }

    public void setVehicleId(String str) {
        this.vehicleId = str;
    }
}
