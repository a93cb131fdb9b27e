package app.booking.extend;

import static com.melrivio.quanorex.MainLooper.await;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.startSignedIn;
import static com.melrivio.quanorex.MainLooper.waitForDialog;
import static com.melrivio.quanorex.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingRequest;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.calendar.pager.CalendarLimits;
import backend.Backend;

/**
 * The extension window: which dialog the check ends in and how far the calendar may go, asked of
 * the backend stand-in (a booking may run on one day unless a later booking takes its car).
 * Signed in as the seeded customer; the configuration's step is 15 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingExtendControllerTest {

    private final BookingExtendController controller = BookingExtendController.instance;
    private Backend backend;
    private MainActivity main;
    private VlgBooking now;
    private VlgBooking tomorrow;

    @Before
    public void signIn() throws Exception {
        // as on a device, Retrofit hands its answers to the main thread
        System.setProperty("java.vm.name", "Dalvik");
        Application app = RuntimeEnvironment.getApplication();
        backend = startBackend(app);
        Intent next = startSignedIn(app);
        main = openMainScreen(app, next).get();
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
        Outcome<List<VlgBooking>> listed = new Outcome<>();
        MelrivioSdkManager.Api_Mgr.getMyBookings(listed);
        await(listed);
        now = listed.result.get(0);
        tomorrow = listed.result.get(1);
        assertEquals(15, CalendarLimits.STEP_MINUTES);
    }

    @After
    public void stop() {
        DateTimeUtils.setCurrentMillisSystem();
        controller.reset();
        backend.stop();
    }

    @Test
    public void anEndedBookingGoesToTheCallCentre() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(now.getEndDate().plusMinutes(1).getMillis());
        extend(now);
        close(shown("call_center_dialog", R.string.ExtendBooking_extendPopUp_call_message));
        assertFalse(BookingExtendController.extendInProgress);
    }

    @Test
    public void aLatestEndLessThanOneStepAwayCannotBeExtended() throws Exception {
        // the customer's next booking takes the only car of this model a minute after this one ends
        DateTime latest = tomorrow.getEndDate().plusMinutes(1);
        Outcome<VlgBookingRequest> blocking = new Outcome<>();
        MelrivioSdkManager.Api_Mgr.createBooking(latest, latest.plusHours(1), tomorrow.getVehicleModel().getId(),
                tomorrow.getStation().getId(), tomorrow.getProfileId(), tomorrow.getServiceId(), null, blocking);
        await(blocking);

        // the latest end 21 minutes away: offered, up to it
        DateTimeUtils.setCurrentMillisFixed(latest.minusMinutes(21).getMillis());
        extend(tomorrow);
        DialogFragment offered = shown("extend_dialog", 0);
        assertEquals(latest.getMillis(), controller.bookingWindow.extendMaxDate.getMillis());
        close(offered);
        assertFalse(BookingExtendController.extendInProgress);

        // 11 minutes away, less than one step: it can't be extended
        DateTimeUtils.setCurrentMillisFixed(latest.minusMinutes(11).getMillis());
        extend(tomorrow);
        close(shown("cannot_extend_dialog", R.string.ExtendBooking_cannotExtendPopUp_message));
        assertFalse(BookingExtendController.extendInProgress);
    }

    @Test
    public void theCalendarGoesUpToTheEarlierOfTheServersEndAndTheLongestBooking() throws Exception {
        extend(now);
        DialogFragment offered = shown("extend_dialog", 0);
        // the server's latest end, in the booking city's zone
        assertEquals(now.getEndDate().plusDays(1).getMillis(), controller.bookingWindow.extendMaxDate.getMillis());
        assertEquals(now.getCity().getTimeZone(), controller.bookingWindow.extendMaxDate.getZone().getID());
        close(offered);

        int longest = CalendarLimits.MAX_BOOKING_DURATION_DAYS;
        CalendarLimits.MAX_BOOKING_DURATION_DAYS = 0;
        try {
            extend(now);
            offered = shown("extend_dialog", 0);
            assertEquals(now.getStartDate().getMillis(), controller.bookingWindow.extendMaxDate.getMillis());
            close(offered);
        } finally {
            CalendarLimits.MAX_BOOKING_DURATION_DAYS = longest;
        }

        // the screen is closed before the answer: no dialog, and the flow ends
        extend(now);
        main.finish();
        waitUntil(() -> !BookingExtendController.extendInProgress);
    }

    private void extend(VlgBooking booking) {
        controller.start(main, booking.getId(), booking.getStartDate(), booking.getEndDate());
    }

    /** Waits for the dialog and checks its message, when one is given. */
    private DialogFragment shown(String tag, int message) throws Exception {
        DialogFragment dialog = waitForDialog(main, tag);
        if (message != 0) {
            TextView text = dialog.getDialog().findViewById(R.id.dialog_message_txt);
            assertEquals(main.getString(message), text.getText().toString());
        }
        return dialog;
    }

    /** The negative button: the flow ends. */
    private static void close(DialogFragment dialog) throws Exception {
        dialog.getDialog().findViewById(R.id.dialog_negative_btn).performClick();
        idle();
    }
}
