/*
 * Turns an identity API token reply into the outcome of a sign-in attempt for CredentialsManager.
 * A 200 reply copies the tokens into the pending credentials and hands them to
 * ValidateCredentialsTask, which reports success or failure itself; every other case reports
 * failure to the caller's callback here. A 401 body is parsed as a two-factor error to choose the
 * error code and, in one case, to save the challenge details.
 */
package app.quanorex.api;

import com.google.gson.JsonSyntaxException;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.swg.Swg2FactorAuthenticationApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgApiToken;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import api.IdentityApiClient;

import app.util.AppContext;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TokenResponseCallback implements Callback<SwgApiToken> {
    public final CredentialsManager mManager;
    public final VlgCredentials mCredentials;
    /**
     * Caller's callback: receives every failure decided here, while success is reported by
     * ValidateCredentialsTask.
     */
    public final ApiCallback mCallback;
    /**
     * Supplies the Retrofit setup used to parse 401 error bodies.
     */
    public final IdentityApiClient apiClientContext;

    public TokenResponseCallback(CredentialsManager manager, VlgCredentials credentials, ApiCallback callback, IdentityApiClient context) {
        mManager = manager;
        mCredentials = credentials;
        mCallback = callback;
        apiClientContext = context;
    }
    @Override
    public void onResponse(Call<SwgApiToken> call, Response<SwgApiToken> response) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            SwgApiToken token = response.body();
            mCredentials.update(token.getAccessToken(),token.getRefreshToken(),token.getExpiry());
            // Validation runs as an AsyncTask of the manager; the credentials are stored and
            // activated only if it succeeds.
            mManager.new ValidateCredentialsTask(mCallback,mCredentials).execute(new Void[0]);
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            response.code();
            Swg2FactorAuthenticationApiError error = null;
            try {
                // The error body is decoded with this client's own converter for
                // Swg2FactorAuthenticationApiError.
                Retrofit retrofit = apiClientContext.createRetrofit(null);
                Converter<ResponseBody, Swg2FactorAuthenticationApiError> converter = retrofit.responseBodyConverter(Swg2FactorAuthenticationApiError.class, new Annotation[0]);
                ResponseBody resBodyOrig = response.errorBody();
                // string() consumes the body, so a new body is built from that text to give the
                // converter unread content.
                ResponseBody clone = ResponseBody.create(resBodyOrig.contentType(), resBodyOrig.string());
                // continue to deal with the cloned response body
                error = converter.convert(clone);
            } catch (IOException e) {
                // Any read or parse failure leaves error null, which falls through to CODE_1102.
                e.getMessage();
            } catch (IllegalArgumentException e) {
                e.getMessage();
            }catch (IllegalStateException e) {
                e.getMessage();
            } catch (JsonSyntaxException e){
                e.getMessage();
            }

            if (error != null) {
                if (error.getError() != null) {
                    // Ordinal 0 saves the challenge details and reports CODE_1103, and ordinal 1
                    // reports CODE_1104; any other value, a missing error field or an unparsed
                    // body gives CODE_1102.
                    switch (error.getError().ordinal()) {
                        case 0:
                            AppContext.saveTwoFactorDetails(error);
                            mCallback.onFailure(VlgErrorsEnum.CODE_1103);
                            break;

                        case 1:
                            mCallback.onFailure(VlgErrorsEnum.CODE_1104);
                            break;

                        default:
                            mCallback.onFailure(VlgErrorsEnum.CODE_1102);
                            break;
                    }
                } else {
                    mCallback.onFailure(VlgErrorsEnum.CODE_1102);
                }
            }else{
                mCallback.onFailure(VlgErrorsEnum.CODE_1102);
            }
        }else {
            // Any status other than 200 or 401 reports CODE_9999.
            mCallback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }

    @Override
    public void onFailure(Call<SwgApiToken> call, Throwable t) {
        // A transport failure, with no HTTP response, reports CODE_1003.
        t.getMessage();
        mCallback.onFailure(VlgErrorsEnum.CODE_1003);
    }
}
