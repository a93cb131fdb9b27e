package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Status of a user's registration to a service.
 */
public enum VlgServiceStatusEnum {
    UNKNOWN("UNKNOWN"),
    APPROVED("APPROVED"),
    DOC_EXPIRED("DOC_EXPIRED"),
    DOC_INVALID("DOC_INVALID"),
    DOC_MISSING("DOC_MISSING"),
    DOC_PENDING_REVIEW("DOC_PENDING_REVIEW"),
    SERVICE_REG_PENDING("SERVICE_REG_PENDING"),
    SERVICE_REG_REJECTED("SERVICE_REG_REJECTED"),
    SERVICE_REG_SUSPENDED("SERVICE_REG_SUSPENDED"),
    SERVICE_REG_UNREGISTERED("SERVICE_REG_UNREGISTERED");

    public String value;

    VlgServiceStatusEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the wire value; null or unlisted text gives UNKNOWN.
     */
    public static VlgServiceStatusEnum fromValue(String value) {
        for (VlgServiceStatusEnum s : VlgServiceStatusEnum.values()) {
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
