package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the priced wire models (unit prices, unlock fee). The price is null when absent.
 */
public class SwgPrice {
    @SerializedName("price")
    public Double price = null;

    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double d) {
        this.price = d;
    }
}
