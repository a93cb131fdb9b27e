/*
 * Gson-mapped referral data: a code plus two discount amounts, one for the invitee and one for the
 * referrer.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgReferralDetails {
    @SerializedName("referralCode")
    public String referralCode;
    /**
     * The Java names differ from the JSON keys: "inviteeTripDiscount" and "referrerTripDiscount"
     * map to inviteeTripAmount and refererTripAmount.
     */
    @SerializedName("inviteeTripDiscount")
    public Double inviteeTripAmount;
    @SerializedName("referrerTripDiscount")
    public Double refererTripAmount;

    public Double getInviteeTripAmount() {
        return this.inviteeTripAmount;
    }

    public Double getRefererTripAmount() {
        return this.refererTripAmount;
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public void setInviteeTripAmount(Double d) {
        this.inviteeTripAmount = d;
    }

    public void setRefererTripAmount(Double d) {
        this.refererTripAmount = d;
    }

    public void setReferralCode(String str) {
        this.referralCode = str;
    }
}
