package com.melrivio.quanorex.config;

import d.j.d.v.b_2;

public class Profile {

    /**
     * This is a primitive boolean, so it reads false when never set.
     */
    @b_2("hideCompanyName")
    public boolean hideCompanyName;

    public void setHideCompanyName(boolean hideCompanyName) {
        this.hideCompanyName = hideCompanyName;
    }

    public boolean shouldHideCompanyName() {
        return hideCompanyName;
    }
}
