package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the latest end date a booking can be extended to, UTC text in the API date
 * format.
 */
public class SwgBookingSBExtension {
    @SerializedName("endDate")
    public String endDate = null;

    public String getEndDate() {
        return this.endDate;
    }
}
