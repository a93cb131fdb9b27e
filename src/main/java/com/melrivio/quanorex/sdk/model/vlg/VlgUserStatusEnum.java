package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Status of a user profile.
 */
public enum VlgUserStatusEnum {
    UNKNOWN("UNKNOWN"),
    APPROVED("APPROVED"),
    PENDING("PENDING"),
    INCOMPLETE("INCOMPLETE"),
    ARCHIVED("ARCHIVED"),
    REJECTED("REJECTED"),
    SUSPENDED("SUSPENDED"),
    OUTSTANDING_BALANCE("OUTSTANDING_BALANCE"),
    MOP_EXPIRED("MOP_EXPIRED"),
    MOP_INVALID("MOP_INVALID"),
    MOP_MISSING("MOP_MISSING");

    public String value;

    VlgUserStatusEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the wire value; null or unlisted text gives UNKNOWN.
     */
    public static VlgUserStatusEnum fromValue(String value) {
        for (VlgUserStatusEnum s : VlgUserStatusEnum.values()) {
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
