package com.melrivio.quanorex.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one comment of a report item.
 */
public class SwgItemComments {
    @SerializedName("id")
    public String id = null;
    @SerializedName("description")
    public String description = null;

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public void setDescription(String str) {
        this.description = str;
    }
}
