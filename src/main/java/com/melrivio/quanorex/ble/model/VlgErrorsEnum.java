/*
 * Maps each numeric error code reported by the device to a string resource id for its message,
 * read through getValue and getMessageResource. Several codes share one message, and NO_ERROR
 * carries -1 for the case where there is no error.
 */
package com.melrivio.quanorex.ble.model;

import app.ble.ResourceIds;

public enum VlgErrorsEnum {
    CODE_2001(2001, ResourceIds.ERROR_CODE_2001),
    CODE_2002(2002, ResourceIds.ERROR_CODE_2002),
    CODE_2003(2003, ResourceIds.ERROR_CODE_2003),
    CODE_2004(2004, ResourceIds.ERROR_CODE_2004),
    CODE_2005(2005, ResourceIds.ERROR_CODE_2005),
    CODE_2006(2006, ResourceIds.ERROR_CODE_2006),
    CODE_2007(2007, ResourceIds.ERROR_CODE_2007),
    CODE_2230(2230, ResourceIds.ERROR_CODE_2230),
    CODE_2240(2240, ResourceIds.ERROR_CODE_2240),
    /**
     * Codes 2241 to 2246 all reuse the 2240 message, so their text cannot tell them apart.
     */
    CODE_2241(2241, ResourceIds.ERROR_CODE_2240),
    CODE_2242(2242, ResourceIds.ERROR_CODE_2240),
    CODE_2243(2243, ResourceIds.ERROR_CODE_2240),
    CODE_2244(2244, ResourceIds.ERROR_CODE_2240),
    CODE_2245(2245, ResourceIds.ERROR_CODE_2240),
    CODE_2246(2246, ResourceIds.ERROR_CODE_2240),
    CODE_2250(2250, ResourceIds.ERROR_CODE_2250),
    /**
     * In the same way, codes 2251 to 2255 reuse the 2250 message.
     */
    CODE_2251(2251, ResourceIds.ERROR_CODE_2250),
    CODE_2252(2252, ResourceIds.ERROR_CODE_2250),
    CODE_2253(2253, ResourceIds.ERROR_CODE_2250),
    CODE_2254(2254, ResourceIds.ERROR_CODE_2250),
    CODE_2255(2255, ResourceIds.ERROR_CODE_2250),
    CODE_2260(2260, ResourceIds.ERROR_CODE_2260),
    CODE_9999(9999, ResourceIds.ERROR_CODE_9999),

    NO_ERROR(-1, ResourceIds.NO_ERROR);

    /**
     * Both fields are public and not final, so code that writes them directly changes the constant
     * for every user.
     */
    public int value;
    public int stringResource;

    VlgErrorsEnum(int value, int stringResource) {
        this.value = value;
        this.stringResource = stringResource;
    }

    public int getMessageResource() {
        return stringResource;
    }

    public int getValue() {
        return value;
    }
}
