package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgReferralDetails;

/**
 * The user's referral code with the trip discounts of the invitee and the referrer.
 */
public class VlgReferralDetails {

    public String referralCode;
    public Double inviteeTripAmount;
    public Double refererTripAmount;

    public VlgReferralDetails(SwgReferralDetails swgReferralDetails) {
        this.referralCode = swgReferralDetails.getReferralCode();
        this.inviteeTripAmount = swgReferralDetails.getInviteeTripAmount();
        this.refererTripAmount = swgReferralDetails.getRefererTripAmount();
    }
}
