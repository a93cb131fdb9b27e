package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a service registration inside a user profile. The status is kept as the server's
 * text (for example "APPROVED").
 */
public class SwgUserService {
    @SerializedName("id")
    public String id = null;
    @SerializedName("status")
    public String status = null;

    public String getId() {
        return this.id;
    }

    public String getStatus() {
        return this.status;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }
}
