package com.melrivio.quanorex;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

/** Records one callback: the call's result or its error, and that it has answered. */
public class Outcome<T> implements ApiCallback<T> {
    public volatile boolean done;
    public T result;
    public VlgErrorsEnum error;

    @Override
    public void onSuccess(T result) {
        this.result = result;
        done = true;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        this.error = error;
        done = true;
    }
}
