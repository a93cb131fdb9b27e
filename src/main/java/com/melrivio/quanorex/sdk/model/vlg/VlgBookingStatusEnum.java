/*
 * Lists the booking states, each carrying its API string. fromValue maps a string back to a
 * constant and falls back to UNKNOWN.
 */
package com.melrivio.quanorex.sdk.model.vlg;

/**
 *
 * Current status of the booking
 */

public enum VlgBookingStatusEnum {
    UNKNOWN("UNKNOWN"),
    PENDING("PENDING"),
    CANCELLED("CANCELLED"),
    CONFIRMED("CONFIRMED"),
    ALERT("ALERT");
    public String value;

    VlgBookingStatusEnum(String value) {
        this.value = value;
    }

    public static VlgBookingStatusEnum fromValue(String value) {
        VlgBookingStatusEnum[] statuses = VlgBookingStatusEnum.values();
        for (VlgBookingStatusEnum s : statuses) {
            // The match is case-sensitive, so "pending" or null input returns UNKNOWN.
            if (String.valueOf(s.value).equals(value)) {
                return s;
            }
        }
        return VlgBookingStatusEnum.UNKNOWN;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
