/*
 * Maps currency symbols to constants. fromValue returns UNKNOWN for unmatched input.
 */
package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Symbol of the payment currency.
 **/

public enum VlgCurrencyEnum {
    UNKNOWN("#"),
    EURO("€"),
    DOLLARS("$");
    public String value;

    VlgCurrencyEnum(String value) {
        this.value = value;
    }

    public static VlgCurrencyEnum fromValue(String value) {
        VlgCurrencyEnum[] currencies = VlgCurrencyEnum.values();
        for (VlgCurrencyEnum c : currencies) {
            // Matches on the symbol itself, so "€" gives EURO while "EUR" or null give UNKNOWN.
            if (String.valueOf(c.value).equals(value)) {
                return c;
            }
        }
        return VlgCurrencyEnum.UNKNOWN;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
