package com.melrivio.quanorex.ble.action;

import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

/**
 * Outcome of a Bluetooth action run by ActionDispatcher: the result, or the BLE error code.
 */
public interface ActionCallback<T> {

    void onSuccess(T result);

    void onFailure(VlgErrorsEnum error);
}
