package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Fee charged to unlock a vehicle.
 */
public class VlgUnlockFee {

    public Double price;
    public Boolean payableBySystemCredits;

    public VlgUnlockFee(Double price, Boolean payableBySystemCredits) {
        this.price = price;
        this.payableBySystemCredits = payableBySystemCredits;
    }
}
