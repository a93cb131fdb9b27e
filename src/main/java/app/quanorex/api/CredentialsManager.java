/*
 * Tracks which stored account is active and switches between a guest session and a signed-in
 * customer. Sign-in calls build credentials without tokens, ask the identity API for a token, and
 * hand the reply to TokenResponseCallback; its ValidateCredentialsTask stores the credentials in
 * Realm and then activates them. Activation writes the active login to shared preferences, swaps
 * the SDK API client and pushes the credentials to credentialsSubject. getCurrentCredentials later
 * resolves that login back to its Realm row, so a row must be stored before it is activated.
 * Sign-out deletes the row, falls back to guest credentials and clears SDK journey, Bluetooth and
 * booking state.
 */
package app.quanorex.api;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.swg.Swg2FactorAuthenticationApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgApiToken;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;

import api.QuanorexApiClient;
import api.IdentityApiClient;

import app.data.rlm.RealmCredentials;
import app.reporting.ReportService;
import app.util.AppContext;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;

public class CredentialsManager {


    /**
     * Eager singleton, also returned by getInstance.
     */
    public static final CredentialsManager INSTANCE = new CredentialsManager();

    /**
     * Holds the last activated credentials and replays them to each new listener; only
     * setUserCredentials feeds it.
     */
    public final io.reactivex.subjects.BehaviorSubject<VlgCredentials> credentialsSubject = io.reactivex.subjects.BehaviorSubject.create();


    public static CredentialsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Restores the saved active account unless it is a guest. A guest account, or none at all,
     * leads to a fresh guest token request rather than reuse of the stored guest token.
     */
    public void init(){
        //get the current login info
        VlgCredentials credentials = getCurrentCredentials();
        if(credentials != null){
            if(credentials.getGrantType() != VlgCredentials.GRANTTYPE.ClientCredentials)
                setUserCredentials(credentials);
            else{
                signInAsGuest(new VoidApiCallback());
            }
        }else{
            signInAsGuest(new VoidApiCallback());
        }
    }

    /**
     * Returns the first stored row whose grantType equals grantType.toString(), wrapped in new
     * VlgCredentials, or null when none is stored.
     */
    public VlgCredentials getCredentialsByGrantType(VlgCredentials.GRANTTYPE grantType){
        RealmCredentials credentials = AppContext.findFirst(RealmCredentials.class,"grantType",grantType.toString());
        return (credentials == null) ? null : new VlgCredentials(credentials);
    }

    /**
     * Resolves the login saved under active_account_login to its Realm row; returns null when no
     * stored row has that login.
     */
    public VlgCredentials getCurrentCredentials(){
        SharedPreferences pref = AppContext.preferences;
        String currentAccountLogin = pref.getString("active_account_login","");
        RealmCredentials credentials =
                AppContext.findFirst(RealmCredentials.class,"login",currentAccountLogin);
        return (credentials == null) ? null : new VlgCredentials(credentials);
    }

    /**
     * Activates credentials in a fixed order: record the login as active, point the SDK API client
     * at them, update ReportService, and only then notify listeners, so the client is already
     * swapped when they hear of the change. It does not write the Realm row; callers store it
     * first.
     */
    public void setUserCredentials(VlgCredentials credentials){

        credentials.getLogin();
        AppContext.preferences.edit().putString("active_account_login",credentials.getLogin())
                .apply();

        MelrivioSdkManager.Api_Mgr.client = new QuanorexApiClient(credentials);

        ReportService.getInstance().setCredentials(credentials);

        credentialsSubject.onNext(credentials);
    }

    /**
     * Starts a password sign-in. The result reaches callback asynchronously, after the token is
     * fetched and the profile check in ValidateCredentialsTask passes; phoneNumber and code2FA are
     * sent with the token request as given.
     */
    public void signInAsCustomer(String email, String password,String phoneNumber, String code2FA
            , final ApiCallback<Void> callback) {
        // Token fields start empty (0 and nulls) and are filled by TokenResponseCallback from the
        // token reply.
        final VlgCredentials credentials = new VlgCredentials(
                email, VlgCredentials.GRANTTYPE.Password, 0, null, null);
        IdentityApiClient apiClient = new IdentityApiClient(credentials);
        // Clears any saved two-factor details by passing null, before this attempt can save new
        // ones.
        AppContext.saveTwoFactorDetails(null);
        TokenResponseCallback callbackToken = new TokenResponseCallback(
                this, credentials, callback,apiClient);
        Call<SwgApiToken> call = apiClient.createIdentityApi().getNewAccessToken(
                email,password,apiClient.scope,apiClient.clientId,
                apiClient.clientSecret, apiClient.grantType
                ,phoneNumber,code2FA);
        call.enqueue(callbackToken);

    }

    /**
     * Uses the stored guest credentials, if any, as the session to fall back to.
     */
    public void signOut(VlgCredentials credentials) {
        VlgCredentials guestCredentials = getCredentialsByGrantType(VlgCredentials.GRANTTYPE.ClientCredentials);
        signOut(credentials,guestCredentials);
    }

    /**
     * If credentials is the active account, the session moves to guestCredentials, or to a fresh
     * guest sign-in when there is none. The Realm delete and the SDK cleanup below run for any
     * non-null credentials, active or not.
     */
    public void signOut(VlgCredentials credentials ,  VlgCredentials guestCredentials) {
        if(credentials == null) {
            return;
        }
        if(getCurrentCredentials() != null) {
            if (getCurrentCredentials().equals(credentials)) {
                if (guestCredentials == null)
                    signInAsGuest(new VoidApiCallback());
                else{
                    setUserCredentials(guestCredentials);
                }
            }
        }
        // With stored guest credentials the switch is done before this delete. A fresh guest
        // sign-in finishes later, so until it does the active login names a deleted row and
        // getCurrentCredentials returns null.
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new CredentialsClearTransaction(this, credentials));
        mRealm.close();

        // SDK clean process
        MelrivioSdkManager.Journey_Mgr.clearJourney();
        MelrivioSdkManager.Journey_Mgr.clearJourneyVehicle();
        MelrivioSdkManager.Bluetooth_Mgr.destroyConnection();
        MelrivioSdkManager.Booking_Mgr_SB.setBookings(new ArrayList());

        credentials.getLogin();
    }

    /**
     * Requests a client-credentials token for the fixed guest login. On success
     * ValidateCredentialsTask skips the profile check for this grant type, then stores and
     * activates the guest credentials.
     */
    public void signInAsGuest(final ApiCallback<Void> callback) {
        VlgCredentials credentials = new VlgCredentials("guest_user@quanorex.example",
                VlgCredentials.GRANTTYPE.ClientCredentials, 0, null, null);
        IdentityApiClient api = new IdentityApiClient(credentials);
        TokenResponseCallback callbackToken = new TokenResponseCallback(this, credentials, callback,api);

        Call<SwgApiToken> call = api.createIdentityApi().getGuestToken(api.scope,api.clientId,
                api.clientSecret, api.grantType);
        call.enqueue(callbackToken);
    }

    /**
     * Applies a new guest token, stores the row, then activates it; storing first lets
     * getCurrentCredentials find the active row.
     */
    public void updateGuestAccount(VlgCredentials credentials, SwgApiToken token) {

        credentials.update(token.getAccessToken(),token.getRefreshToken(),token.getExpiry());
        credentials.getLogin();

        storeCredentials(credentials);

        setUserCredentials(credentials);

    }


    /**
     * Inner class, so it can call the manager's storeCredentials and setUserCredentials. It checks
     * the credentials off the main thread and reports on callback either through onPostExecute
     * (success) or through onCancelled (failure).
     */
    public class ValidateCredentialsTask extends AsyncTask<Void, Void, VlgCredentials> {
        /**
         * Error passed to onFailure; stays CODE_9999 unless the profile check sets CODE_1003.
         */
        public VlgErrorsEnum errorType = VlgErrorsEnum.CODE_9999;
        public final ApiCallback<Void> callback;
        public final VlgCredentials credentials;

        public ValidateCredentialsTask(ApiCallback<Void> callback, VlgCredentials credentials) {
            this.callback = callback;
            this.credentials = credentials;
        }

        @Override
        public VlgCredentials doInBackground(Void... params) {
            // Authentication on the server is not required.
            if ((this.credentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials)) {
                return this.credentials;
            }
           // Fetches the user synchronously with the new tokens; a null profile counts as a failed
           // check.
           VlgUser profile = MelrivioSdkManager.Api_Mgr.getUserSync(credentials);
            if (profile == null){
                errorType = VlgErrorsEnum.CODE_1003;
                // cancel(false) makes AsyncTask call onCancelled instead of onPostExecute once
                // this method returns; false lets the running work finish.
                cancel(false);
                return null;
            }
            return this.credentials;
        }

        @Override
        public void onCancelled() {
            callback.onFailure(errorType);
        }

        @Override
        public void onPostExecute(VlgCredentials credentials) {
            if (credentials != null) {
                credentials.getLogin();
                storeCredentials(credentials);
                setUserCredentials(credentials);
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Inserts or replaces the row built from credentials in its own write transaction on the
     * default Realm instance, then closes that instance.
     */
    public void storeCredentials(VlgCredentials credentials) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(new RealmCredentials(credentials), new ImportFlag[0]);
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * True only when an active account exists and it signed in with a password; a guest or a
     * missing account gives false. getCurrentCredentials is read twice, each time a Realm lookup.
     */
    public boolean isAuthenticatedUser() {
        return getCurrentCredentials()!=null && getCurrentCredentials().getGrantType() == VlgCredentials.GRANTTYPE.Password;
    }


    /**
     * Delivers on the Android main thread, and a new listener first receives the current
     * credentials if any were activated. The caller owns the returned Disposable.
     */
    public Disposable listenActiveCredential(Consumer<VlgCredentials> consumer) {
        return credentialsSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Answers a two-factor challenge kept in preferences from an earlier sign-in attempt: the
     * stored JSON gives the URL and session id, and the code is sent there. The token reply then
     * goes through TokenResponseCallback like a normal sign-in.
     */
    public void twoFactorChallengeResponse(String code, String login,final ApiCallback<Void> callback) {
        final VlgCredentials credentials = new VlgCredentials(
                login, VlgCredentials.GRANTTYPE.Password, 0, null, null);
        IdentityApiClient apiClient = new IdentityApiClient(credentials);

        Swg2FactorAuthenticationApiError error = null;
        String errorJoson = AppContext.preferences.getString("two_factor_auth_details","");
        if(!TextUtils.isEmpty(errorJoson)){
            error = new Gson().fromJson(errorJoson,Swg2FactorAuthenticationApiError.class);
        }
        // With no saved challenge it fails at once with CODE_9999 and sends no request.
        if (error == null) {
            callback.onFailure(VlgErrorsEnum.CODE_9999);
            return;
        }
        String url = error.getUrl();
        String sessionId = error.getSessionId();

        TokenResponseCallback callbackToken = new TokenResponseCallback(
                this, credentials, callback,apiClient);

        Call<SwgApiToken> call = apiClient.createIdentityApi().responseToChallenge(url,sessionId,code);
        call.enqueue(callbackToken);
    }
}
