package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a home zone. The zone is GeoJSON FeatureCollection text, parsed by VlgHomeZone.
 */
public class SwgHomeZone {
    @SerializedName("id")
    public String id = null;
    @SerializedName("serviceId")
    public String serviceId = null;
    @SerializedName("serviceType")
    public String serviceType = null;
    @SerializedName("zone")
    public String zone = null;

    public String getId() {
        return this.id;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public String getZone() {
        return this.zone;
    }
}
