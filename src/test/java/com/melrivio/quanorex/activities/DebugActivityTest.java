package com.melrivio.quanorex.activities;

import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.resetRealm;
import static com.melrivio.quanorex.MainLooper.signInAsSeededCustomer;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/**
 * The debug screen (opened by an explicit intent, as nothing in the app opens it), signed
 * in as the seeded customer with a booking under way: each API button calls the backend stand-in
 * and writes its result into the log view; its analytics button logs its event, and its sign-in
 * button signs in the debug account.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void theApiButtonsLogTheBackendsAnswersOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = startBackend(app);
        try {
            resetRealm(app);
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            mainScreenIntent(app);
            splash.pause().stop().destroy();
            signInAsSeededCustomer();
            MelrivioSdkManager.Cities_Mgr.setSelectedCityId("c-lyon");

            DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
            idle();
            assertEquals("claire.martin@example.org", debug.activeAccountLogin.getText().toString());

            String stations = press(debug, R.id.api_get_stations, "getAllStations :");
            assertTrue(stations, stations.contains("st-lyon-partdieu") && stations.contains("st-nantes-gare"));

            String booking = press(debug, R.id.api_get_current_booking, "class VlgBooking");
            assertTrue(booking, booking.contains("b-1001"));
            assertEquals("call Success", ShadowToast.getTextOfLatestToast());

            String vehicle = press(debug, R.id.api_get_journey_vehicle, "class VlgJourneyVehicle");
            assertTrue(vehicle, vehicle.contains("plate: ") && !vehicle.contains("plate: null"));

            String rentals = press(debug, R.id.api_get_available_rentals, "getAvailableRentals :");
            assertTrue(rentals, rentals.contains("st-lyon-bellecour") && !rentals.contains("st-nantes"));

            String models = press(debug, R.id.api_get_vehicle_models, "getVehicleModels :");
            assertTrue(models, models.contains("City compact"));

            assertTrue(debug.findViewById(R.id.send_analytics_event).performClick());
            idle();
            List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app).events;
            assertEquals("Android test event", events.get(events.size() - 1).name);

            // its sign-in button signs in its own account; the calls then answer for that customer
            assertTrue(debug.findViewById(R.id.btn_sign_as_customer).performClick());
            waitUntil(() -> "demo_user".equals(debug.activeAccountLogin.getText().toString()));
            assertEquals("demo_user", debug.activeAccountLogin.getText().toString());
            assertEquals("Customer Sign In Success", ShadowToast.getTextOfLatestToast());
            String bookings = press(debug, R.id.api_get_my_bookings, "getMyBookings :");
            assertFalse(bookings, bookings.contains("b-100"));
        } finally {
            backend.stop();
        }
    }

    /** Clears the log, clicks the button and waits for the log to show the answer. */
    private static String press(DebugActivity debug, int button, String start) throws Exception {
        debug.logTextView.setText("");
        assertTrue(debug.findViewById(button).performClick());
        for (int i = 0; i < 100 && debug.logTextView.getText().length() == 0; i++) {
            idle();
        }
        String log = debug.logTextView.getText().toString();
        assertTrue(log, log.startsWith(start));
        return log;
    }
}
