package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Type of a user profile; profiles are listed in this order.
 */
public enum VlgUserProfileTypeEnum {
    PERSONAL("Personal"),
    BUSINESS("Business"),
    UNKNOWN("");

    public String value;

    VlgUserProfileTypeEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the wire value; null or unlisted text gives UNKNOWN.
     */
    public static VlgUserProfileTypeEnum fromValue(String value) {
        for (VlgUserProfileTypeEnum s : VlgUserProfileTypeEnum.values()) {
            if (String.valueOf(s.value).equals(value)) {
                return s;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
