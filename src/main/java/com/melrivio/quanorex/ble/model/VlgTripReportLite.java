package com.melrivio.quanorex.ble.model;

import android.util.Base64;

import com.melrivio.quanorex.ble.utils.CommonUtil;

/**
 * Trip report lite, Base64-encoded without the two leading header bytes of the packet
 */
public class VlgTripReportLite{
    //region Attributes
    public final String trl;
    //endregion

    //region Constructor
    public VlgTripReportLite(byte[] packetData) {
        trl = Base64.encodeToString(CommonUtil.subbytes(packetData, 2), Base64.NO_WRAP);
    }
    //endregion

    //region getters / setters
    public String getTripReportLite() { return trl; }
    //endregion
}
