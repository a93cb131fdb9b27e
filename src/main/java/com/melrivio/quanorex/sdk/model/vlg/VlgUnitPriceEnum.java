package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Time unit of a unit price, with the values of SwgUnitPriceEnum.
 */
public enum VlgUnitPriceEnum {

    UNKNOWN(""), HOUR("hour"), FIRST_HOUR("firstHour"), MINUTE("minute"), DAY("day");

    public String value;

    VlgUnitPriceEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the value; null or unlisted text gives UNKNOWN.
     */
    public static VlgUnitPriceEnum fromValue(String value) {
        for (VlgUnitPriceEnum b : VlgUnitPriceEnum.values()) {
            if (String.valueOf(b.value).equals(value)) {
                return b;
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
