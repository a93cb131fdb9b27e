package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgReportDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgUploadItem;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleJourneyParameters;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleModel;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleOption;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VehicleApi {

    /**
     * Get the list of models available
     * @param serviceType The service type for which the models will be fetched
     * @return Call&lt;List&lt;SwgVehicleModel&gt;&gt;
     */
    @GET("models")
    Call<List<SwgVehicleModel>> vversionModelsGet(@Query("serviceType") String serviceType);
    

    /**
     * Get the list of options available
     * @param serviceType The service type for which the options will be fetched
     * @return Call&lt;List&lt;SwgVehicleOption&gt;&gt;
     */
    @GET("options")
    Call<List<SwgVehicleOption>> vversionOptionsGet(@Query("serviceType") String serviceType);
    

    /**
     * Get details for a given vehicle
     * @param id The id of the vehicle (required)
     * @return Call&lt;SwgVehicleDetails&gt;
     */
    @GET("vehicles/{id}")
    Call<SwgVehicleDetails> vversionVehiclesByIdGet(@Path("id") String id);
    

    /**
     * Start a journey on the vehicle
     * @param id The id of the vehicle (required)
     * @param journeyParams the journey params (required)
     * @return Call&lt;SwgJourney&gt;
     */
    @POST("vehicles/{id}/journey")
    Call<SwgJourney> vversionVehiclesByIdJourneyPost(@Path("id") String id, @Body SwgVehicleJourneyParameters journeyParams);
    

    /**
     * Pushes the reports of the journey.
     * @param vehicleId The id of the vehicle (required)
     * @param journeyId The id of the journey (required)
     * @param reports the journey&#39;s reports (required)
     * @return Call&lt;List&lt;SwgUploadItem&gt;&gt;
     */
    @Headers({
        "Content-Type:application/json"
    })
    @POST("vehicles/{vehicleId}/journeys/{journeyId}/reports")
    Call<List<SwgUploadItem>> vversionVehiclesByVehicleIdJourneysByJourneyIdReportsPost(@Path("vehicleId") String vehicleId, @Path("journeyId") String journeyId, @Body SwgReportDetails reports);
    

}
