/*
 * Bundles a service id and a profile id into an object whose fields Gson maps to the JSON keys
 * serviceId and profileId. The only constructor takes both values, so callers supply them up front
 * and can replace either one later through its setter.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgVehicleJourneyParameters {
    @SerializedName("profileId")
    public String profileId = null;

    @SerializedName("serviceId")
    public String serviceId;

    public SwgVehicleJourneyParameters(String serviceId, String profileId) {
        this.serviceId = serviceId;
        this.profileId = profileId;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
