package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgCity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CityApi {

    /**
     * Get the list of cities served
     * @return Call&lt;List&lt;SwgCity&gt;&gt;
     */
    @GET("cities")
    Call<List<SwgCity>> vversionCitiesGet();

}
