package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the OAuth2 token reply. The keys are the OAuth2 ones; the expiry is in seconds.
 */
public class SwgApiToken {
    @SerializedName("access_token")
    public String accessToken = null;
    @SerializedName("refresh_token")
    public String refreshToken = null;
    @SerializedName("expires_in")
    public Integer expiry = null;

    public String getAccessToken() {
        return this.accessToken;
    }

    public Integer getExpiry() {
        return this.expiry;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }
}
