package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.quanorex.sdk.model.swg.SwgScheduledBookingParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TripScheduleApi {

    /**
     * Get the scheduled trips of the user
     * @return Call&lt;List&lt;SwgScheduledBooking&gt;&gt;
     */
    @GET("tripSchedules")
    Call<List<SwgScheduledBooking>> getScheduledTrips();


    /**
     * Schedule a trip
     * @param params the start date, place and radius (required)
     * @return Call&lt;SwgScheduledBooking&gt;
     */
    @POST("tripSchedules")
    Call<SwgScheduledBooking> createScheduledTrip(@Body SwgScheduledBookingParams params);


    /**
     * Cancel a scheduled trip
     * @param id The id of the scheduled trip (required)
     * @return Call&lt;SwgScheduledBooking&gt;
     */
    @DELETE("tripSchedules/{id}")
    Call<SwgScheduledBooking> cancelScheduledBookingTrip(@Path("id") String id);

}
