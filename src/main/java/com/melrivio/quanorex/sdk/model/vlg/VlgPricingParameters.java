package com.melrivio.quanorex.sdk.model.vlg;

/**
 * What a pricing applies to: a model, a vehicle, a service.
 */
public class VlgPricingParameters {

    public String modelId;
    public String vehicleId;
    public String serviceId;

    public VlgPricingParameters(String modelId, String vehicleId, String serviceId) {
        this.modelId = modelId;
        this.vehicleId = vehicleId;
        this.serviceId = serviceId;
    }
}
