/*
 * Connects a generated REST client to the SDK's own model types. Each public request method checks
 * that client is set, enqueues a Retrofit call, converts the Swg response models into Vlg models,
 * writes them into the MelrivioSdkManager caches and reports to an ApiCallback, with a
 * VlgErrorsEnum on failure. State is shared through the single instance, its client field and the
 * homeZonesDetailsLoading flag. Several conversions look up stations, vehicle models, cities or
 * the last parking list in those caches, so the calls that fill them must finish first or the
 * affected items are dropped or left unresolved. Error bodies are decoded by parseErrorBody, and
 * static helpers at the end map pricing and scheduled-booking models.
 */
package app.quanorex.api;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.swg.SwgAvailableRental;
import com.melrivio.quanorex.sdk.model.swg.SwgAvailableRentalModel;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingBusinessApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSB;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBCreate;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBExtension;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBPatch;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBRequest;
import com.melrivio.quanorex.sdk.model.swg.SwgCity;
import com.melrivio.quanorex.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgHomeZone;
import com.melrivio.quanorex.sdk.model.swg.SwgHomeZonesDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgJourneyApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgLayer;
import com.melrivio.quanorex.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.quanorex.sdk.model.swg.SwgOverMileage;
import com.melrivio.quanorex.sdk.model.swg.SwgPinCode;
import com.melrivio.quanorex.sdk.model.swg.SwgPostTermsOfUse;
import com.melrivio.quanorex.sdk.model.swg.SwgPricing;
import com.melrivio.quanorex.sdk.model.swg.SwgPricingInfo;
import com.melrivio.quanorex.sdk.model.swg.SwgPricingPackage;
import com.melrivio.quanorex.sdk.model.swg.SwgPricingParameters;
import com.melrivio.quanorex.sdk.model.swg.SwgReferralDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgReportDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.quanorex.sdk.model.swg.SwgScheduledBookingParams;
import com.melrivio.quanorex.sdk.model.swg.SwgServiceThemeConfig;
import com.melrivio.quanorex.sdk.model.swg.SwgServiceThemes;
import com.melrivio.quanorex.sdk.model.swg.SwgTaxRate;
import com.melrivio.quanorex.sdk.model.swg.SwgTripDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgUnitPrice;
import com.melrivio.quanorex.sdk.model.swg.SwgUnlockFee;
import com.melrivio.quanorex.sdk.model.swg.SwgUploadItem;
import com.melrivio.quanorex.sdk.model.swg.SwgUser;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleJourneyParameters;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleModel;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleOption;
import com.melrivio.quanorex.sdk.model.vlg.VlgAvailableRental;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingExtension;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingRequest;
import com.melrivio.quanorex.sdk.model.vlg.VlgCity;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgHomeZone;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgLayer;
import com.melrivio.quanorex.sdk.model.vlg.VlgOverMileage;
import com.melrivio.quanorex.sdk.model.vlg.VlgParking;
import com.melrivio.quanorex.sdk.model.vlg.VlgPricing;
import com.melrivio.quanorex.sdk.model.vlg.VlgPricingPackage;
import com.melrivio.quanorex.sdk.model.vlg.VlgPricingParameters;
import com.melrivio.quanorex.sdk.model.vlg.VlgReferralDetails;
import com.melrivio.quanorex.sdk.model.vlg.VlgScheduledBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgServiceThemeConfig;
import com.melrivio.quanorex.sdk.model.vlg.VlgServiceThemes;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;
import com.melrivio.quanorex.sdk.model.vlg.VlgTaxRate;
import com.melrivio.quanorex.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.quanorex.sdk.model.vlg.VlgUnitPriceEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUnlockFee;
import com.melrivio.quanorex.sdk.model.vlg.VlgUploadItem;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.GeoJSONObject;
import com.google.gson.Gson;
import api.QuanorexApiClient;
import app.data.rlm.RlmUser;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-call state apart from client and homeZonesDetailsLoading. Callbacks from enqueued
 * calls run later, on whatever thread Retrofit delivers them on, and read those same fields.
 */
public class QuanorexApi {
    /**
     * Created once when the class loads. getInstance hands out this same object, so every caller
     * that goes through it shares client and the loading flag.
     */
    public static final QuanorexApi instance = new QuanorexApi();
    /**
     * Stays null until it is assigned from outside. isInitialized tests it, and parseErrorBody
     * reaches its retrofit field to build error converters.
     */
    public QuanorexApiClient client = null;
    /**
     * Set when a zones-details request starts, and cleared on transport failure or at the end of
     * handleHomeZonesDetailsResponse. While it is true, getHomeZonesDetails returns without
     * sending a request or calling back.
     */
    public boolean homeZonesDetailsLoading = false;


    public static QuanorexApi getInstance() {
        return instance;
    }

    public void init() {

    }

    /**
     * Most request methods begin with this check and return silently when it is false, so their
     * callback then receives neither onSuccess nor onFailure. Callers that need an answer should
     * check this first.
     */
    public boolean isInitialized() {
        return (client != null);
    }

    /**
     * Fetches the city list and keeps only the cities whose isValid() is true. It replaces the
     * Cities_Mgr store with the result and hands the same list to the callback.
     */
    public void getCities(final ApiCallback<List<VlgCity>> callback) {
        if (!isInitialized())
            return;

        client.cityApi.vversionCitiesGet().enqueue(new Callback<List<SwgCity>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgCity>> call, @NonNull Response<List<SwgCity>> response) {
                if (response.code() == 200) {
                    // Example: three cities returned, one of them failing isValid(), give a
                    // two-element list that is both stored and passed on.
                    List<VlgCity> citiesList = new ArrayList<>();
                    for (SwgCity city: response.body()) {
                        if (!city.isValid())
                            continue;
                        citiesList.add(new VlgCity(city));
                    }
                    // Stored before the callback, so code reacting to onSuccess already finds
                    // these cities through Cities_Mgr lookups such as getCityFromId.
                    MelrivioSdkManager.Cities_Mgr.storeCities(citiesList);
                    callback.onSuccess(citiesList);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    // A 204 carries no body, so an empty list is stored instead. This clears any
                    // cities cached by an earlier call rather than leaving them in place.
                    List<VlgCity> citiesList = new ArrayList<>();
                    MelrivioSdkManager.Cities_Mgr.storeCities(citiesList);
                    callback.onSuccess(citiesList);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
            @Override
            public void onFailure(@NonNull Call<List<SwgCity>> call, @NonNull Throwable t) {
                // Transport errors, where no HTTP response arrives at all, collapse into the same
                // generic CODE_9999 as unexpected status codes.
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Loads the signed-in user's profile. Only credentials with the Password grant type may call
     * it, and a fetched user is persisted through saveCurrentUser before the callback fires.
     */
    public void getUser(final ApiCallback<VlgUser> callback) {
        if (!isInitialized())
            return;

        // Credentials are read at call time, so a change of grant type takes effect on the next
        // call.
        VlgCredentials.GRANTTYPE credType = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getGrantType();
        if (credType == VlgCredentials.GRANTTYPE.Password) {
            client.userApi.vversionUserGet().enqueue(new Callback<SwgUser>() {
                @Override
                public void onResponse(@NonNull Call<SwgUser> call, @NonNull Response<SwgUser> response) {
                    // Requires exactly 200 and a body that reports itself valid. Any other status,
                    // or an invalid body, ends in CODE_9999 and nothing is saved.
                    if (response.code() == 200 && response.body().isValid()) {
                        VlgUser user = new VlgUser(response.body());
                        // Saving first means getCurrentUser already returns this user inside
                        // onSuccess.
                        saveCurrentUser(user);
                        callback.onSuccess(user);
                    } else
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
        
                @Override
                public void onFailure(@NonNull Call<SwgUser> call, @NonNull Throwable t) {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
        } else {
            // Here the callback runs synchronously, before getUser returns, whereas every other
            // outcome arrives later from the enqueued call.
            callback.onFailure(VlgErrorsEnum.CODE_1102);
        }
    }

    @Nullable
    public VlgUser getUserSync(VlgCredentials oauthCredentials) {
        // Uses a fresh client built from the passed credentials, not the shared client. It
        // therefore works before isInitialized() is true and does not depend on the current
        // credentials.
        QuanorexApiClient apiClient = new QuanorexApiClient(oauthCredentials);
        try {
            // execute() blocks the calling thread until the response or an I/O error arrives, so
            // this must only be called where blocking is allowed.
            Response<SwgUser> response = apiClient.userApi.vversionUserGet().execute();
            // isSuccessful() accepts any 2xx status, unlike getUser, which needs exactly 200. The
            // body must also pass isValid().
            if (response.isSuccessful() && response.body().isValid())
                return new VlgUser(response.body());
        } catch (IOException e) {
            // the request could not be performed
        } catch (JsonSyntaxException e) {
            // Malformed JSON in the body ends up here and falls through to the null result.
            e.getMessage();
        }

        // Null covers every failure path: an I/O error, a non-2xx status, an invalid user or
        // unparseable JSON.
        return null;
    }

    @Nullable
    public VlgUser getCurrentUser() {
        // Reads the persisted RlmUser rows and takes the first one as the current user. An empty
        // or null result yields null.
        List users = app.util.AppContext.findAll(RlmUser.class);
        if (users != null && users.size() >= 1)
            return new VlgUser((RlmUser) users.get(0));
        return null;
    }

    /**
     * Fetches the user's referral details. A 204 is reported as success with a null value, so
     * onSuccess handlers must accept null.
     */
    public void getUserReferralDetails(final ApiCallback<VlgReferralDetails> callback) {
        if (!isInitialized())
            return;

        client.userApi.userReferralDetailsGet().enqueue(new Callback<SwgReferralDetails>() {
            @Override
            public void onResponse(@NonNull Call<SwgReferralDetails> call, @NonNull Response<SwgReferralDetails> response) {
                if (response.code() == 200) {
                    VlgReferralDetails referralDetails = new VlgReferralDetails(response.body());
                    callback.onSuccess(referralDetails);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    callback.onSuccess(null);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
    
            @Override
            public void onFailure(@NonNull Call<SwgReferralDetails> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    public void saveCurrentUser(final @NonNull VlgUser user) {
        // Opens the default Realm and writes inside one transaction. The instance is closed
        // afterwards because each getDefaultInstance() call has to be balanced by close().
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RlmUser rlmUser = new RlmUser(user);
        // copyToRealmOrUpdate replaces a stored object that has the same primary key instead of
        // inserting a second one.
        realm.copyToRealmOrUpdate(rlmUser);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Sends a PIN code for the current user. It is gated on the Password grant type exactly like
     * getUser, and otherwise answers CODE_1102 synchronously.
     */
    public void sendPinCode(final String pinCode, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        SwgPinCode swgPinCode = new SwgPinCode();
        swgPinCode.setPinCode(pinCode);
        VlgCredentials.GRANTTYPE credType = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getGrantType();

        if (credType == VlgCredentials.GRANTTYPE.Password) {
            client.userApi.sendPinCode(swgPinCode).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    int code = response.code();
                    // Only 200 counts as success. Any other status, including 204, is CODE_9999.
                    if (code == 200) {
                        callback.onSuccess(null);
                    } else
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
    
                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
        } else {
            callback.onFailure(VlgErrorsEnum.CODE_1102);
        }
    }

    /**
     * Finds a scheduled trip by downloading all scheduled trips and scanning them, so its cost
     * grows with the number of trips the user has.
     */
    public void findScheduledTripByBookingId(@NonNull  final String bookingId, final ApiCallback<VlgScheduledBooking> callback) {
        if (!isInitialized())
            return;

        client.tripScheduleApi.getScheduledTrips().enqueue(new Callback<List<SwgScheduledBooking>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgScheduledBooking>> call, @NonNull Response<List<SwgScheduledBooking>> response) {
                    // A non-2xx response fails before any scan. A 2xx response with a null body
                    // skips the loop and reports success with null.
                    if (!response.isSuccessful()) {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                        return;
                    }
                    if (response.body() != null)
                    for (SwgScheduledBooking booking : response.body()) {
                        // The match is on the trip's journeyId, not on its own id. Example: with
                        // trips {id s1, journeyId j7} and {id s2, journeyId null}, bookingId j7
                        // returns the s1 trip. The first match in response order wins.
                        if (booking != null && booking.getJourneyId() != null && booking.getJourneyId().equals(bookingId)) {
                            callback.onSuccess(toScheduledBooking(booking));
                            return;
                        }
                    }
                    // Finding no match is not an error: the callback gets onSuccess(null).
                    callback.onSuccess(null);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgScheduledBooking>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Returns the first scheduled trip whose status is CONFIRMED, in server order, or null when
     * there is none. The list conversion is delegated to ScheduledBookingCallback.
     */
    public void getFirstConfirmedScheduledTrip(final ApiCallback<VlgScheduledBooking> callback) {
        if (!isInitialized())
            return;

        Call<List<SwgScheduledBooking>> scheduledCall = client.tripScheduleApi.getScheduledTrips();

        // Adapts ScheduledBookingCallback's list result to the caller's single-item callback.
        ApiCallback<List<VlgScheduledBooking>> apiCallback = new ApiCallback<List<VlgScheduledBooking>>() {
            @Override
            public void onFailure(VlgErrorsEnum errorCode) {
                // The incoming error code is discarded and replaced by CODE_9999.
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
            @Override
            public void onSuccess(List<VlgScheduledBooking> scheduledBookings) {
                for (VlgScheduledBooking booking : scheduledBookings) {
                    // Null entries are skipped. Example: statuses [other, CONFIRMED, CONFIRMED]
                    // yield the second element.
                    if (booking != null && booking.getStatus().equals(VlgScheduledBooking.StatusEnum.CONFIRMED)) {
                        callback.onSuccess(booking);
                        return;
                    }
                }
                callback.onSuccess(null);
            }
        };

        scheduledCall.enqueue(new ScheduledBookingCallback(apiCallback));
    }

    /**
     * Passes the caller's callback straight to ScheduledBookingCallback, so the results and error
     * codes are whatever that class produces.
     */
    public void getAllScheduledTrips(final ApiCallback<List<VlgScheduledBooking>> callback) {
        if (!isInitialized())
            return;

        client.tripScheduleApi.getScheduledTrips().enqueue(new ScheduledBookingCallback(callback));
    }

    /**
     * Loads the map layers, wraps each one without any validity filter and replaces the
     * Parkings_Mgr layer store. A 204 stores an empty list.
     */
    public void getLayers(final ApiCallback<List<VlgLayer>> callback) {
        if (!isInitialized())
            return;

        client.mappingApi.vversionMappingLayersGet().enqueue(new Callback<List<SwgLayer>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgLayer>> call, @NonNull Response<List<SwgLayer>> response) {
                if (response.code() == 200) {
                    List<VlgLayer> layersList = new ArrayList<>();
                    for (SwgLayer layer : response.body()) {
                        layersList.add(new VlgLayer(layer));
                    }

                    MelrivioSdkManager.Parkings_Mgr.storeLayers(layersList);
                    callback.onSuccess(layersList);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgLayer> layersList = new ArrayList<>();
                    MelrivioSdkManager.Parkings_Mgr.storeLayers(layersList);
                    callback.onSuccess(layersList);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgLayer>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Loads home zones and drops repeated ids, keeping the first occurrence, before replacing the
     * HomeZones_Mgr store.
     */
    public void getHomeZones(final ApiCallback<List<VlgHomeZone>> callback) {
        if (!isInitialized())
            return;

        client.mappingApi.vversionMappingHomezonesGet().enqueue(new Callback<List<SwgHomeZone>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgHomeZone>> call, @NonNull Response<List<SwgHomeZone>> response) {
                if (response.code() == 200) {
                    List<VlgHomeZone> homezoneList = new ArrayList<>();
                    for (SwgHomeZone homezone : response.body()) {
                        // Each incoming zone is compared with every zone kept so far, so the work
                        // grows with the square of the list size. Example: ids A, B, A, C produce
                        // [A, B, C].
                        final Boolean[] alreadyAdded = { false };
                        for (VlgHomeZone existingHomeZone : homezoneList) {
                            if (existingHomeZone.getId().equals(homezone.getId()))
                                alreadyAdded[0] = true;
                        }
                        if (!alreadyAdded[0])
                            homezoneList.add(new VlgHomeZone(homezone));
                    }
                    // saveHomeZones receives the de-duplicated list, which is the same instance
                    // passed to the callback.
                    MelrivioSdkManager.HomeZones_Mgr.saveHomeZones(homezoneList);
                    callback.onSuccess(homezoneList);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgHomeZone> homezoneList = new ArrayList<>();
                    MelrivioSdkManager.HomeZones_Mgr.saveHomeZones(homezoneList);
                    callback.onSuccess(homezoneList);
                }  else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgHomeZone>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Refreshes occupancy details for the cached parkings of one city. noEmptyStations chooses
     * between two endpoints whose responses share handleHomeZonesDetailsResponse.
     */
    public void getHomeZonesDetails(final String cityId, final boolean noEmptyStations, final ApiCallback<List<VlgParking>> callback) {
        // Combines the client check with the in-flight guard. A second call made while one is
        // loading is dropped silently, and its callback is never invoked.
        if (isInitialized() && !homeZonesDetailsLoading) {
            // Set before enqueueing, so any call made while the request is in flight sees it.
            homeZonesDetailsLoading = true;

            if (noEmptyStations) {
                // noEmptyStations true chooses the EmptyStations endpoint and false the plain one.
                // The handling afterwards is identical.
                client.zonesDetailsApi.zonesDetailsByCityIdEmptyStationsGet(cityId).enqueue(new Callback<List<SwgHomeZonesDetails>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<SwgHomeZonesDetails>> call, @NonNull Response<List<SwgHomeZonesDetails>> response) {
                        handleHomeZonesDetailsResponse(cityId, callback, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<SwgHomeZonesDetails>> call, @NonNull Throwable t) {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                        // On transport failure the flag is cleared here. For any HTTP response the
                        // handler clears it instead.
                        homeZonesDetailsLoading = false;
                    }
                });
            }
            else {
                client.zonesDetailsApi.zonesDetailsByCityIdGet(cityId).enqueue(new Callback<List<SwgHomeZonesDetails>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<SwgHomeZonesDetails>> call, @NonNull Response<List<SwgHomeZonesDetails>> response) {
                        handleHomeZonesDetailsResponse(cityId, callback, response);
                    }
        
                    @Override
                    public void onFailure(@NonNull Call<List<SwgHomeZonesDetails>> call, @NonNull Throwable t) {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                        homeZonesDetailsLoading = false;
                    }
                });
            }

        }
    }

    /**
     * Applies zone details to the parking list last loaded into Parkings_Mgr, mutating those
     * parking objects in place. It then stores them under cityId and returns them.
     */
    public void handleHomeZonesDetailsResponse(final String cityId, final ApiCallback<List<VlgParking>> callback, final @NonNull Response<List<SwgHomeZonesDetails>> response) {
        if (response.code() == 200) {
            // Only parkings in this cached list are updated. Details for other ids are matched to
            // nothing and are not added.
            List<VlgParking> parkings = MelrivioSdkManager.Parkings_Mgr.getLastParkingList();
            // reset counters
            for (VlgParking parking : parkings) {
                // Each parking is zeroed before matching, so a parking absent from the response
                // ends with 0 occupied spots instead of a stale count.
                parking.setOccupiedSpots(0);
                for (SwgHomeZonesDetails details: response.body()) {
                    // Every details entry is checked for every parking. Example: parkings P1 and
                    // P2 with details for P2 only leave P1 at 0 and give P2 the values applied by
                    // updateParkingsDetails.
                    if (details.getId().contentEquals(parking.getId()))
                        parking.updateParkingsDetails(details);
                }
            }
            MelrivioSdkManager.Parkings_Mgr.updateParkings(cityId, parkings);
            callback.onSuccess(parkings);
        } else {
            // Any status other than 200, including 204, is a failure here.
            callback.onFailure(VlgErrorsEnum.CODE_9999);
        }

        // Cleared after the callback has run. A getHomeZonesDetails call made from inside that
        // callback therefore still sees the flag set and is ignored.
        homeZonesDetailsLoading = false;
    }

    /**
     * Reads the same layers endpoint as getLayers but turns each layer's content into stations.
     * The content goes through Gson into a JSON string and is parsed as GeoJSON; only
     * FeatureCollection layers contribute features.
     */
    public void getAllStations(final ApiCallback<List<VlgStation>> callback) {
        if (!isInitialized())
            return;

        client.mappingApi.vversionMappingLayersGet().enqueue(new Callback<List<SwgLayer>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgLayer>> call, @NonNull Response<List<SwgLayer>> response) {
                if (response.code() == 200) {
                    List<VlgStation> stationsList = new ArrayList<>();

                    for (SwgLayer layer : response.body()) {
                        GeoJSONObject geoJsonObject = null;
                        try {
                            // toJsonTree serialises the content object, and getAsJsonObject throws
                            // IllegalStateException when that tree is not a JSON object. The catch
                            // below treats that like a GeoJSON parse error.
                            JsonElement content = new Gson()
                                    .toJsonTree(layer.getContent())
                                    .getAsJsonObject();

                            geoJsonObject = com.cocoahero.android.geojson.GeoJSON.parse(content.toString());
                        } catch (JSONException | IllegalStateException e) {
                            e.getMessage();
                            // One bad layer ends the whole call. The callback fails and nothing is
                            // saved, not even the layers already parsed.
                            callback.onFailure(VlgErrorsEnum.CODE_9999);
                            return;
                        }

                        // Other GeoJSON types, such as a single Feature or a bare geometry, are
                        // skipped without error.
                        if (geoJsonObject != null && geoJsonObject.getType().contentEquals("FeatureCollection")) {
                            final FeatureCollection features = (FeatureCollection)geoJsonObject;
                            for (com.cocoahero.android.geojson.Feature feature : features.getFeatures()) {
                                VlgStation station = new VlgStation(feature);
                                // Features whose VlgStation id is null or empty are left out.
                                if (!TextUtils.isEmpty(station.getId()))
                                    stationsList.add(station);
                            }
                        }
                    }
                    // The station cache is replaced only after all layers have been parsed.
                    // findStation in the booking methods reads this cache.
                    MelrivioSdkManager.Station_Mgr_SB.saveStations(stationsList);
                    callback.onSuccess(stationsList);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgStation> stationsList = new ArrayList<>();
                    MelrivioSdkManager.Station_Mgr_SB.saveStations(stationsList);
                    callback.onSuccess(stationsList);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgLayer>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Loads the user's bookings and keeps only those that can be fully resolved against the local
     * caches. Booking_Mgr_SB's list is replaced with the bookings that remain.
     */
    public void getMyBookings(final ApiCallback<List<VlgBooking>> callback) {
        if (!isInitialized())
            return;

        client.scheduledBookingApi.getMyBookings().enqueue(new Callback<List<SwgBookingSB>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgBookingSB>> call, @NonNull Response<List<SwgBookingSB>> response) {
                if (response.code() == 200) {
                    List<VlgBooking> bookingsList = new ArrayList<>();
                    for (SwgBookingSB booking : response.body()) {
                        // A booking needs an id, an end date and a status other than CANCELLED
                        // before it is considered at all.
                        if (booking.getId() != null && booking.getEndDate() != null && !booking.getStatus().equals(SwgBookingSB.StatusEnum.CANCELLED)) {
                            final VlgStation station = MelrivioSdkManager.Station_Mgr_SB.findStation(booking.getStationId());
                            final VlgVehicleModel vehicleModel = MelrivioSdkManager.VehicleModel_Mgr_SB.findModel(booking.getModelId());
                            final VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(booking.getCityId());
                            // All three lookups must succeed. Example: a booking whose model id is
                            // not in VehicleModel_Mgr_SB is dropped silently, so vehicle models,
                            // stations and cities must already be loaded.
                            if (station != null && vehicleModel != null && city != null)
                                bookingsList.add(new VlgBooking(booking, station, vehicleModel, city));
                        }
                    }
                    MelrivioSdkManager.Booking_Mgr_SB.setBookings(bookingsList);
                    callback.onSuccess(bookingsList);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgBooking> bookingsList = new ArrayList<>();
                    MelrivioSdkManager.Booking_Mgr_SB.setBookings(bookingsList);
                    callback.onSuccess(bookingsList);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgBookingSB>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Takes the first entry of the current booking-request list. An empty list, a non-200 status
     * and a transport failure all report CODE_1310, and an entry without an id reports CODE_1311.
     */
    public void getCurrentBookingRequest(final ApiCallback<VlgBooking> callback) {
        if (!isInitialized())
            return;

        client.scheduledBookingApi.getCurrentBookingRequest().enqueue(new Callback<List<SwgBookingSB>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgBookingSB>> call, @NonNull Response<List<SwgBookingSB>> response) {
                if (response.code() == 200 && !response.body().isEmpty()) {
                    // Entries after the first are ignored.
                    SwgBookingSB swgBooking = response.body().get(0);
                    if (swgBooking.getId() != null) {
                        // These lookups are not checked for null. The VlgBooking receives whatever
                        // the caches return for the given ids.
                        VlgStation station = MelrivioSdkManager.Station_Mgr_SB.findStation(swgBooking.getStationId());
                        VlgVehicleModel vehicleModel = MelrivioSdkManager.VehicleModel_Mgr_SB.findModel(swgBooking.getModelId());
                        VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(swgBooking.getCityId());
                        final VlgBooking vlgBooking = new VlgBooking(swgBooking, station, vehicleModel, city);
                        callback.onSuccess(vlgBooking);
                    } else
                        callback.onFailure(VlgErrorsEnum.CODE_1311);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_1310);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgBookingSB>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1310);
            }
        });
    }

    /**
     * Asks the server to schedule a trip at the given time within a radius of a point. The start
     * time is converted to UTC, and a 406 is reported as CODE_1212.
     */
    public void createScheduledTrip(@NonNull final DateTime dateTime, double latitude, double longitude, int radius, final ApiCallback<VlgScheduledBooking> callback) {
        if (!isInitialized())
            return;

        final SwgScheduledBookingParams params = new SwgScheduledBookingParams();
        params.setLatitude(latitude);
        params.setLongitude(longitude);
        // toDateTime(UTC) keeps the same instant and only changes the zone. Example: 10:00 at
        // +02:00 becomes 08:00 UTC.
        params.setStartDate(dateTime.toDateTime(DateTimeZone.UTC));
        params.setRadius(radius);

        client.tripScheduleApi.createScheduledTrip(params).enqueue(new Callback<SwgScheduledBooking>() {
            @Override
            public void onResponse(@NonNull Call<SwgScheduledBooking> call, @NonNull Response<SwgScheduledBooking> response) {
                if (response.code() == 200) {
                    callback.onSuccess(toScheduledBooking(response.body()));
                } else if (response.code() == 406) { // HTTP_NOT_ACCEPTABLE
                    callback.onFailure(VlgErrorsEnum.CODE_1212);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<SwgScheduledBooking> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Creates a booking request for a station, model, profile and service over a date range. The
     * dates are converted to UTC and sent as strings printed by CommonUtil's API formatter.
     */
    public void createBooking(@NonNull final DateTime startDate, @NonNull final DateTime endDate, final Integer modelId, final String stationId, final String profileId, final String serviceId, final String deBookingId, final ApiCallback<VlgBookingRequest> callback) {
        if (!isInitialized())
            return;

        // withZone keeps the instant, so the printed text describes UTC wall time whatever the
        // device's zone is.
        final DateTime startDateUtc = startDate.withZone(DateTimeZone.UTC);
        final DateTime endDateUtc = endDate.withZone(DateTimeZone.UTC);

        final SwgBookingSBCreate params = new SwgBookingSBCreate();
        params.setStartDate(CommonUtil.getApiDateTimeFormatter().print(startDateUtc));
        params.setEndDate(CommonUtil.getApiDateTimeFormatter().print(endDateUtc));
        params.setStationId(stationId);
        params.setModelId(modelId);
        params.setProfileId(profileId);
        params.setServiceId(serviceId);
        // The value passed as deBookingId is sent in the userId field.
        params.setUserId(deBookingId);

        client.scheduledBookingApi.createBooking(params).enqueue(new Callback<SwgBookingSBRequest>() {
            @Override
            public void onResponse(@NonNull Call<SwgBookingSBRequest> call, @NonNull Response<SwgBookingSBRequest> response) {
                if (response.code() == 200) {
                    final SwgBookingSBRequest swgBookingSBRequest = response.body();
                    // A 200 with no body still counts as success and is delivered as null.
                    callback.onSuccess(swgBookingSBRequest == null ? null : new VlgBookingRequest(response.body()));
                } else if (response.code() == 409) { // HTTP_CONFLICT
                    // A 409 conflict maps to CODE_1212, the same code createScheduledTrip uses for
                    // 406.
                    callback.onFailure(VlgErrorsEnum.CODE_1212);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<SwgBookingSBRequest> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Cancels a scheduled booking by id. On 200 the entire Booking_Mgr_SB list is cleared, not
     * just this booking, and a later getMyBookings call refills it.
     */
    public void cancelScheduledBooking(final String bookingId, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        client.scheduledBookingApi.cancelScheduledBooking(bookingId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 200) {
                    MelrivioSdkManager.Booking_Mgr_SB.clearBookings();
                    callback.onSuccess(null);
                }
                else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
    
            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Lists the rentals available at a station for a period. It produces one VlgAvailableRental
     * for each pair of a known station and a known model.
     */
    public void getAvailableRentals(@NonNull final DateTime startDate, @NonNull final DateTime endDate, String stationId, final ApiCallback<List<VlgAvailableRental>> callback) {
        if (!isInitialized())
            return;

        final DateTime startDateUtc = startDate.withZone(DateTimeZone.UTC);
        final DateTime endDateUtc = endDate.withZone(DateTimeZone.UTC);

        final DateTimeFormatter formatter = CommonUtil.getApiDateTimeFormatter();
        final Call<List<SwgAvailableRental>> call = client.scheduledBookingApi.getAvailableRentals(formatter.print(startDateUtc), formatter.print(endDateUtc), stationId);
        call.enqueue(new Callback<List<SwgAvailableRental>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgAvailableRental>> call, @NonNull Response<List<SwgAvailableRental>> response) {
                if (response.code() == 200) {
                    List<VlgAvailableRental> rentals = new ArrayList<>();
                    // Example: station S1 with models M1 and M2, plus an unknown station S2 with
                    // M3, give two rentals, S1/M1 and S1/M2. Unknown models are skipped the same
                    // way.
                    for (SwgAvailableRental swgAvailableRental : response.body()) {
                        VlgStation station = MelrivioSdkManager.Station_Mgr_SB.findStation(swgAvailableRental.getStationId());
                        if (station == null)
                            continue;
                        for (SwgAvailableRentalModel model : swgAvailableRental.getModels()) {
                            VlgVehicleModel vehicleModel = MelrivioSdkManager.VehicleModel_Mgr_SB.findModel(model.getModelId());
                            if (vehicleModel == null)
                                continue;
                            // The price from this response is written onto the VlgVehicleModel
                            // returned by findModel before the model is wrapped.
                            vehicleModel.setPrice(model.getModelPrice());
                            rentals.add(new VlgAvailableRental(station, vehicleModel, swgAvailableRental.getServiceId()));
                        }
                    }
                    // Only the 200 branch assigns rentals.
                    MelrivioSdkManager.VehicleModel_Mgr_SB.rentals = rentals;
                    callback.onSuccess(rentals);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgAvailableRental> rentals = new ArrayList<>();
                    callback.onSuccess(rentals);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgAvailableRental>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Moves a booking request's end date by PATCHing only endDate. On 200 the returned booking is
     * rebuilt with the cached station, model and city, none of which is null-checked.
     */
    public void updateBookingRequestEndDate(@NonNull final String reference, @NonNull final DateTime endDate, final ApiCallback<VlgBooking> callback) {
        if (!isInitialized())
            return;

        final DateTime endDateUtc = endDate.withZone(DateTimeZone.UTC);
        final DateTimeFormatter formatter = CommonUtil.getApiDateTimeFormatter();

        final SwgBookingSBPatch swgBookingSBPatch = new SwgBookingSBPatch();
        swgBookingSBPatch.setEndDate(formatter.print(endDateUtc));

        client.scheduledBookingApi.updateBookingRequest(reference, swgBookingSBPatch).enqueue(new Callback<SwgBookingSB>() {
            @Override
            public void onResponse(@NonNull Call<SwgBookingSB> call, @NonNull Response<SwgBookingSB> response) {
                if (response.code() == 200) {
                    final SwgBookingSB swgBooking = response.body();
                    final VlgStation station = MelrivioSdkManager.Station_Mgr_SB.findStation(swgBooking.getStationId());
                    final VlgVehicleModel vehicleModel = MelrivioSdkManager.VehicleModel_Mgr_SB.findModel(swgBooking.getModelId());
                    final VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(swgBooking.getCityId());
                    final VlgBooking vlgBooking = new VlgBooking(swgBooking, station, vehicleModel, city);
                    callback.onSuccess(vlgBooking);
                } else {
                    // Status errors report CODE_1302 while transport failures report CODE_1300, so
                    // callers can tell the two apart.
                    callback.onFailure(VlgErrorsEnum.CODE_1302);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgBookingSB> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1300);
            }
        });
    }

    /**
     * Asks how far a booking request may be extended. Success needs a 200 with a non-empty end
     * date.
     */
    public void getBookingRequestPossibleExtension(@NonNull final String reference, final ApiCallback<VlgBookingExtension> callback) {
        if (!isInitialized())
            return;

        client.scheduledBookingApi.getBookingRequestPossibleExtensionDate(reference).enqueue(new Callback<SwgBookingSBExtension>() {
            @Override
            public void onResponse(@NonNull Call<SwgBookingSBExtension> call, @NonNull Response<SwgBookingSBExtension> response) {
                if (response.code() == 200) {
                    final SwgBookingSBExtension swgBookingSBExtension = response.body();
                    // A 200 with a missing body or an empty end date gives CODE_1300, the same
                    // code as a transport failure. Other statuses give CODE_1301.
                    if (swgBookingSBExtension != null && !TextUtils.isEmpty(swgBookingSBExtension.getEndDate()))
                        callback.onSuccess(new VlgBookingExtension(swgBookingSBExtension));
                    else
                        callback.onFailure(VlgErrorsEnum.CODE_1300);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_1301);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgBookingSBExtension> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1300);
            }
        });
    }

    /**
     * Cancels a scheduled trip and returns its updated state, converted by toScheduledBooking. A
     * 204 is treated as a failure, CODE_9999, like any other non-200 status.
     */
    public void cancelScheduledTrip(@NonNull final String scheduledBookingId, final ApiCallback<VlgScheduledBooking> callback) {
        if (!isInitialized())
            return;

        client.tripScheduleApi.cancelScheduledBookingTrip(scheduledBookingId).enqueue(new Callback<SwgScheduledBooking>() {
            @Override
            public void onResponse(@NonNull Call<SwgScheduledBooking> call, @NonNull Response<SwgScheduledBooking> response) {
                if (response.code() == 200)
                    callback.onSuccess(toScheduledBooking(response.body()));
                else if (response.code() == 204) // HTTP_NO_CONTENT
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<SwgScheduledBooking> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Loads a city's vehicle models, skipping invalid ones. The result is stored in both
     * Vehicles_Mgr and VehicleModel_Mgr_SB, so both lookup paths see the same list.
     */
    public void getVehicleModels(@NonNull String cityId, final ApiCallback<List<VlgVehicleModel>> callback) {
        if (!isInitialized())
            return;

        client.vehicleApi.vversionModelsGet(cityId).enqueue(new Callback<List<SwgVehicleModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgVehicleModel>> call, @NonNull Response<List<SwgVehicleModel>> response) {
                if (response.code() == 200) {
                    List<VlgVehicleModel> vehicleModelList = new ArrayList<>();
                    for (SwgVehicleModel model : response.body()) {
                        if (!model.isValid())
                            continue;
                        SwgPricingInfo info = model.getPricingInfo();
                        // Models without pricing info get a null pricingId.
                        String pricingId = info != null ? info.getPricingId() : null;
                        // The icon URL is a format template: base + "/%1$s?" + token, where %1$s
                        // is a String.format positional slot for an icon name filled in later.
                        // Example: base b and token t give b/%1$s?t.
                        vehicleModelList.add(new VlgVehicleModel(model.getId(), model.getName(), VlgEnergyTypeEnum.fromValue(model.getEnergyType()), model.getAutonomy(), model.getSeats(), model.getIconsUrl() + "/%1$s?" + model.getTokenIconsUrl(), pricingId, null));
                    }
                    MelrivioSdkManager.Vehicles_Mgr.putVehicleModels(vehicleModelList);
                    MelrivioSdkManager.VehicleModel_Mgr_SB.saveModels(vehicleModelList);
                    callback.onSuccess(vehicleModelList);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgVehicleModel> vehicleModelList = new ArrayList<>();
                    // The 204 branch empties both stores as well.
                    MelrivioSdkManager.Vehicles_Mgr.putVehicleModels(vehicleModelList);
                    MelrivioSdkManager.VehicleModel_Mgr_SB.saveModels(vehicleModelList);
                    callback.onSuccess(vehicleModelList);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgVehicleModel>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Loads the options for one model, keeps only the valid ones and replaces the Vehicles_Mgr
     * options store. A 204 stores an empty list.
     */
    public void getVehicleOptions(String modelId, final ApiCallback<List<VlgVehicleOption>> callback) {
        if (!isInitialized())
            return;

        client.vehicleApi.vversionOptionsGet(modelId).enqueue(new Callback<List<SwgVehicleOption>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgVehicleOption>> call, @NonNull Response<List<SwgVehicleOption>> response) {
                if (response.code() == 200) {
                    List<VlgVehicleOption> vehicleOptionList = new ArrayList<>();
                    for (SwgVehicleOption opts : response.body()) {
                        if (!opts.isValid())
                            continue;
                        vehicleOptionList.add(new VlgVehicleOption(opts));
                    }
                    MelrivioSdkManager.Vehicles_Mgr.putVehicleOptions(vehicleOptionList);
                    callback.onSuccess(vehicleOptionList);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgVehicleOption> vehicleOptionList = new ArrayList<>();
                    MelrivioSdkManager.Vehicles_Mgr.putVehicleOptions(vehicleOptionList);
                    callback.onSuccess(vehicleOptionList);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgVehicleOption>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Fetches the current journey, with an optional position. The result, or an empty VlgJourney
     * on 204, replaces Journey_Mgr's journey.
     */
    public void getCurrentJourney(@Nullable Double latitude, @Nullable Double longitude, final ApiCallback<VlgJourney> callback) {
        if (!isInitialized())
            return;

        // Missing coordinates are sent as empty strings. Example: latitude 48.5 becomes "48.5" and
        // a null latitude becomes "".
        final String latString = latitude != null ? Double.toString(latitude) : "";
        final String lngString = longitude != null ? Double.toString(longitude) : "";

        client.userApi.vversionUserCurrentJourneyGet(true, latString, lngString).enqueue(new Callback<SwgExtendedJourney>() {
            @Override
            public void onResponse(@NonNull Call<SwgExtendedJourney> call, @NonNull Response<SwgExtendedJourney> response) {
                if (response.code() == 200) {
                    VlgJourney journey = new VlgJourney(response.body());
                    MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
                    callback.onSuccess(journey);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    // An empty journey, not null, stands for having no current journey, and it
                    // overwrites any journey held before.
                    VlgJourney journey = new VlgJourney();
                    MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
                    callback.onSuccess(journey);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<SwgExtendedJourney> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Books a vehicle for a service and profile. On success the new journey replaces
     * Journey_Mgr's; otherwise the status and the decoded error body are mapped to a
     * VlgErrorsEnum.
     */
    public void requestBooking(@NonNull String vehicleId, @NonNull String serviceId, @NonNull String profileId, final ApiCallback<VlgJourney> callback) {
        if (!isInitialized())
            return;

        client.vehicleApi.vversionVehiclesByIdJourneyPost(vehicleId, new SwgVehicleJourneyParameters(serviceId, profileId)).enqueue(new Callback<SwgJourney>() {
            @Override
            public void onResponse(@NonNull Call<SwgJourney> call, @NonNull Response<SwgJourney> response) {
                if (response.code() == 200) {
                    VlgJourney journey = new VlgJourney(response.body());
                    MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
                    callback.onSuccess(journey);
                } else {
                    // CODE_1210 is the fallback for statuses the switch does not list and for a
                    // 422 whose code does not match.
                    VlgErrorsEnum error = VlgErrorsEnum.CODE_1210;
                    switch (response.code()) {
                        case 406:
                        case 400:
                            // For 400 and 406 the body is decoded as SwgBookingBusinessApiError.
                            // If decoding fails the result is CODE_9999, and a decoded code
                            // outside the four handled values also gives CODE_9999.
                            SwgBookingBusinessApiError apiError = parseErrorBody(response.errorBody(), SwgBookingBusinessApiError.class);
                            if (apiError == null)
                                error = VlgErrorsEnum.CODE_9999;
                            else
                            if (apiError.getCode() == SwgBookingBusinessApiError.CodeEnum.INVALIDUSERSTATECOMPOSITE)
                                error = VlgErrorsEnum.CODE_1212;
                            else
                            if (apiError.getCode() == SwgBookingBusinessApiError.CodeEnum.USERPREAUTHREJECTED)
                                error = VlgErrorsEnum.CODE_1213;
                            else
                            if (apiError.getCode() == SwgBookingBusinessApiError.CodeEnum.USERPREAUTHADYENGENERICERROR)
                                error = VlgErrorsEnum.CODE_1214;
                            else
                            if (apiError.getCode() == SwgBookingBusinessApiError.CodeEnum.STATIONCLOSED)
                                error = VlgErrorsEnum.CODE_1215;
                            else
                                error = VlgErrorsEnum.CODE_9999;
                            break;
                        case 422:
                            // A 422 changes the outcome only when the decoded code sits at ordinal
                            // 13; a null or any other code keeps CODE_1210. Reordering the enum's
                            // constants would change which code matches.
                            SwgBookingBusinessApiError apiError2 = parseErrorBody(response.errorBody(), SwgBookingBusinessApiError.class);
                            // the error code is matched by its position in the enum
                            if (apiError2 != null && apiError2.getCode() != null && apiError2.getCode().ordinal() == 13)
                                error = VlgErrorsEnum.CODE_1211;
                            break;
                    }
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgJourney> call, @NonNull Throwable t) {
                // Transport failures also use CODE_1210.
                callback.onFailure(VlgErrorsEnum.CODE_1210);
            }
        });

    }

    /**
     * Cancels the booking of a journey. On 200 it resets Journey_Mgr to an empty journey and
     * clears Booking_Mgr_SB; any failure is CODE_1220.
     */
    public void cancelBooking(final String journeyId, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        client.journeyApi.vversionJourneysByIdBookingDelete(journeyId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 200) {
                    MelrivioSdkManager.Journey_Mgr.updateJourney(new VlgJourney());
                    MelrivioSdkManager.Booking_Mgr_SB.clearBookings();
                    callback.onSuccess(null);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_1220);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1220);
            }
        });
    }

    /**
     * Locks the vehicle during a journey, with an optional position. The returned journey body is
     * ignored, and every non-200 status or transport failure gives CODE_1280.
     */
    public void lockWhileInTrip(String journeyId, @Nullable Double latitude, @Nullable Double longitude, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        final String latString = latitude != null ? Double.toString(latitude) : "";
        final String lngString = longitude != null ? Double.toString(longitude) : "";

        client.journeyApi.vversionJourneysByJourneyIdLockPost(journeyId, latString, lngString).enqueue(new Callback<SwgJourney>() {
            @Override
            public void onResponse(@NonNull Call<SwgJourney> call, @NonNull Response<SwgJourney> response) {
                if (response.code() == 200) {
                    callback.onSuccess(null);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_1280);
            }

            @Override
            public void onFailure(@NonNull Call<SwgJourney> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1280);
            }
        });
    }

    /**
     * Unlocks the vehicle during a journey. A 403 whose decoded code has ordinal 24 gives
     * CODE_1291; anything else gives CODE_1290.
     */
    public void unlockWhileInTrip(String journeyId, @Nullable Double latitude, @Nullable Double longitude, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        final String latString = latitude != null ? Double.toString(latitude) : "";
        final String lngString = longitude != null ? Double.toString(longitude) : "";

        client.journeyApi.vversionJourneysByJourneyIdLockDelete(journeyId, latString, lngString).enqueue(new Callback<SwgJourney>() {
            @Override
            public void onResponse(@NonNull Call<SwgJourney> call, @NonNull Response<SwgJourney> response) {
                if (response.code() == 200) {
                    callback.onSuccess(null);
                } else {
                    VlgErrorsEnum error = VlgErrorsEnum.CODE_1290;
                    if (response.code() == 403) {
                        SwgJourneyApiError apiError = parseErrorBody(response.errorBody(), SwgJourneyApiError.class);
                        // An undecodable 403 body or a null code leaves CODE_1290 in place.
                        if (apiError != null && apiError.getCode() != null) {
                            // the error code is matched by its position in the enum
                            if (apiError.getCode().ordinal() == 24)
                                error = VlgErrorsEnum.CODE_1291;
                        }
                    }
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgJourney> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1290);
            }
        });
    }

    /**
     * Pauses a journey. Non-200 responses start from CODE_1250, and only a 403 with a decodable
     * code is refined.
     */
    public void pauseTrip(String journeyId, @Nullable Double latitude, @Nullable Double longitude, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        final String latString = latitude != null ? Double.toString(latitude) : "";
        final String lngString = longitude != null ? Double.toString(longitude) : "";

        client.journeyApi.vversionJourneysByIdPausePost(journeyId, latString, lngString).enqueue(new Callback<SwgExtendedJourney>() {
            @Override
            public void onResponse(@NonNull Call<SwgExtendedJourney> call, @NonNull Response<SwgExtendedJourney> response) {
                if (response.code() == 200) {
                    callback.onSuccess(null);
                } else {
                    VlgErrorsEnum error = VlgErrorsEnum.CODE_1250;
                    if (response.code() == 403) {
                        SwgJourneyApiError apiError = parseErrorBody(response.errorBody(), SwgJourneyApiError.class);
                        // Ordinals not listed here fall to CODE_1253. Example: a 403 with ordinal
                        // 3 gives CODE_1251, ordinal 7 gives CODE_1253, and an unreadable body
                        // keeps CODE_1250.
                        if (apiError != null && apiError.getCode() != null) {
                            // error codes are matched by their position in the enum
                            switch (apiError.getCode().ordinal()) {
                                case 1:
                                    error = VlgErrorsEnum.CODE_1242;
                                    break;
                                case 3:
                                    error = VlgErrorsEnum.CODE_1251;
                                    break;
                                case 24:
                                    error = VlgErrorsEnum.CODE_1291;
                                    break;
                                default:
                                    error = VlgErrorsEnum.CODE_1253;
                            }
                        }
                    }
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgExtendedJourney> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1250);
            }
        });
    }

    /**
     * Resumes a paused journey. A 403 with decoded ordinal 24, 21 or 22 maps to CODE_1291,
     * CODE_1262 or CODE_1261 respectively.
     */
    public void resumeTrip(String journeyId, @Nullable Double latitude, @Nullable Double longitude, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        final String latString = latitude != null ? Double.toString(latitude) : "";
        final String lngString = longitude != null ? Double.toString(longitude) : "";

        client.journeyApi.vversionJourneysByIdPauseDelete(journeyId, latString, lngString).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 200) {
                    callback.onSuccess(null);
                } else {
                    VlgErrorsEnum error = VlgErrorsEnum.CODE_1260;
                    if (response.code() == 403) {
                        SwgJourneyApiError apiError = parseErrorBody(response.errorBody(), SwgJourneyApiError.class);
                        // This switch has no default, so any other ordinal, an unreadable body or
                        // a null code keeps CODE_1260.
                        if (apiError != null && apiError.getCode() != null) {
                            // error codes are matched by their position in the enum
                            switch (apiError.getCode().ordinal()) {
                                case 24:
                                    error = VlgErrorsEnum.CODE_1291;
                                    break;
                                case 21:
                                    error = VlgErrorsEnum.CODE_1262;
                                    break;
                                case 22:
                                    error = VlgErrorsEnum.CODE_1261;
                                    break;
                            }
                        }
                    }
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1260);
            }
        });
    }

    /**
     * Ends the trip of a journey. On 200 Journey_Mgr is reset to an empty journey; failures are
     * mapped through the 403 error code below.
     */
    public void endTrip(final String journeyId, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        client.journeyApi.vversionJourneysByIdTripDelete(journeyId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 200) {
                    VlgJourney journey = new VlgJourney();
                    MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
                    callback.onSuccess(null);
                } else {
                    VlgErrorsEnum error = VlgErrorsEnum.CODE_1240;
                    if (response.code() == 403) {
                        SwgJourneyApiError apiError = parseErrorBody(response.errorBody(), SwgJourneyApiError.class);
                        // Ordinals 1, 5, 3, 13 and 20 have their own codes, and any other decoded
                        // ordinal gives CODE_1246. An unreadable body or a null code keeps
                        // CODE_1240, as do all non-403 statuses.
                        if (apiError != null && apiError.getCode() != null) {
                            // error codes are matched by their position in the enum
                            switch (apiError.getCode().ordinal()) {
                                case 1:
                                    error = VlgErrorsEnum.CODE_1242;
                                    break;
                                case 5:
                                    error = VlgErrorsEnum.CODE_1243;
                                    break;
                                case 3:
                                    error = VlgErrorsEnum.CODE_1244;
                                    break;
                                case 13:
                                    error = VlgErrorsEnum.CODE_1241;
                                    break;
                                case 20:
                                    error = VlgErrorsEnum.CODE_1245;
                                    break;
                                default:
                                    error = VlgErrorsEnum.CODE_1246;
                            }
                        }
                    }

                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1240);
            }
        });
    }

    /**
     * Files a report for a vehicle within a journey, sending the chosen category ids. It returns
     * the upload items the server hands back, or an empty list on 204.
     */
    public void sendReport(final String vehicleId, final String journeyId, final List<Long> list, final ApiCallback<List<VlgUploadItem>> callback) {
        if (!isInitialized())
            return;

        final SwgReportDetails reportDetails = new SwgReportDetails();
        reportDetails.categories(list);

        client.vehicleApi.vversionVehiclesByVehicleIdJourneysByJourneyIdReportsPost(vehicleId, journeyId, reportDetails).enqueue(new Callback<List<SwgUploadItem>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgUploadItem>> call, @NonNull retrofit2.Response<List<SwgUploadItem>> response) {
                if (response.code() == 200) {
                    List<VlgUploadItem> urls = new ArrayList<>();
                    for (SwgUploadItem swgUploadItem : response.body()) {
                        urls.add(new VlgUploadItem(swgUploadItem));
                    }
                    callback.onSuccess(urls);
                } else if (response.code() == 204) { // HTTP_NO_CONTENT
                    List<VlgUploadItem> urls = new ArrayList<>();
                    callback.onSuccess(urls);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgUploadItem>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Starts the trip of a journey with the selected option strings and an optional position. A
     * 403 whose decoded code is PROXIMITYCONTROLNOTINRANGE becomes CODE_1291; anything else
     * becomes CODE_1230.
     */
    public void startTrip(String journeyId, @Nullable Double latitude, @Nullable Double longitude, ArrayList<String> options, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        final SwgTripDetails tripDetails = new SwgTripDetails();
        // Options are added in list order. An empty list sends trip details with no options added.
        for (String option : options)
            tripDetails.addOptionsItem(option);

        final String latString = latitude != null ? Double.toString(latitude) : "";
        final String lngString = longitude != null ? Double.toString(longitude) : "";

        client.journeyApi.vversionJourneysByIdTripPost(journeyId, latString, lngString, tripDetails).enqueue(new Callback<SwgJourney>() {
            @Override
            public void onResponse(@NonNull Call<SwgJourney> call, @NonNull retrofit2.Response<SwgJourney> response) {
                if (response.code() == 200) {
                    callback.onSuccess(null);
                } else {
                    VlgErrorsEnum error = VlgErrorsEnum.CODE_1230;
                    if (response.code() == 403) {
                        SwgJourneyApiError apiError = parseErrorBody(response.errorBody(), SwgJourneyApiError.class);
                        if (apiError != null && apiError.getCode() != null) {
                            // Here the code is compared with a named constant rather than by
                            // ordinal.
                            if (apiError.getCode() == SwgJourneyApiError.CodeEnum.PROXIMITYCONTROLNOTINRANGE)
                                error = VlgErrorsEnum.CODE_1291;
                        }
                    }

                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgJourney> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1230);
            }
        });
    }

    /**
     * Sends trip option strings for a journey, without a position. Any non-200 status or transport
     * failure gives CODE_1270.
     */
    public void sendTripInfo(String journeyId, ArrayList<String> options, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        final SwgTripDetails tripDetails = new SwgTripDetails();
        for (String s : options)
            tripDetails.addOptionsItem(s);

        client.journeyApi.vversionJourneysByIdTripinformationPost(journeyId, tripDetails).enqueue(new Callback<SwgTripDetails>() {
            @Override
            public void onResponse(@NonNull Call<SwgTripDetails> call, @NonNull retrofit2.Response<SwgTripDetails> response) {
                if (response.code() == 200) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_1270);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgTripDetails> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_1270);
            }
        });
    }

    /**
     * Records acceptance of a city's terms of use. Only 200 counts as success.
     */
    public void acceptCityTermsOfUse(final String cityId, final ApiCallback<Void> callback) {
        if (!isInitialized())
            return;

        SwgPostTermsOfUse swgAcceptTermsOfUse = new SwgPostTermsOfUse()
                .cityId(cityId);
        client.userApi.vversionTermsOfUsePost(swgAcceptTermsOfUse).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 200) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Lists the available vehicles in a city, optionally near a position, and hands the response
     * to handleAvailableVehiclesResponse.
     */
    public void getAvailableVehicles(@NonNull String cityId, @Nullable Double latitude, @Nullable Double longitude, final ApiCallback<List<VlgVehicle>> callback) {
        if (!isInitialized())
            return;

        // Absent coordinates become the four-character text "null" here, whereas the journey
        // methods send empty strings.
        final String latString = latitude != null ? latitude.toString() : "null";
        final String lngString = longitude != null ? longitude.toString() : "null";

        client.availableVehiclesApi.vversionAvailableVehiclesByCityIdGet(cityId, null, null, null, null, latString, lngString).enqueue(new Callback<List<SwgLocatedVehicle>>() {
            @Override
            public void onResponse(@NonNull Call<List<SwgLocatedVehicle>> call, @NonNull Response<List<SwgLocatedVehicle>> response) {
                handleAvailableVehiclesResponse(callback, response);
            }

            @Override
            public void onFailure(@NonNull Call<List<SwgLocatedVehicle>> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Converts each located vehicle to a VlgVehicle with an RxJava chain and stores the list in
     * Vehicles_Mgr. A 204 stores and returns an empty list; any other status is CODE_9999.
     */
    public void handleAvailableVehiclesResponse(final ApiCallback<List<VlgVehicle>> callback, final @NonNull Response<List<SwgLocatedVehicle>> response) {
        if (response.code() == 200) {
            // There is no subscribeOn, and observeOn uses the trampoline scheduler, so the whole
            // chain runs synchronously on the thread that delivered the response.
            Observable.fromIterable(response.body())
                .map(new Function<SwgLocatedVehicle, VlgVehicle>() {
                    @Override
                    public VlgVehicle apply(SwgLocatedVehicle sgLocatedVehicle) {
                        return new VlgVehicle(sgLocatedVehicle);
                    }
                })
                .toList()
                .doAfterSuccess(new Consumer<List<VlgVehicle>>() {
                    // doAfterSuccess runs after the subscriber's onSuccess, so callback.onSuccess
                    // receives the list before storeAvailableVehicles is called. The 204 branch
                    // stores first.
                    @Override
                    public void accept(List<VlgVehicle> vlgVehicles) {
                        MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(vlgVehicles);
                    }
                })
                .observeOn(Schedulers.trampoline())
                .subscribe((Consumer) new Consumer<List<VlgVehicle>>() {
                    @Override
                    public void accept(List<VlgVehicle> vlgVehicles) {
                        callback.onSuccess(vlgVehicles);
                    }
                },
                    new Consumer<Throwable>() {
                    // Errors raised while converting a vehicle end here and are not forwarded. In
                    // that case the callback receives neither onSuccess nor onFailure.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        } else if (response.code() == 204) { // HTTP_NO_CONTENT
            List<VlgVehicle> vehiclesList = new ArrayList<>();
            MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(vehiclesList);
            callback.onSuccess(vehiclesList);
        } else
            callback.onFailure(VlgErrorsEnum.CODE_9999);
    }

    /**
     * Fetches the vehicle of the current journey, with an optional position, and stores it in
     * Journey_Mgr. Both 204 and 404 are treated as having no vehicle.
     */
    public void getJourneyVehicleDetails(@Nullable Double latitude, @Nullable Double longitude, final ApiCallback<VlgJourneyVehicle> callback) {
        if (!isInitialized())
            return;

        final String latString = latitude != null ? Double.toString(latitude) : "";
        final String lngString = longitude != null ? Double.toString(longitude) : "";

        client.userApi.vversionUserCurrentJourneyVehicleGet(latString, lngString).enqueue(new Callback<SwgLocatedVehicle>() {
            @Override
            public void onResponse(@NonNull Call<SwgLocatedVehicle> call, @NonNull Response<SwgLocatedVehicle> response) {
                if (response.code() == 200) {
                    VlgJourneyVehicle vehicle = new VlgJourneyVehicle(response.body());
                    MelrivioSdkManager.Journey_Mgr.updateJourneyVehicle(vehicle);
                    callback.onSuccess(vehicle);
                } else if (response.code() == 204 || response.code() == 404) { // HTTP_NO_CONTENT / HTTP_NOT_FOUND
                    // An empty VlgJourneyVehicle replaces the stored one, so no earlier vehicle
                    // remains.
                    VlgJourneyVehicle vehicle = new VlgJourneyVehicle();
                    MelrivioSdkManager.Journey_Mgr.updateJourneyVehicle(vehicle);
                    callback.onSuccess(vehicle);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgLocatedVehicle> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Fetches a pricing by id and builds a VlgPricing from its tax rates, its packages and the
     * converted sub-objects.
     */
    public void getPricingById(final String pricing, final ApiCallback<VlgPricing> callback) {
        if (!isInitialized())
            return;

        client.pricingApi.getPriceById(pricing).enqueue(new Callback<SwgPricing>() {
            @Override
            public void onResponse(@NonNull Call<SwgPricing> call, @NonNull Response<SwgPricing> response) {
                // Any 2xx status counts as success here, not only 200.
                if (response.isSuccessful()) {
                    final SwgPricing swgPricing = response.body();
                    final List<SwgTaxRate> swgTaxRates = swgPricing.getTaxRates();
                    final List<VlgTaxRate> vlgTaxRates = new ArrayList<>();
                    // A null tax-rate list becomes an empty list.
                    if (swgTaxRates != null)
                    for (SwgTaxRate swgTaxRate : swgTaxRates) {
                        // Null entries are kept as null, so the list keeps the server's length and
                        // order.
                        vlgTaxRates.add(swgTaxRate == null ? null : new VlgTaxRate(swgTaxRate.getPrice(), swgTaxRate.getTaxName()));
                    }
                    final List<SwgPricingPackage> swgPricingPackages = swgPricing.getPricingPackage();
                    final List<VlgPricingPackage> vlgPricingPackages = new ArrayList<>();
                    // Packages are copied field by field, and a null package list becomes an empty
                    // one.
                    if (swgPricingPackages != null) {
                        for (SwgPricingPackage swgPricingPackage : swgPricingPackages) {
                            vlgPricingPackages.add(new VlgPricingPackage(swgPricingPackage.getDuration(), swgPricingPackage.getLowerIntervalDuration(), swgPricingPackage.getName(), swgPricingPackage.getPrice()));
                        }
                    }

                    // The three unit-price lists are passed in the order driving, stop-over,
                    // booking. Each goes through toUnitPrices, so a null source becomes an empty
                    // list.
                    final VlgPricing vlgPricing = new VlgPricing(swgPricing.getPricingId(), swgPricing.isTaxIncluded(), toOverMileage(swgPricing.getOverMileage()), toPricingParameters(swgPricing.getPricingParameters()), toUnlockFee(swgPricing.getUnlockFee()), toUnitPrices(swgPricing.getDrivingPrice()), toUnitPrices(swgPricing.getStopOverPrice()), toUnitPrices(swgPricing.getBookingPrice()), vlgTaxRates, vlgPricingPackages);
                    callback.onSuccess(vlgPricing);
                } else {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SwgPricing> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Maps one unit price, translating its unit through the unit's string value into
     * VlgUnitPriceEnum. Null input gives null.
     */
    public static VlgUnitPrice toUnitPrice(SwgUnitPrice unitPrice) {
        if (unitPrice == null)
            return null;

        return new VlgUnitPrice(VlgUnitPriceEnum.fromValue(unitPrice.getUnit().getValue()), unitPrice.getPrice());
    }

    /**
     * Maps a list of unit prices and never returns null: a null list gives an empty list, and null
     * entries are skipped. Example: [p1, null, p2] gives two prices.
     */
    public static List<VlgUnitPrice> toUnitPrices(List<SwgUnitPrice> unitPriceList) {
        List<VlgUnitPrice> prices = new ArrayList<>();
        if (unitPriceList != null) {
            for (SwgUnitPrice unitPrice : unitPriceList)
                if (toUnitPrice(unitPrice) != null)
                    prices.add(toUnitPrice(unitPrice));
        }
        return prices;
    }

    /**
     * Builds themes from the service configurations, turning colour strings into Android colour
     * ints. A colour that cannot be parsed stays 0, which is fully transparent.
     */
    private VlgServiceThemes toServiceThemes(SwgServiceThemes swgServiceThemes) {
        List<VlgServiceThemeConfig> serviceThemeConfigs = new ArrayList<>();

        for (SwgServiceThemeConfig serviceThemeConfig : swgServiceThemes.getServices()) {
            int fillColor = 0, outlineColor = 0;
            try {
                // Example: "#FF0000" parses to 0xFFFF0000. An unknown name or a null string
                // throws, and the catch leaves fillColor at 0.
                fillColor = Color.parseColor(serviceThemeConfig.getZoneFillColor());
            } catch (Exception exc) {

            }

            try {
                // The outline colour is parsed separately, so one bad colour does not reset the
                // other.
                outlineColor = Color.parseColor(serviceThemeConfig.getZoneOutlineColor());
            } catch (Exception exc) {

            }
            VlgServiceThemeConfig vlgServiceThemeConfig = new VlgServiceThemeConfig(serviceThemeConfig.getId(), fillColor, outlineColor);
            serviceThemeConfigs.add(vlgServiceThemeConfig);
        }
        return new VlgServiceThemes(serviceThemeConfigs);
    }

    /**
     * Loads the service theme configuration. Any status other than 200 is CODE_9999.
     */
    public void getThemesConfigurations(final ApiCallback<VlgServiceThemes> callback) {
        if (!isInitialized())
            return;

        client.configurationApi.getServiceThemes().enqueue(new Callback<SwgServiceThemes>() {
            @Override
            public void onResponse(@NonNull Call<SwgServiceThemes> call, @NonNull Response<SwgServiceThemes> response) {
                if (response.code() == 200) {

                    final VlgServiceThemes serviceThemes = toServiceThemes(response.body());

                    callback.onSuccess(serviceThemes);
                } else
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
            }

            @Override
            public void onFailure(@NonNull Call<SwgServiceThemes> call, @NonNull Throwable t) {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Null passes through as null; otherwise the price and the system-credit flag are copied.
     */
    private static VlgUnlockFee toUnlockFee(SwgUnlockFee swgUnlockFee) {
        return swgUnlockFee == null ? null : new VlgUnlockFee(swgUnlockFee.getPrice(), swgUnlockFee.getPayableBySystemCredits());
    }

    /**
     * Copies the model, vehicle and service ids, or returns null for null input.
     */
    private static VlgPricingParameters toPricingParameters(SwgPricingParameters swgPricingParameters) {
        return swgPricingParameters == null ? null : new VlgPricingParameters(
                swgPricingParameters.getModelId(),
                swgPricingParameters.getVehicleId(),
                swgPricingParameters.getServiceId()
        );
    }

    /**
     * Copies the per-unit price and the included distance, returning null for null input.
     */
    public static VlgOverMileage toOverMileage(SwgOverMileage swgOverMileage) {
        return swgOverMileage == null ? null : new VlgOverMileage(swgOverMileage.getPricePerUnit(), swgOverMileage.getDistanceIncluded());
    }

    /**
     * Requires a non-null booking with a non-null status. The status is passed on as its
     * toString() text.
     */
    public static VlgScheduledBooking toScheduledBooking(SwgScheduledBooking swgScheduledBooking) {
        return new VlgScheduledBooking(
                swgScheduledBooking.getId(),
                swgScheduledBooking.getStartDate(),
                swgScheduledBooking.getCreationDate(),
                swgScheduledBooking.getLatitude(),
                swgScheduledBooking.getLongitude(),
                swgScheduledBooking.getRadius(),
                swgScheduledBooking.getStatus().toString(),
                swgScheduledBooking.getJourneyId(),
                swgScheduledBooking.getVehicleId());
    }

    /**
     * Decodes an error body into the given type using the shared client's Retrofit converters. It
     * returns null when reading or conversion fails.
     */
    public <T> T parseErrorBody(ResponseBody responseBody, Class<T> type) {
        T error = null;
        try {
            // string() reads the whole body, which OkHttp allows only once. The text is therefore
            // wrapped in a new ResponseBody with the same content type before conversion.
            ResponseBody errorBody = ResponseBody.create(responseBody.contentType(), responseBody.string());
            // The empty annotation array asks Retrofit for a converter with no extra qualifiers.
            // client must be set, since this dereferences client.retrofit.
            error = client.retrofit.<T>responseBodyConverter(type, new Annotation[0]).convert(errorBody);
        } catch (IOException e) {
            e.getMessage();
        } catch (IllegalArgumentException e) {
            e.getMessage();
        } catch (IllegalStateException e) {
            e.getMessage();
        } catch (JsonSyntaxException e) {
            e.getMessage();
        }

        return error;
    }
}
