package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Gson model of a driving licence. The expiration date is read by the client's DateTime adapter.
 */
public class SwgDrivingLicence {
    @SerializedName("number")
    public String number = null;
    @SerializedName("countryCode")
    public String countryCode = null;
    @SerializedName("province")
    public String province = null;
    @SerializedName("expirationDate")
    public DateTime expirationDate = null;

    public String getCountryCode() {
        return this.countryCode;
    }

    public DateTime getExpirationDate() {
        return this.expirationDate;
    }

    public String getNumber() {
        return this.number;
    }

    public String getProvince() {
        return this.province;
    }
}
