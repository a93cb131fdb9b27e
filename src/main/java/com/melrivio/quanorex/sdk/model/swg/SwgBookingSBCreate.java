package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a booking creation. The dates are UTC text in the API date format.
 */
public class SwgBookingSBCreate {
    @SerializedName("startDate")
    public String startDate = null;
    @SerializedName("endDate")
    public String endDate = null;
    @SerializedName("stationId")
    public String stationId = null;
    @SerializedName("modelId")
    public Integer modelId = null;
    @SerializedName("profileId")
    public String profileId = null;
    @SerializedName("serviceId")
    public String serviceId = null;
    @SerializedName("userId")
    public String userId = null;

    public void setEndDate(String str) {
        this.endDate = str;
    }

    public void setModelId(Integer num) {
        this.modelId = num;
    }

    public void setProfileId(String str) {
        this.profileId = str;
    }

    public void setServiceId(String str) {
        this.serviceId = str;
    }

    public void setStartDate(String str) {
        this.startDate = str;
    }

    public void setStationId(String str) {
        this.stationId = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }
}
