package app.analytics;

import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.resetRealm;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Job 20: the push hooks hold a Batch message back during the start and the main screen shows it;
 * screen and action events reach Firebase. AppInitializer creates the Firebase helper only in its
 * Segment block, and the configuration leaves Segment off (its settings and events go to outside
 * hosts), so the start wires no helper; the test sets it as that block does, without Segment.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    @Test
    public void thePendingPushMessageShowsOnTheMainScreenAndItsEventsReachFirebase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = startBackend(app);
        try {
            resetRealm(app);
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            // the splash keeps Batch from showing messages; one arrives meanwhile and is held
            assertTrue(Batch.Messaging.doNotDisturb);
            BatchMessage held = new BatchMessage() {
            };
            Batch.Messaging.pendingMessage = held;
            Intent next = mainScreenIntent(app);
            splash.pause().stop().destroy();
            assertNull("Segment is off, so no Firebase helper is wired", AnalyticsLogger.helper);
            AnalyticsLogger.helper = new FirebaseHelper(app.getApplicationContext());
            List<FirebaseAnalytics.Event> events = AnalyticsLogger.helper.analytics.events;
            events.clear();

            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("loc_usage_show", false).commit();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            idle();
            assertFalse(Batch.Messaging.doNotDisturb);
            assertSame(held, Batch.Messaging.shownMessage);
            assertNull(Batch.Messaging.popPendingMessage());

            // the upcoming tab, then its "let's drive" button, which opens the create tab
            main.selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_UPCOMING);
            idle();
            assertTrue(main.findViewById(R.id.booking_upcoming_empty_btn).performClick());
            idle();

            List<String> names = new ArrayList<>();
            for (FirebaseAnalytics.Event event : events) {
                names.add(event.name);
                assertNull(event.params);
            }
            assertEquals(List.of("KeyPage", "MyBookingsPage", "GoBookingCreateAction", "BookingCreatePage"), names);
        } finally {
            backend.stop();
        }
    }
}
