package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgHomeZone;
import com.melrivio.quanorex.sdk.model.swg.SwgLayer;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MappingApi {

    /**
     * Get the map layers (stations and parkings as GeoJSON)
     * @return Call&lt;List&lt;SwgLayer&gt;&gt;
     */
    @GET("mapping/layers")
    Call<List<SwgLayer>> vversionMappingLayersGet();


    /**
     * Get the home zones
     * @return Call&lt;List&lt;SwgHomeZone&gt;&gt;
     */
    @GET("mapping/homezones")
    Call<List<SwgHomeZone>> vversionMappingHomezonesGet();

}
