/*
 * Uses a primitive boolean, so a missing hideCompanyName key leaves false, and
 * shouldHideCompanyName returns the field as stored.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("hideCompanyName")
    public boolean hideCompanyName;

    public void setHideCompanyName(boolean hideCompanyName) {
        this.hideCompanyName = hideCompanyName;
    }

    public boolean shouldHideCompanyName() {
        return hideCompanyName;
    }
}
