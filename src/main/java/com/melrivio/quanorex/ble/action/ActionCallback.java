package com.melrivio.quanorex.ble.action;

import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

/**
 * Result of a Bluetooth action: exactly one of the two methods is called, once.
 */
public interface ActionCallback<T> {

    void onSuccess(T result);

    void onFailure(VlgErrorsEnum error);
}
