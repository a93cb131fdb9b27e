package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.quanorex.sdk.model.swg.SwgPinCode;
import com.melrivio.quanorex.sdk.model.swg.SwgPostTermsOfUse;
import com.melrivio.quanorex.sdk.model.swg.SwgReferralDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * Get the signed-in user
     * @return Call&lt;SwgUser&gt;
     */
    @GET("user")
    Call<SwgUser> vversionUserGet();


    /**
     * Get the referral details of the signed-in user
     * @return Call&lt;SwgReferralDetails&gt;
     */
    @GET("user/referralDetails")
    Call<SwgReferralDetails> userReferralDetailsGet();


    /**
     * Set the pin code of the signed-in user
     * @param pinCode the pin code (required)
     * @return Call&lt;Void&gt;
     */
    @POST("user/pinCode")
    Call<Void> sendPinCode(@Body SwgPinCode pinCode);


    /**
     * Get the current journey of the user
     * @param extended Whether the vehicle state and the allowed actions are included
     * @param latitude The latitude of the user ("" when unknown)
     * @param longitude The longitude of the user ("" when unknown)
     * @return Call&lt;SwgExtendedJourney&gt;
     */
    @GET("user/currentJourney")
    Call<SwgExtendedJourney> vversionUserCurrentJourneyGet(@Query("extended") Boolean extended, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * Get the vehicle of the current journey
     * @param latitude The latitude of the user ("" when unknown)
     * @param longitude The longitude of the user ("" when unknown)
     * @return Call&lt;SwgLocatedVehicle&gt;
     */
    @GET("user/currentJourney/vehicle")
    Call<SwgLocatedVehicle> vversionUserCurrentJourneyVehicleGet(@Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * Accept the terms of use of a city
     * @param termsOfUse the city whose terms are accepted (required)
     * @return Call&lt;Void&gt;
     */
    @POST("termsOfUse")
    Call<Void> vversionTermsOfUsePost(@Body SwgPostTermsOfUse termsOfUse);

}
