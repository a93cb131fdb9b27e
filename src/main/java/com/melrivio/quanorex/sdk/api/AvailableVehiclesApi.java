package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgLocatedVehicle;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AvailableVehiclesApi {

    /**
     * Get the vehicles available in a city. A null filter is left out of the query.
     * @param cityId The id of the city (required)
     * @param modelIds The models to keep
     * @param optionIds The options the vehicles must have
     * @param energyTypes The energy types to keep
     * @param minEnergyLevel The lowest energy level
     * @param latitude The latitude of the user ("null" when unknown)
     * @param longitude The longitude of the user ("null" when unknown)
     * @return Call&lt;List&lt;SwgLocatedVehicle&gt;&gt;
     */
    @GET("availableVehicles/{cityId}")
    Call<List<SwgLocatedVehicle>> vversionAvailableVehiclesByCityIdGet(@Path("cityId") String cityId, @Query("modelIds") List<Integer> modelIds, @Query("optionIds") List<Integer> optionIds, @Query("energyTypes") List<String> energyTypes, @Query("minEnergyLevel") Integer minEnergyLevel, @Query("latitude") String latitude, @Query("longitude") String longitude);

}
