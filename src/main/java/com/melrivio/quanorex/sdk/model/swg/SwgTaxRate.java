/*
 * Gson-mapped tax entry holding a tax name and a numeric rate.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgTaxRate {

    @SerializedName("taxName")
    public String taxName = null;
    @SerializedName("taxRate")
    public Double price = null;

    public Double getPrice() {
        return price;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

}
