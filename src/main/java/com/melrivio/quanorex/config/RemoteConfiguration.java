/*
 * The top-level response holds android and ios blocks. The nested Retrofit interface fetches it
 * with a GET to a full address given at call time through @Url. The returned Call must be executed
 * or enqueued before any data arrives.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class RemoteConfiguration {

    @SerializedName("android")
    public Android android;

    @SerializedName("ios")
    public Ios ios;

    public Android getAndroid() {
        return android;
    }

    public Ios getIos() {
        return ios;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    public void setIos(Ios ios) {
        this.ios = ios;
    }

    public interface RemoteConfigurationApi {

        @GET
        Call<RemoteConfiguration> getRemoteConfiguration(@Url String url);

    }

}
