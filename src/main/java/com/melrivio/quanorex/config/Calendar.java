/*
 * Gson-mapped booking calendar settings: default, minimum and maximum booking durations, minimum
 * lead time, step sizes, the furthest selectable end date, a strict-limit flag and a nested Limit.
 * There are no setters, so values come only from the parsed JSON. All fields are boxed and stay
 * null when their key is absent.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Calendar {

    @SerializedName("defaultBookingDurationInMins")
    public Integer defaultBookingDurationInMins;
    @SerializedName("limit")
    public Limit limit;
    @SerializedName("maxBookingDurationInDays")
    public Integer maxBookingDurationInDays;
    @SerializedName("maxSelectableEndDateFromNowInDays")
    public Integer maxSelectableEndDateFromNowInDays;
    @SerializedName("minBookingDurationInMins")
    public Integer minBookingDurationInMins;
    @SerializedName("minTimeBeforeBookingInMins")
    public Integer minTimeBeforeBookingInMins;
    @SerializedName("stepDurationInMins")
    public Integer stepDurationInMins;
    @SerializedName("stepInMins")
    public Integer stepInMins;
    @SerializedName("strictLimitTime")
    public Boolean strictLimitTime;

    /**
     * The getter name differs from the field: this returns the default booking duration.
     */
    public Integer getDefaultInterval() {
        return this.defaultBookingDurationInMins;
    }

    public Limit getLimit() {
        return this.limit;
    }

    public Integer getMaxBookingDurationInDays() {
        return this.maxBookingDurationInDays;
    }

    public Integer getMaxSelectableEndDateFromNowInDays() {
        return this.maxSelectableEndDateFromNowInDays;
    }

    public Integer getMinBookingDurationInMins() {
        return this.minBookingDurationInMins;
    }

    public Integer getMinTimeBeforeBookingInMins() {
        return this.minTimeBeforeBookingInMins;
    }

    public Integer getStepDurationInMins() {
        return this.stepDurationInMins;
    }

    /**
     * Returns the stepInMins value, not stepDurationInMins, which has its own getter.
     */
    public Integer getStepper() {
        return this.stepInMins;
    }

    /**
     * Returns a boxed Boolean that may be null; testing it directly in a condition throws
     * NullPointerException.
     */
    public Boolean isStrictLimitTime() {
        return this.strictLimitTime;
    }
}
