package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgServiceThemes;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigurationApi {

    /**
     * Get the map colours of the services
     * @return Call&lt;SwgServiceThemes&gt;
     */
    @GET("configuration/serviceThemes")
    Call<SwgServiceThemes> getServiceThemes();

}
