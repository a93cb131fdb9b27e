package com.melrivio.quanorex.config;

import d.j.d.v.b_2;

/**
 * There are no setters and no check that minInMins does not exceed maxInMins.
 */
public class Limit {

    @b_2("maxInMins")
    public Integer maxInMins;

    @b_2("minInMins")
    public Integer minInMins;

    public Integer getMaxInMins() {
        return maxInMins;
    }

    public Integer getMinInMins() {
        return minInMins;
    }
}
