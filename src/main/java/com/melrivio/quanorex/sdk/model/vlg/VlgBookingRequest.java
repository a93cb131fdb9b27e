package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBRequest;

/**
 * Answer to a booking request: the profile booked on, and a warning when the booking was taken
 * despite a problem with the account.
 */
public class VlgBookingRequest {

    public String profileId;
    public String warning;

    public VlgBookingRequest(SwgBookingSBRequest swgBookingSBRequest) {
        this.profileId = swgBookingSBRequest.getProfileId();
        this.warning = swgBookingSBRequest.getWarning();
    }

    public String getProfileId() {
        return profileId;
    }

    public String getWarning() {
        return warning;
    }
}
