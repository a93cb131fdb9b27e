package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgTripDetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface JourneyApi {

    /**
     * Cancel the booking of a journey
     * @param id The id of the journey (required)
     * @return Call&lt;Void&gt;
     */
    @DELETE("journeys/{id}/booking")
    Call<Void> vversionJourneysByIdBookingDelete(@Path("id") String id);


    /**
     * Lock the vehicle during the trip
     * @param journeyId The id of the journey (required)
     * @param latitude The latitude of the user ("" when unknown)
     * @param longitude The longitude of the user ("" when unknown)
     * @return Call&lt;SwgJourney&gt;
     */
    @POST("journeys/{journeyId}/lock")
    Call<SwgJourney> vversionJourneysByJourneyIdLockPost(@Path("journeyId") String journeyId, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * Unlock the vehicle during the trip
     * @param journeyId The id of the journey (required)
     * @param latitude The latitude of the user ("" when unknown)
     * @param longitude The longitude of the user ("" when unknown)
     * @return Call&lt;SwgJourney&gt;
     */
    @DELETE("journeys/{journeyId}/lock")
    Call<SwgJourney> vversionJourneysByJourneyIdLockDelete(@Path("journeyId") String journeyId, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * Pause the trip (stop-over)
     * @param id The id of the journey (required)
     * @param latitude The latitude of the user ("" when unknown)
     * @param longitude The longitude of the user ("" when unknown)
     * @return Call&lt;SwgExtendedJourney&gt;
     */
    @POST("journeys/{id}/pause")
    Call<SwgExtendedJourney> vversionJourneysByIdPausePost(@Path("id") String id, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * Resume the paused trip
     * @param id The id of the journey (required)
     * @param latitude The latitude of the user ("" when unknown)
     * @param longitude The longitude of the user ("" when unknown)
     * @return Call&lt;Void&gt;
     */
    @DELETE("journeys/{id}/pause")
    Call<Void> vversionJourneysByIdPauseDelete(@Path("id") String id, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * Start the trip of a booked journey
     * @param id The id of the journey (required)
     * @param latitude The latitude of the user ("" when unknown)
     * @param longitude The longitude of the user ("" when unknown)
     * @param tripDetails the checked options (required)
     * @return Call&lt;SwgJourney&gt;
     */
    @POST("journeys/{id}/trip")
    Call<SwgJourney> vversionJourneysByIdTripPost(@Path("id") String id, @Query("latitude") String latitude, @Query("longitude") String longitude, @Body SwgTripDetails tripDetails);


    /**
     * End the trip
     * @param id The id of the journey (required)
     * @return Call&lt;Void&gt;
     */
    @DELETE("journeys/{id}/trip")
    Call<Void> vversionJourneysByIdTripDelete(@Path("id") String id);


    /**
     * Send the checked options of the trip
     * @param id The id of the journey (required)
     * @param tripDetails the checked options (required)
     * @return Call&lt;SwgTripDetails&gt;
     */
    @POST("journeys/{id}/tripinformation")
    Call<SwgTripDetails> vversionJourneysByIdTripinformationPost(@Path("id") String id, @Body SwgTripDetails tripDetails);

}
