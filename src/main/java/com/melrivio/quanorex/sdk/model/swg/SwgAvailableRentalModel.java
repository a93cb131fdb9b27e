package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one available model with its price for the asked period, as decimal text.
 */
public class SwgAvailableRentalModel {
    @SerializedName("modelId")
    public Integer modelId = null;
    @SerializedName("modelPrice")
    public String modelPrice = null;

    public Integer getModelId() {
        return this.modelId;
    }

    public String getModelPrice() {
        return this.modelPrice;
    }
}
