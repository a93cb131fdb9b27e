package app.quanorex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.config.ApiConfiguration;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingExtension;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingRequest;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgScheduledBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgServiceThemes;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.AuthApiBase;
import app.util.AppContext;
import app.reporting.ReportService;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The API layer through the app's own clients (CredentialsManager, QuanorexApi, ReportService)
 * against a MockWebServer standing in for the identity provider and the API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuanorexApiTest {
    private static final String TOKEN_PATH = "/auth/openid-connect/token/";
    private static final String USER_JSON = "{\"id\":\"u1\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"locale\":\"en\","
            + "\"agreements\":[{\"cityId\":\"c1\",\"date\":\"2024-01-01T00:00:00Z\"}],"
            + "\"profiles\":[{\"id\":\"p1\",\"type\":\"Personal\",\"status\":\"APPROVED\",\"services\":[{\"id\":\"s1\",\"status\":\"APPROVED\"}]}]}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        AuthApiBase.appConfiguration = new ApiConfiguration.Builder()
                .guestClientId("guest-id").guestClientSecret("guest-secret").guestApiKey("guest-key")
                .customerClientId("customer-id").customerClientSecret("customer-secret").customerApiKey("customer-key")
                .build();
        AuthApiBase.guestBaseUrl = server.url("/api/").toString();
        AuthApiBase.customerBaseUrl = server.url("/api/").toString();
        AuthApiBase.defaultBaseUrl = server.url(TOKEN_PATH).toString();
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        RealmConfiguration configuration = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(configuration);
        Realm.setDefaultConfiguration(configuration);
        AppContext.preferences = app.getSharedPreferences("api_test", Context.MODE_PRIVATE);
        QuanorexApi.getInstance().client = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void guestSignInRequestsAClientCredentialsTokenAndActivatesIt() throws Exception {
        server.enqueue(json(200, token("guest-1", "guest-r")));
        Result<Void> result = new Result<>();

        CredentialsManager.getInstance().signInAsGuest(result);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals(TOKEN_PATH, request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("grant_type=client_credentials"));
        assertTrue(form, form.contains("client_id=guest-id") && form.contains("client_secret=guest-secret"));
        assertFalse(form, form.contains("scope"));
        result.await();
        assertTrue(result.succeeded);
        VlgCredentials current = CredentialsManager.getInstance().getCurrentCredentials();
        assertEquals(VlgCredentials.GRANTTYPE.ClientCredentials, current.getGrantType());
        assertEquals("guest-1", current.getAccesstoken());
        assertTrue(QuanorexApi.getInstance().isInitialized());
    }

    @Test
    public void customerSignInChecksTheUserBeforeKeepingTheToken() throws Exception {
        server.enqueue(json(200, token("cust-1", "cust-r")));
        server.enqueue(json(200, USER_JSON));
        Result<Void> result = new Result<>();

        CredentialsManager.getInstance().signInAsCustomer("ann@example.org", "pw", "", "", result);

        String form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(form, form.contains("grant_type=password") && form.contains("username=ann%40example.org") && form.contains("password=pw"));
        result.await();
        RecordedRequest user = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/user", user.getPath());
        assertEquals("bearer cust-1", user.getHeader("Authorization"));
        assertEquals("customer-key", user.getHeader("X-API-Key"));
        assertTrue(result.succeeded);
        assertTrue(CredentialsManager.getInstance().isAuthenticatedUser());

        // A token whose user fails the check is refused.
        server.enqueue(json(200, token("cust-2", "cust-r2")));
        server.enqueue(json(200, "{\"firstName\":\"NoId\"}"));
        Result<Void> refused = new Result<>();
        CredentialsManager.getInstance().signInAsCustomer("bob@example.org", "pw", "", "", refused);
        refused.await();
        assertEquals(VlgErrorsEnum.CODE_1003, refused.error);
    }

    @Test
    public void tokenErrorsMapToSignInCodes() throws Exception {
        assertEquals(VlgErrorsEnum.CODE_1103, signInWith(json(401, "{\"error\":\"2FA\",\"url\":\"http://x/2fa\",\"session_id\":\"s\"}")));
        assertEquals(VlgErrorsEnum.CODE_1104, signInWith(json(401, "{\"error\":\"Unprocessable Entity\"}")));
        assertEquals(VlgErrorsEnum.CODE_1102, signInWith(json(401, "{}")));
        assertEquals(VlgErrorsEnum.CODE_9999, signInWith(json(500, "{}")));
    }

    @Test
    public void rejectedTokenIsRenewedAndTheCallRetriedOnce() throws Exception {
        useCustomer("old", "r-old");
        server.enqueue(json(401, "{}"));
        server.enqueue(json(200, token("new", "r-new")));
        server.enqueue(json(200, "{\"services\":[]}"));
        Result<VlgServiceThemes> themes = new Result<>();

        QuanorexApi.getInstance().getThemesConfigurations(themes);

        assertEquals("bearer old", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Authorization"));
        String form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(form, form.contains("grant_type=refresh_token") && form.contains("refresh_token=r-old"));
        RecordedRequest retry = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/configuration/serviceThemes", retry.getPath());
        assertEquals("bearer new", retry.getHeader("Authorization"));
        themes.await();
        assertTrue(themes.succeeded);

        // A second rejection after the renewal is not retried again.
        server.enqueue(json(401, "{}"));
        server.enqueue(json(200, token("newer", "r-newer")));
        server.enqueue(json(401, "{}"));
        Result<VlgServiceThemes> failed = new Result<>();
        QuanorexApi.getInstance().getThemesConfigurations(failed);
        failed.await();
        assertEquals(VlgErrorsEnum.CODE_9999, failed.error);
        assertEquals(6, server.getRequestCount());
    }

    @Test
    public void journeyErrorsMapByCode() throws Exception {
        useCustomer("t", "r");
        assertEquals(VlgErrorsEnum.CODE_1241, endTrip(json(403, "{\"code\":\"lightsOn\"}")));
        assertEquals(VlgErrorsEnum.CODE_1243, endTrip(json(403, "{\"code\":\"vehicleOutOfZone\"}")));
        assertEquals(VlgErrorsEnum.CODE_1246, endTrip(json(403, "{\"code\":\"tripNotStarted\"}")));
        assertEquals(VlgErrorsEnum.CODE_1240, endTrip(json(500, "{}")));

        server.enqueue(json(403, "{\"code\":\"proximityControlNotInRange\"}"));
        Result<Void> start = new Result<>();
        QuanorexApi.getInstance().startTrip("j1", 48.1, 2.2, new ArrayList<String>(), start);
        start.await();
        assertEquals(VlgErrorsEnum.CODE_1291, start.error);
        RecordedRequest request = lastRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/journeys/j1/trip?latitude=48.1&longitude=2.2", request.getPath());
    }

    @Test
    public void bookingErrorsMapByStatusAndCode() throws Exception {
        useCustomer("t", "r");
        server.enqueue(json(422, "{\"code\":\"vehicleAlreadyBooked\"}"));
        Result<VlgJourney> booking = new Result<>();
        QuanorexApi.getInstance().requestBooking("v1", "s1", "p1", booking);
        booking.await();
        assertEquals(VlgErrorsEnum.CODE_1211, booking.error);

        // a 400 whose body can't be read
        server.enqueue(json(400, ""));
        Result<VlgJourney> unread = new Result<>();
        QuanorexApi.getInstance().requestBooking("v1", "s1", "p1", unread);
        unread.await();
        assertEquals(VlgErrorsEnum.CODE_9999, unread.error);

        server.enqueue(json(409, "{}"));
        Result<VlgBookingRequest> created = new Result<>();
        QuanorexApi.getInstance().createBooking(DateTime.now(), DateTime.now().plusHours(1), 7, "st1", "p1", "s1", null, created);
        created.await();
        assertEquals(VlgErrorsEnum.CODE_1212, created.error);

        server.enqueue(json(200, "{}"));
        Result<VlgBookingExtension> extension = new Result<>();
        QuanorexApi.getInstance().getBookingRequestPossibleExtension("b1", extension);
        extension.await();
        assertEquals(VlgErrorsEnum.CODE_1300, extension.error);

        server.enqueue(json(406, "{}"));
        Result<VlgScheduledBooking> scheduled = new Result<>();
        QuanorexApi.getInstance().createScheduledTrip(DateTime.now(), 48.1, 2.2, 500, scheduled);
        scheduled.await();
        assertEquals(VlgErrorsEnum.CODE_1212, scheduled.error);
    }

    @Test
    public void reportingErrorGivesTheGenericCode() throws Exception {
        useCustomer("t", "r");
        server.enqueue(json(500, "{}"));
        Result<List<VlgReportItem>> history = new Result<>();

        ReportService.getInstance().getVehicleReportHistory("v1", history);

        history.await();
        assertEquals(VlgErrorsEnum.CODE_9999, history.error);
        assertEquals("/api/reporting/vehicles/v1/activeItems", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void bookingDatesAreSentInUtcWithoutMilliseconds() throws Exception {
        useCustomer("t", "r");
        server.enqueue(json(200, "{\"profileId\":\"p1\"}"));
        DateTimeZone paris = DateTimeZone.forOffsetHours(1);
        Result<VlgBookingRequest> created = new Result<>();

        QuanorexApi.getInstance().createBooking(new DateTime(2024, 3, 5, 18, 30, 15, 250, paris),
                new DateTime(2024, 3, 5, 20, 0, paris), 7, "st1", "p1", "s1", null, created);

        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"startDate\":\"2024-03-05T17:30:15Z\""));
        assertTrue(body, body.contains("\"endDate\":\"2024-03-05T19:00:00Z\""));
        assertTrue(body, body.contains("\"modelId\":7") && body.contains("\"stationId\":\"st1\""));
        created.await();
        assertEquals("p1", created.value.getProfileId());
        assertNull(created.value.getWarning());
    }

    /** The latest request received; the ones before it are dropped. */
    private RecordedRequest lastRequest() throws InterruptedException {
        RecordedRequest last = null;
        for (RecordedRequest r; (r = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            last = r;
        }
        return last;
    }

    private VlgErrorsEnum signInWith(MockResponse response) throws Exception {
        server.enqueue(response);
        Result<Void> result = new Result<>();
        CredentialsManager.getInstance().signInAsCustomer("ann@example.org", "pw", "", "", result);
        result.await();
        return result.error;
    }

    private VlgErrorsEnum endTrip(MockResponse response) throws Exception {
        server.enqueue(response);
        Result<Void> result = new Result<>();
        QuanorexApi.getInstance().endTrip("j1", result);
        result.await();
        return result.error;
    }

    /** Stores and activates customer credentials, as a finished sign-in does. */
    private void useCustomer(String accessToken, String refreshToken) {
        VlgCredentials credentials = new VlgCredentials("ann@example.org", VlgCredentials.GRANTTYPE.Password, 0, null, null);
        credentials.update(accessToken, refreshToken, 3600);
        CredentialsManager.getInstance().storeCredentials(credentials);
        CredentialsManager.getInstance().setUserCredentials(credentials);
    }

    private static String token(String access, String refresh) {
        return "{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh + "\",\"expires_in\":3600}";
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Collects one callback; await runs the main looper until it arrives. */
    private static class Result<T> implements ApiCallback<T> {
        volatile boolean done;
        volatile boolean succeeded;
        volatile T value;
        volatile VlgErrorsEnum error;

        @Override
        public void onSuccess(T result) {
            value = result;
            succeeded = true;
            done = true;
        }

        @Override
        public void onFailure(VlgErrorsEnum e) {
            error = e;
            done = true;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no callback", done);
        }
    }
}
