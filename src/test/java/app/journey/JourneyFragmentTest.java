package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.journey.JourneyFragActiveInTrip;
import com.melrivio.quanorex.journey.JourneyFragActiveOnBook;
import com.melrivio.quanorex.journey.JourneyFragActiveOnStopOver;
import com.melrivio.quanorex.journey.JourneyFragEmpty;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;

import backend.Backend;
import io.realm.Realm;

/**
 * Job 11, the journey tab against the backend stand-in, signed in as the customer whose booking
 * window is now: the booked car's trip through the screens, a cancel, a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyFragmentTest {

    private Application app;
    private Backend backend;
    private MainActivity main;

    @Before
    public void startSignedInOnTheJourneyTab() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BuildConfigurationUtils.init(app);
        backend = Backend.start(URI.create(BuildConfigurationUtils.getConfiguration().getApi().getApiBaseUrl()).getPort());
        Realm.init(app);
        Realm.deleteRealm(MelrivioSdkManager.getInstance().buildHttpClient());

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the start never opened the main screen", next);
        Outcome signIn = new Outcome();
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer("claire.martin@example.org", "Quanorex-2024", "", "", signIn);
        while (!signIn.done) {
            idle();
        }
        assertNull(signIn.error);
        // the location-usage prompt was answered on an earlier start
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("loc_usage_show", false).commit();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theBookedCarIsStartedPausedResumedAndEnded() throws Exception {
        JourneyFragActiveOnBook booked = waitFor(JourneyFragActiveOnBook.class);
        waitUntil(() -> booked.modelName.getText().length() > 0);
        assertEquals("AB-101-LY", booked.vehiclePlate.getText().toString());
        assertEquals(View.VISIBLE, booked.startView.getVisibility());
        assertEquals(View.VISIBLE, booked.cancelView.getVisibility());

        click(booked.startViewIcon);
        JourneyFragActiveInTrip inTrip = waitFor(JourneyFragActiveInTrip.class);
        assertEquals(VlgJourney.JourneyStatus.IN_TRIP, MelrivioSdkManager.Journey_Mgr.getJourney().getStatus());
        assertEquals(View.VISIBLE, inTrip.pauseView.getVisibility());
        assertEquals(View.VISIBLE, inTrip.endView.getVisibility());

        click(inTrip.pauseViewIcon);
        JourneyFragActiveOnStopOver stopOver = waitFor(JourneyFragActiveOnStopOver.class);
        assertEquals(View.VISIBLE, stopOver.resumeView.getVisibility());

        click(stopOver.resumeViewIcon);
        inTrip = waitFor(JourneyFragActiveInTrip.class);

        click(inTrip.endViewIcon);
        confirm("end_confirm_dialog");
        waitFor(JourneyFragEmpty.class);
        poll();
        idle();
        assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
        assertTrue(page() instanceof JourneyFragEmpty);
    }

    @Test
    public void aBookedJourneyIsCancelled() throws Exception {
        JourneyFragActiveOnBook booked = waitFor(JourneyFragActiveOnBook.class);
        click(booked.cancelViewIcon);
        confirm("cancel_confirm_dialog");
        waitFor(JourneyFragEmpty.class);
        poll();
        idle();
        assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
    }

    @Test
    public void aStartOutOfRangeShowsTheServersRefusal() throws Exception {
        JourneyFragActiveOnBook booked = waitFor(JourneyFragActiveOnBook.class);
        Location far = new Location("test");
        far.setLatitude(48.8566);
        far.setLongitude(2.3522);
        MelrivioSdkManager.Locator_Mgr.updateLocation(far);

        click(booked.startViewIcon);
        DialogFragment error = waitForDialog("error_dlg");
        TextView message = error.getDialog().findViewById(R.id.dialog_message_txt);
        assertEquals(app.getString(VlgErrorsEnum.CODE_1291.getMessageResource()), message.getText().toString());
        poll();
        idle();
        assertTrue(page() instanceof JourneyFragActiveOnBook);
        assertEquals(VlgJourney.JourneyStatus.ON_BOOK, MelrivioSdkManager.Journey_Mgr.getJourney().getStatus());
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.journey_view_container);
    }

    /** Runs the scheduler's journey poll until the tab shows the page, for at most 20 s. */
    private <T extends Fragment> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (i % 10 == 0) {
                poll();
            }
            idle();
            Fragment page = page();
            if (type.isInstance(page) && page.isResumed()) {
                return type.cast(page);
            }
        }
        throw new AssertionError("the journey tab shows " + page() + ", not " + type.getSimpleName());
    }

    private DialogFragment waitForDialog(String tag) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + tag);
    }

    private void confirm(String tag) throws Exception {
        waitForDialog(tag).getDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();
    }

    private void waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            if (i % 10 == 0) {
                poll();
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View icon) throws Exception {
        idle();
        assertTrue(icon.isShown());
        assertTrue(icon.isEnabled());
        assertTrue(icon.performClick());
        idle();
    }

    /** One tick of the app's poller, which asks the server for the current journey and its car. */
    private static void poll() {
        MelrivioSdkManager.Scheduler_Mgr.pollingTask.run();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    private static class Outcome implements ApiCallback<Void> {
        volatile boolean done;
        VlgErrorsEnum error;

        @Override
        public void onSuccess(Void result) {
            done = true;
        }

        @Override
        public void onFailure(VlgErrorsEnum error) {
            this.error = error;
            done = true;
        }
    }
}
