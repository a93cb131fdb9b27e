package app.quanorex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.config.Api;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.config.ApiConfiguration;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingRequest;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.List;
import java.util.function.Consumer;

import api.AuthApiBase;
import app.util.AppContext;
import backend.Backend;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's own API clients (CredentialsManager, QuanorexApi) against the backend stand-in, set up
 * from res/raw/configuration.json the way AppInitializer and MelrivioSdkManager.init do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuanorexApiBookingTest {

    private static final String EMAIL = "claire.martin@example.org";
    private static final String PASSWORD = "Quanorex-2024";

    private Backend backend;
    private final QuanorexApi api = QuanorexApi.getInstance();
    private final CredentialsManager credentials = CredentialsManager.getInstance();

    @Before
    public void startBackendAndSdk() {
        Context context = RuntimeEnvironment.getApplication();
        BuildConfigurationUtils.init(context);
        Api config = BuildConfigurationUtils.getConfiguration().getApi();
        backend = Backend.start(URI.create(config.getApiBaseUrl()).getPort());

        String apiBaseUrl = config.getApiBaseUrl().substring(0, config.getApiBaseUrl().length() - 1);
        ApiConfiguration apiConfiguration = new ApiConfiguration.Builder()
                .oauth2ProviderBaseUrl(config.getIdentityBaseUrl().concat("openid-connect/token"))
                .guestApiBaseUrl(apiBaseUrl)
                .guestClientId(config.getAnonymousClientId())
                .guestClientSecret(config.getAnonymousClientSecret())
                .guestApiKey(config.getAnonymousApiKey())
                .customerApiBaseUrl(apiBaseUrl)
                .customerClientId(config.getSecureClientId())
                .customerClientSecret(config.getSecureClientSecret())
                .customerApiKey(config.getSecureApiKey())
                .build();
        AuthApiBase.appConfiguration = apiConfiguration;
        AuthApiBase.guestBaseUrl = apiConfiguration.getGuestApiBaseUrl() + "/";
        AuthApiBase.customerBaseUrl = apiConfiguration.getCustomerApiBaseUrl() + "/";
        AuthApiBase.defaultBaseUrl = apiConfiguration.getOauth2ProviderBaseUrl() + "/";
        AppContext.preferences = context.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);

        Realm.init(context);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(realmConfiguration);
        Realm.setDefaultConfiguration(realmConfiguration);
        api.client = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signedInCustomerBooksSeesTheBookingListedAndCancelsIt() {
        assertNull(signIn(EMAIL, PASSWORD));
        assertTrue(credentials.isAuthenticatedUser());

        // bookings are listed only when their city, station and model are known
        assertNull(call(api::getCities).error);
        assertNull(call(api::getAllStations).error);
        assertNull(call((ApiCallback<List<VlgVehicleModel>> cb) -> api.getVehicleModels("ROUND_TRIP_BOOKING", cb)).error);
        int seeded = myBookings().size();

        DateTime start = DateTime.now().plusDays(2).withTimeAtStartOfDay().plusHours(9);
        Outcome<VlgBookingRequest> created = call(cb -> api.createBooking(start, start.plusHours(2), 3, "st-lyon-bellecour", "p-claire", "svc-lyon", null, cb));
        assertNull(created.error);
        assertEquals("p-claire", created.result.getProfileId());

        List<VlgBooking> listed = myBookings();
        assertEquals(seeded + 1, listed.size());
        VlgBooking booking = find(listed, start);
        assertNotNull(booking);
        assertEquals(start.plusHours(2).getMillis(), booking.getEndDate().getMillis());
        assertEquals("st-lyon-bellecour", booking.getStation().getId());

        assertNull(call((ApiCallback<Void> cb) -> api.cancelScheduledBooking(booking.getId(), cb)).error);
        listed = myBookings();
        assertEquals(seeded, listed.size());
        assertNull(find(listed, start));
    }

    @Test
    public void aSecondBookingOfTheLastCarInTheSameWindowIsRefused() {
        assertNull(signIn(EMAIL, PASSWORD));

        // four days on, past the seeded bookings of this customer (the latest ends 75 hours from now)
        DateTime start = DateTime.now().plusDays(4).withTimeAtStartOfDay().plusHours(14);
        assertNull(call((ApiCallback<VlgBookingRequest> cb) -> api.createBooking(start, start.plusHours(1), 3, "st-lyon-bellecour", "p-claire", "svc-lyon", null, cb)).error);
        Outcome<VlgBookingRequest> second = call(cb -> api.createBooking(start.plusMinutes(30), start.plusHours(2), 3, "st-lyon-bellecour", "p-claire", "svc-lyon", null, cb));
        assertEquals(VlgErrorsEnum.CODE_1212, second.error);
    }

    @Test
    public void aWrongPasswordIsRefusedAsBadCredentials() {
        assertEquals(VlgErrorsEnum.CODE_1102, signIn(EMAIL, "not-the-password"));
        assertFalse(credentials.isAuthenticatedUser());
    }

    @Test
    public void twoFactorSignInNeedsTheCodeOfTheChallenge() {
        String login = "tom.durand@example.org";
        assertEquals(VlgErrorsEnum.CODE_1103, signIn(login, PASSWORD));
        assertEquals(VlgErrorsEnum.CODE_1104, call((ApiCallback<Void> cb) -> credentials.twoFactorChallengeResponse("000000", login, cb)).error);
        assertNull(call((ApiCallback<Void> cb) -> credentials.twoFactorChallengeResponse("424242", login, cb)).error);
        assertTrue(credentials.isAuthenticatedUser());
    }

    private VlgErrorsEnum signIn(String login, String password) {
        return call((ApiCallback<Void> cb) -> credentials.signInAsCustomer(login, password, "", "", cb)).error;
    }

    private List<VlgBooking> myBookings() {
        Outcome<List<VlgBooking>> bookings = call(api::getMyBookings);
        assertNull(bookings.error);
        return bookings.result;
    }

    private static VlgBooking find(List<VlgBooking> bookings, DateTime start) {
        for (VlgBooking booking : bookings) {
            if (booking.getStartDate().getMillis() == start.getMillis()) {
                return booking;
            }
        }
        return null;
    }

    /** Makes the call and runs the main looper until its callback has answered. */
    private static <T> Outcome<T> call(Consumer<ApiCallback<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        long until = System.currentTimeMillis() + 15000;
        while (!outcome.done && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", outcome.done);
        return outcome;
    }
}
