package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply to a booking creation: the profile billed and, when the booking was accepted with a
 * reservation, a warning text.
 */
public class SwgBookingSBRequest {
    @SerializedName("profileId")
    public String profileId = null;
    @SerializedName("warning")
    public String warning = null;

    public String getProfileId() {
        return this.profileId;
    }

    public String getWarning() {
        return this.warning;
    }
}
