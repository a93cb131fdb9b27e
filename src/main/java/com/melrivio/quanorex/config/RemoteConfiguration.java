package com.melrivio.quanorex.config;

import d.j.d.v.b_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class RemoteConfiguration {

    @b_2("android")
    public Android android;

    @b_2("ios")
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
