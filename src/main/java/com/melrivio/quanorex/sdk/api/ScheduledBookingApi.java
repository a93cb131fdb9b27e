package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgAvailableRental;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSB;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBCreate;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBExtension;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBPatch;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Dates are UTC text in the API date format (CommonUtil.getApiDateTimeFormatter).
 */
public interface ScheduledBookingApi {

    /**
     * Get the bookings of the user
     * @return Call&lt;List&lt;SwgBookingSB&gt;&gt;
     */
    @GET("bookings")
    Call<List<SwgBookingSB>> getMyBookings();


    /**
     * Get the booking in progress, first
     * @return Call&lt;List&lt;SwgBookingSB&gt;&gt;
     */
    @GET("bookings/current")
    Call<List<SwgBookingSB>> getCurrentBookingRequest();


    /**
     * Create a booking
     * @param booking the booking (required)
     * @return Call&lt;SwgBookingSBRequest&gt;
     */
    @POST("bookings")
    Call<SwgBookingSBRequest> createBooking(@Body SwgBookingSBCreate booking);


    /**
     * Cancel a booking
     * @param id The id of the booking (required)
     * @return Call&lt;Void&gt;
     */
    @DELETE("bookings/{id}")
    Call<Void> cancelScheduledBooking(@Path("id") String id);


    /**
     * Get the models available per station of a city over a period
     * @param startDate The start of the period (required)
     * @param endDate The end of the period (required)
     * @param cityId The id of the city (required)
     * @return Call&lt;List&lt;SwgAvailableRental&gt;&gt;
     */
    @GET("availableRentals")
    Call<List<SwgAvailableRental>> getAvailableRentals(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("cityId") String cityId);


    /**
     * Change the end date of a booking
     * @param reference The id of the booking (required)
     * @param patch the new end date (required)
     * @return Call&lt;SwgBookingSB&gt;
     */
    @PATCH("bookings/{reference}")
    Call<SwgBookingSB> updateBookingRequest(@Path("reference") String reference, @Body SwgBookingSBPatch patch);


    /**
     * Get the latest end date a booking can be extended to
     * @param reference The id of the booking (required)
     * @return Call&lt;SwgBookingSBExtension&gt;
     */
    @GET("bookings/{reference}/extension")
    Call<SwgBookingSBExtension> getBookingRequestPossibleExtensionDate(@Path("reference") String reference);

}
