/*
 * Price subtype for an unlock fee, adding a flag read from "payableBySystemCredits" that says
 * whether system credits may pay it.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

public class SwgUnlockFee extends SwgPrice {

    @SerializedName("payableBySystemCredits")
    public Boolean payableBySystemCredits = null;

    /**
     * Sole constructor; the flag may be passed as null.
     */
    public SwgUnlockFee(Boolean payableBySystemCredit) {
        this.payableBySystemCredits = payableBySystemCredit;
    }

    public Boolean getPayableBySystemCredits() {
        return this.payableBySystemCredits;
    }

    public void setPayableBySystemCredits(Boolean bool) {
        this.payableBySystemCredits = bool;
    }
}
