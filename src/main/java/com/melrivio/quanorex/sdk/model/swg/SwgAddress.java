package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a postal address, carried as one printable line.
 */
public class SwgAddress {
    @SerializedName("formattedAddress")
    public String formattedAddress = null;

    public String getFormattedAddress() {
        return this.formattedAddress;
    }

    public void setFormattedAddress(String str) {
        this.formattedAddress = str;
    }
}
