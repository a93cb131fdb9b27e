/*
 * Builds Retrofit clients whose OkHttp stack adds JSON, bearer-token and API-key headers and
 * renews the OAuth token, both before a request when the stored expiry has passed and after a 401
 * challenge. The constructor takes the base URL, client id, secret, scope, grant string and API
 * key from the statics, chosen by grant type. Renewal runs renewToken, then refreshTokenIfStale or
 * fetchGuestTokenIfStale, which serialize on tokenLock, then refreshAccessToken or
 * fetchGuestToken, which call the identity service through a separate bare Retrofit.
 */
package api;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.IdentityApi;
import com.melrivio.quanorex.sdk.config.ApiConfiguration;
import com.melrivio.quanorex.sdk.model.swg.SwgApiToken;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Authenticator;
import okhttp3.Route;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthApiBase {

    public static String guestBaseUrl;
    public static String customerBaseUrl;
    public static String defaultBaseUrl;

    /**
     * Read by the constructor for password and client-credentials grants, so it must be set before
     * such an instance is built.
     */
    public static ApiConfiguration appConfiguration;

    /**
     * Not used by the renewal methods, which keep the token captured before taking tokenLock in a
     * local variable, to tell whether another caller renewed meanwhile.
     */
    public String accessToken = "";
    public VlgCredentials credentials = null;

    /**
     * Static, so renewal is serialized across all instances.
     */
    public static final Object tokenLock = new Object();

    /**
     * Dispatches on base.credentials, which createRetrofit sets; any other grant type renews
     * nothing. Runs synchronously on the caller's thread.
     */
    public static void renewToken(AuthApiBase base) {
        if (base.credentials.getGrantType() == VlgCredentials.GRANTTYPE.Password) {
            base.refreshTokenIfStale();
        }
        else if (base.credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials) {
            base.fetchGuestTokenIfStale();
        }
    }

    public final String baseUrl;
    public final String clientId;
    public final String clientSecret;
    public final String scope;
    public final String grantType;
    public final String apiKey;

    /**
     * A non-null override always wins; otherwise the grant type picks, and an unknown grant gets
     * an empty URL. Example: IdentityApiClient passes defaultBaseUrl, so a password login uses it
     * unless it is null, in which case customerBaseUrl applies.
     */
    public AuthApiBase(VlgCredentials credentials, String overrideBaseUrl) {
        if (overrideBaseUrl != null) {
            this.baseUrl = overrideBaseUrl;
        } else {
            switch (credentials.getGrantType()) {
                case ClientCredentials:
                    this.baseUrl = guestBaseUrl;
                    break;
                case Password:
                    this.baseUrl = customerBaseUrl;
                    break;
                default:
                    this.baseUrl = "";
                    break;
            }
        }
        // Every branch, default included, must assign all five final fields or the constructor
        // does not compile.
        switch (credentials.getGrantType()) {
            case ClientCredentials:
                this.clientId = appConfiguration.getGuestClientId();
                this.clientSecret = appConfiguration.getGuestClientSecret();
                this.scope = appConfiguration.getGuestScope();
                this.grantType = "client_credentials";
                this.apiKey = appConfiguration.getGuestApiKey();
                break;
            case Password:
                this.clientId = appConfiguration.getCustomerClientId();
                this.clientSecret = appConfiguration.getCustomerClientSecret();
                this.scope = appConfiguration.getCustomerScope();
                this.grantType = "password";
                this.apiKey = appConfiguration.getCustomerApiKey();
                break;
            default:
                this.clientId = "";
                this.clientSecret = "";
                this.scope = "";
                this.grantType = "";
                this.apiKey = "";
                break;
        }
    }

    /**
     * Interceptors and the authenticator are installed only for non-null usrCredentials, which
     * also become this instance's credentials for renewal; without them requests get only the
     * timeouts.
     */
    public Retrofit createRetrofit(VlgCredentials usrCredentials) {
        GsonBuilder builder = new GsonBuilder();
        // Writes dates as ISO-8601 text in UTC and parses that text back; JSON null maps to null
        // both ways. Example: 10:00 at +02:00 is written as 08:00 with a Z suffix.
        builder.registerTypeAdapter(DateTime.class, new TypeAdapter() {
            @Override
            public void write(com.google.gson.stream.JsonWriter out, Object obj) throws IOException {
                DateTime date = (DateTime) obj;
                if (date == null) {
                    out.nullValue();
                } else {
                    out.value(date.withZone(DateTimeZone.UTC).toString());
                }
            }

            @Override
            public Object read(com.google.gson.stream.JsonReader in) throws IOException {
                if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String raw = in.nextString();
                return new DateTime(raw);
            }
        });
        Gson gson = builder.create();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        if (usrCredentials != null) {
            this.credentials = usrCredentials;
            client.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    usrCredentials.getLogin();
                    new Duration(null, credentials.getTokenvalidity()).getStandardSeconds();
                    chain.request().url().url().getPath();
                    // An expiry in the past triggers synchronous renewal before sending; the
                    // Authorization header is read afterwards, so it carries the renewed token
                    // when renewal succeeded.
                    if (credentials.getTokenvalidity().isBeforeNow()) {
                        usrCredentials.getLogin();
                        renewToken(AuthApiBase.this);
                    }
                    Chain realChain = chain;
                    Request request = realChain.request();
                    Request.Builder requestBuilder = request.newBuilder();
                    // header() replaces any value a service method already set for these names.
                    requestBuilder.header("Accept", "application/json");
                    requestBuilder.header("Content-type", "application/json");
                    requestBuilder.header("Connection", "close");
                    requestBuilder.header("Authorization", "bearer " + credentials.getAccesstoken());
                    requestBuilder.header("X-API-Key", apiKey);
                    // keep the original method and body
                    requestBuilder.method(request.method(), request.body());
                    return realChain.proceed(requestBuilder.build());
                }
            });
            // Added second, so it receives the request with these headers already applied.
            client.addInterceptor(MelrivioSdkManager.Network_Mgr.getNetworkInterceptor(credentials));

            // OkHttp calls this on a 401; returning a request retries it, and returning null hands
            // the 401 back to the caller.
            client.authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                    response.request().url().url().getPath();

                    // Example: the first 401 has no prior response, so the count is 1 and the
                    // token is renewed and the request retried; a second 401 has the first as its
                    // prior, so the count is 2 and the client gives up.
                    if (responseCount(response) >= 2) {
                        return null; // Give up, we've already failed to authenticate.
                    }
                    // A failed renewal leaves the old token in place, so the retry is sent with
                    // the same one.
                    renewToken(AuthApiBase.this);
                    Request.Builder requestBuilder = response.request().newBuilder();
                    requestBuilder.header("Authorization", "bearer " + credentials.getAccesstoken());
                    return requestBuilder.build();
                }

                private int responseCount(okhttp3.Response response) {
                    int result = 1;
                    while ((response = response.priorResponse()) != null) {
                        result++;
                    }
                    return result;
                }
            });

        }
        client.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        client.readTimeout(30000L, TimeUnit.MILLISECONDS);
        client.writeTimeout(30000L, TimeUnit.MILLISECONDS);

        return retrofitBuilder.client(client.build()).build();
    }

    /**
     * A new bare client per call, with no interceptors, no authenticator and default Gson, so a
     * token request cannot re-enter renewal; its calls are run with execute().
     */
    public IdentityApi createIdentityApi() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(defaultBaseUrl)
                .addConverterFactory(GsonConverterFactory.create());

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        return retrofitBuilder.client(client.build()).build().create(IdentityApi.class);

    }

    /**
     * The token is captured before waiting for the lock; a mismatch inside means another caller
     * renewed meanwhile, so no second request is made. Example: two requests find the expiry
     * passed; the first fetches and the token changes, and the second then skips. After a failed
     * fetch the token is unchanged, so the next waiter tries again.
     */
    public final void fetchGuestTokenIfStale() {
        String capturedToken = credentials.getAccesstoken();
        synchronized (tokenLock) {
            if (capturedToken.contentEquals(credentials.getAccesstoken())) {
                fetchGuestToken();
            }
        }
    }

    /**
     * Same check, keyed on the refresh token, which a successful refresh replaces.
     */
    public final void refreshTokenIfStale() {
        String capturedToken = credentials.getRefreshToken();
        synchronized (tokenLock) {
            if (capturedToken.contentEquals(credentials.getRefreshToken())) {
                refreshAccessToken();
            }
        }
    }

    /**
     * Sends the stored refresh token with the literal grant refresh_token rather than grantType.
     * Only a 200 with a body updates the credentials in place and stores them; another status or
     * an IOException leaves them unchanged.
     */
    public final void refreshAccessToken() {

        IdentityApi identityApi = createIdentityApi();
        Call<SwgApiToken> resp = identityApi.getRefreshAccessToken(credentials.getRefreshToken(), clientId, clientSecret, "refresh_token");

        try {
            SwgApiToken apiToken;
            Response<SwgApiToken> response = resp.execute();
            if (response.code() == 200 && response.body() != null) {
                apiToken = response.body();
                credentials.update(apiToken.getAccessToken(), apiToken.getRefreshToken(), apiToken.getExpiry());
                MelrivioSdkManager.Credentials_Mgr.storeCredentials(credentials);
            }
        } catch (IOException e) {
            e.getMessage();
        }
    }

    /**
     * Only a 200 with a body is handed, with the credentials, to
     * Credentials_Mgr.updateGuestAccount; any other outcome changes nothing here.
     */
    public final void fetchGuestToken() {
        IdentityApi identityApi = createIdentityApi();

        Call<SwgApiToken> response = identityApi.getGuestToken(scope, clientId, clientSecret, grantType);

        try {
            Response<SwgApiToken> resp = response.execute();
            if (resp.code() == 200 && resp.body() != null) {
                SwgApiToken apiToken = resp.body();
                MelrivioSdkManager.Credentials_Mgr.updateGuestAccount(credentials, apiToken);
            }
        } catch (IOException e) {
            e.getMessage();
        }
    }
}
