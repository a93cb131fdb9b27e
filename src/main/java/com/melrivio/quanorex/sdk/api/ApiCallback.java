package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

/**
 * Result of an SDK call: the converted result, or the error code the call gives.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onFailure(VlgErrorsEnum error);
}
