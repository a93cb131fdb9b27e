package com.melrivio.quanorex.sdk.api;

import com.melrivio.quanorex.sdk.model.swg.SwgApiToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * OAuth2 token endpoint. The base URL is the token URL itself with a trailing "/", so the calls
 * post to "." (the base). A null field (the scope, when none is configured) is left out.
 */
public interface IdentityApi {

    /**
     * Get a guest token (client credentials grant)
     * @return Call&lt;SwgApiToken&gt;
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getGuestToken(@Field("scope") String scope, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType);


    /**
     * Renew a customer token (refresh token grant)
     * @return Call&lt;SwgApiToken&gt;
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getRefreshAccessToken(@Field("refresh_token") String refreshToken, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType);


    /**
     * Sign a customer in (password grant). The phone number and the two-factor code are sent
     * when given.
     * @return Call&lt;SwgApiToken&gt;
     */
    @FormUrlEncoded
    @POST(".")
    Call<SwgApiToken> getNewAccessToken(@Field("username") String username, @Field("password") String password, @Field("scope") String scope, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType, @Field("phone_number") String phoneNumber, @Field("code") String code);


    /**
     * Answer a two-factor challenge at the URL the challenge gave
     * @param url The absolute URL of the challenge (required)
     * @param sessionId The session of the challenge (required)
     * @param code The code the user received (required)
     * @return Call&lt;SwgApiToken&gt;
     */
    @FormUrlEncoded
    @POST
    Call<SwgApiToken> responseToChallenge(@Url String url, @Field("session_id") String sessionId, @Field("code") String code);

}
