package app.analytics;

import static com.melrivio.quanorex.MainLooper.click;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.resetRealm;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.account.AccountSignInActivity;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * From the start, with the configuration as it ships (Segment and Batch on): the screens'
 * events reach Firebase and Segment's queue on the device, and the push hooks hand a message and
 * a payload on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void startTheBackend() {
        backend = startBackend(app);
        resetRealm(app);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theScreensEventsReachFirebaseAndSegmentAndTheHeldPushMessageShows() throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // the splash keeps Batch from showing messages; one arrives meanwhile and is held
        assertTrue(Batch.Messaging.doNotDisturb);
        BatchMessage held = new BatchMessage() {
        };
        Batch.Messaging.pendingMessage = held;
        Intent next = mainScreenIntent(app);
        splash.pause().stop().destroy();
        assertEquals("local-batch-key", Batch.config.apiKey);

        MainActivity main = openMainScreen(app, next).get();
        idle();
        assertFalse(Batch.Messaging.doNotDisturb);
        assertSame(held, Batch.Messaging.shownMessage);

        main.selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_UPCOMING);
        idle();
        main.selectNavigationItem(MainActivity.Destination.FRAG_ACCOUNT);
        idle();
        click(main.findViewById(R.id.account_login_btn));
        AccountSignInActivity signIn = Robolectric.buildActivity(AccountSignInActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        signIn.accountEmail.setText("claire.martin@example.org");
        signIn.accountPassword.setText("Quanorex-2024");
        click(signIn.findViewById(R.id.account_signin_login_btn));
        waitUntil(signIn::isFinishing);

        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(app).events) {
            names.add(event.name);
            assertNull(event.params);
        }
        List<String> expected = List.of("KeyPage", "MyBookingsPage", "AccountPage", "LoginPageAction", "LoginPage", "LoginAction");
        assertEquals(expected, names);
        // Segment queues each one on the device until its servers can be reached
        File queue = new File(app.getDir("segment-disk-queue", Context.MODE_PRIVATE), "local-dummy-key");
        waitUntil(() -> {
            try {
                String queued = queue.exists() ? new String(Files.readAllBytes(queue.toPath()), StandardCharsets.UTF_8) : "";
                return expected.stream().allMatch(name -> queued.contains("\"event\":\"" + name + "\""));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aPushPayloadOnTheLaunchIntentReachesTheMainScreen() {
        Bundle payload = new Bundle();
        payload.putString("deeplink", "quanorex://booking");
        Intent launch = new Intent(app, SplashScreenActivity.class).putExtra(Batch.PAYLOAD_KEY, payload);
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        Intent next = mainScreenIntent(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("quanorex://booking", next.getBundleExtra(Batch.PAYLOAD_KEY).getString("deeplink"));
    }
}
