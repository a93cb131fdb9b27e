package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgPricing;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PricingApi {

    /**
     * Get a pricing
     * @param pricingId The id of the pricing (required)
     * @return Call&lt;SwgPricing&gt;
     */
    @GET("pricings/{pricingId}")
    Call<SwgPricing> getPriceById(@Path("pricingId") String pricingId);

}
