package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgHomeZonesDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ZonesDetailsApi {

    /**
     * Get the details of the zones of a city
     * @param cityId The id of the city (required)
     * @return Call&lt;List&lt;SwgHomeZonesDetails&gt;&gt;
     */
    @GET("zonesDetails/{cityId}")
    Call<List<SwgHomeZonesDetails>> zonesDetailsByCityIdGet(@Path("cityId") String cityId);


    /**
     * Get the details of the zones of a city, empty stations included
     * @param cityId The id of the city (required)
     * @return Call&lt;List&lt;SwgHomeZonesDetails&gt;&gt;
     */
    @GET("zonesDetails/{cityId}/emptyStations")
    Call<List<SwgHomeZonesDetails>> zonesDetailsByCityIdEmptyStationsGet(@Path("cityId") String cityId);

}
