package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a booking change: the new end date, UTC text in the API date format.
 */
public class SwgBookingSBPatch {
    @SerializedName("endDate")
    public String endDate = null;

    public void setEndDate(String str) {
        this.endDate = str;
    }
}
