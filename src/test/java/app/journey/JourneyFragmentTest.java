package app.journey;

import static com.melrivio.quanorex.MainLooper.clickEnabled;
import static com.melrivio.quanorex.MainLooper.confirm;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.startSignedIn;
import static com.melrivio.quanorex.MainLooper.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.journey.JourneyFragActiveInTrip;
import com.melrivio.quanorex.journey.JourneyFragActiveOnBook;
import com.melrivio.quanorex.journey.JourneyFragActiveOnStopOver;
import com.melrivio.quanorex.journey.JourneyFragEmpty;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The journey tab against the backend stand-in, signed in as the customer whose booking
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
        backend = startBackend(app);
        Intent next = startSignedIn(app);
        main = openMainScreen(app, next).get();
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

        clickEnabled(booked.startViewIcon);
        JourneyFragActiveInTrip inTrip = waitFor(JourneyFragActiveInTrip.class);
        assertEquals(VlgJourney.JourneyStatus.IN_TRIP, MelrivioSdkManager.Journey_Mgr.getJourney().getStatus());
        assertEquals(View.VISIBLE, inTrip.pauseView.getVisibility());
        assertEquals(View.VISIBLE, inTrip.endView.getVisibility());

        clickEnabled(inTrip.pauseViewIcon);
        JourneyFragActiveOnStopOver stopOver = waitFor(JourneyFragActiveOnStopOver.class);
        assertEquals(View.VISIBLE, stopOver.resumeView.getVisibility());

        clickEnabled(stopOver.resumeViewIcon);
        inTrip = waitFor(JourneyFragActiveInTrip.class);

        clickEnabled(inTrip.endViewIcon);
        confirm(main, "end_confirm_dialog");
        waitFor(JourneyFragEmpty.class);
        poll();
        idle();
        assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
        assertTrue(page() instanceof JourneyFragEmpty);
    }

    @Test
    public void aBookedJourneyIsCancelled() throws Exception {
        JourneyFragActiveOnBook booked = waitFor(JourneyFragActiveOnBook.class);
        clickEnabled(booked.cancelViewIcon);
        confirm(main, "cancel_confirm_dialog");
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

        clickEnabled(booked.startViewIcon);
        DialogFragment error = waitForDialog(main, "error_dlg");
        TextView message = error.getDialog().findViewById(R.id.dialog_message_txt);
        assertEquals(app.getString(VlgErrorsEnum.CODE_1291.getMessageResource()), message.getText().toString());
        poll();
        idle();
        assertTrue(page() instanceof JourneyFragActiveOnBook);
        assertEquals(VlgJourney.JourneyStatus.ON_BOOK, MelrivioSdkManager.Journey_Mgr.getJourney().getStatus());
    }

    @Test
    public void theTabShowsItsPageAgainAfterTheOtherTabs() throws Exception {
        waitFor(JourneyFragActiveOnBook.class);
        JourneyFragActiveOnBook booked = (JourneyFragActiveOnBook) reopenAfterTheOtherTabs();
        assertTrue(booked.startView.isShown());

        // signed out, the app is a guest again: the empty page, with its sign-in link
        MelrivioSdkManager.Credentials_Mgr.signOut(MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials());
        waitFor(JourneyFragEmpty.class);
        JourneyFragEmpty empty = (JourneyFragEmpty) reopenAfterTheOtherTabs();
        assertTrue(empty.emptyBookingBtn.isShown());
        assertTrue(empty.journeyLoginText.isShown());
    }

    /** Book, Bookings, Account, then Journey again: the page it shows, in view. */
    private Fragment reopenAfterTheOtherTabs() {
        Class<?> shown = page().getClass();
        main.selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_CREATE);
        idle();
        main.selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_UPCOMING);
        idle();
        main.selectNavigationItem(MainActivity.Destination.FRAG_ACCOUNT);
        idle();
        main.selectNavigationItem(MainActivity.Destination.FRAG_JOURNEY);
        idle();
        Fragment page = page();
        assertEquals(shown, page.getClass());
        assertTrue(page.getView().isShown());
        return page;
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

    private void waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            if (i % 10 == 0) {
                poll();
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** One tick of the app's poller, which asks the server for the current journey and its car. */
    private static void poll() {
        MelrivioSdkManager.Scheduler_Mgr.pollingTask.run();
    }
}
