/*
 * Maps distance-unit strings to constants. fromValue returns UNKNOWN for anything unmatched.
 */
package com.melrivio.quanorex.sdk.model.vlg;

public enum VlgAutonomyUnitEnum {
    KM("km"),
    MI("mi"),
    UNKNOWN("unknown");
    public String value;

    VlgAutonomyUnitEnum(String vlgAutonomyUnitEnum) {
        this.value = vlgAutonomyUnitEnum;
    }

    public static VlgAutonomyUnitEnum fromValue(String value) {
        VlgAutonomyUnitEnum[] units = VlgAutonomyUnitEnum.values();
        for (VlgAutonomyUnitEnum u : units) {
            // Exact, case-sensitive match, so "KM" or null give UNKNOWN.
            if (String.valueOf(u.value).equals(value)) {
                return u;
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
