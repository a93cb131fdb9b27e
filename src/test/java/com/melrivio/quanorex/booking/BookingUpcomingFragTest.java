package com.melrivio.quanorex.booking;

import static com.melrivio.quanorex.MainLooper.await;
import static com.melrivio.quanorex.MainLooper.click;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.startSignedIn;
import static com.melrivio.quanorex.MainLooper.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.calendar.CalendarActivity;
import com.melrivio.quanorex.calendar.CalendarFrag;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingStatusEnum;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.booking.extend.BookingExtendController;
import app.ui.text.DateTimeUtils;
import backend.Backend;

/**
 * Through the screens, signed in as the seeded customer: the upcoming tab and a
 * booking's summary, cancelling from the summary, and extending the first booking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public class BookingUpcomingFragTest {

    private Application app;
    private Backend backend;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private BookingUpcomingFrag tab;

    @Before
    public void startSignedInOnTheUpcomingTab() throws Exception {
        // as on a device, Retrofit hands its answers to the main thread
        System.setProperty("java.vm.name", "Dalvik");
        app = RuntimeEnvironment.getApplication();
        backend = startBackend(app);
        Intent next = startSignedIn(app);
        mainController = openMainScreen(app, next);
        main = mainController.get();
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
        main.selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_UPCOMING);
        tab = main.bookingUpcomingFragment;
        int listed = serverBookings().size();
        for (int i = 0; i < 100 && (tab.adapter == null || tab.adapter.getItemCount() < listed); i++) {
            idle();
        }
    }

    @After
    public void stopBackend() {
        BookingExtendController.instance.reset();
        backend.stop();
    }

    @Test
    public void theTabListsTheBookingsFirstInFullAndARowOpensItsSummary() throws Exception {
        List<String> server = serverBookings();
        assertTrue(server.size() >= 2);
        assertEquals(server, ids(tab.adapter.bookings));
        assertTrue(tab.isResumed());
        assertEquals(View.GONE, tab.bookingListEmptyView.getVisibility());

        VlgBooking first = tab.adapter.bookings.get(0);
        BookingUpcomingAdapter.FirstBookingViewHolder full = (BookingUpcomingAdapter.FirstBookingViewHolder) row(0);
        assertEquals(first.getVehicleModel().getName(), full.modelName.getText().toString());
        assertTrue(full.bookFromToAtIn.getText().toString().contains(first.getStation().getName()));
        assertEquals(View.VISIBLE, full.extendView.getVisibility());
        assertEquals(View.VISIBLE, full.getDirectionView.getVisibility());

        VlgBooking second = tab.adapter.bookings.get(1);
        BookingUpcomingAdapter.BookingViewHolder compact = (BookingUpcomingAdapter.BookingViewHolder) row(1);
        assertEquals(second.getVehicleModel().getName(), compact.modelName.getText().toString());
        assertTrue(compact.itemView.performClick());

        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BookingUpcomingSummaryActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(second.getId(), opened.intent.getStringExtra("booking_id"));
        BookingUpcomingSummaryActivity summary = Robolectric.buildActivity(BookingUpcomingSummaryActivity.class, opened.intent).setup().get();
        assertEquals(second.getVehicleModel().getName(), summary.modelName.getText().toString());
        assertTrue(summary.modelInfo.getText().toString().contains(second.getStation().getName()));
        assertFalse(summary.status.getText().toString().isEmpty());
    }

    @Test
    public void cancellingFromTheSummaryRemovesTheBookingOnTheServerAndFromTheList() throws Exception {
        VlgBooking pending = null;
        for (VlgBooking booking : tab.adapter.bookings) {
            if (pending == null && booking.getStatus() != VlgBookingStatusEnum.CONFIRMED) {
                pending = booking;
            }
        }
        assertNotNull("the seed has no booking that may be cancelled", pending);
        Intent open = new Intent(main, BookingUpcomingSummaryActivity.class).putExtra("booking_id", pending.getId());
        BookingUpcomingSummaryActivity summary = Robolectric.buildActivity(BookingUpcomingSummaryActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, summary.cancelView.getVisibility());

        click(summary.findViewById(R.id.summary_cancel_booking_view_icon));
        positive(summary, "cancel_confirm_dialog");
        for (int i = 0; i < 100 && !summary.isFinishing(); i++) {
            idle();
        }
        assertTrue(summary.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
        assertFalse(serverBookings().contains(pending.getId()));

        // back on the tab, it fetches the list again
        mainController.pause().resume();
        for (int i = 0; i < 100 && ids(tab.adapter.bookings).contains(pending.getId()); i++) {
            idle();
        }
        assertEquals(serverBookings(), ids(tab.adapter.bookings));
    }

    @Test
    public void extendingTheFirstBookingMovesItsEndWithinTheServersLatestEnd() throws Exception {
        VlgBooking first = tab.adapter.bookings.get(0);
        click(((BookingUpcomingAdapter.FirstBookingViewHolder) row(0)).extendBtn);
        positive(main, "extend_dialog");

        ShadowActivity.IntentForResult calendarRequest = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CalendarActivity.class.getName(), calendarRequest.intent.getComponent().getClassName());
        assertEquals(3259, calendarRequest.requestCode);
        assertTrue(calendarRequest.intent.getBooleanExtra("is_extend_booking_mode", false));
        DateTime latest = (DateTime) calendarRequest.intent.getSerializableExtra("date_extend_max");
        // the stand-in lets a booking run on one day when no later booking takes its car
        assertEquals(first.getEndDate().plusDays(1).getMillis(), latest.getMillis());

        // the calendar: tapping the day of the latest end picks it
        ActivityController<CalendarActivity> calendarController = Robolectric.buildActivity(CalendarActivity.class, calendarRequest.intent).setup();
        CalendarActivity calendar = calendarController.get();
        assertFalse(calendar.confirmButton.isEnabled());
        tapDay(calendar, latest);
        assertEquals(latest.getMillis(), calendar.endDate.getMillis());
        assertTrue(calendar.confirmButton.isEnabled());
        click(calendar.confirmButton);
        assertTrue(calendar.isFinishing());
        shadowOf(main).receiveResult(calendarRequest.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());

        positive(main, "confirm_extend_dialog");
        for (int i = 0; i < 100 && tab.adapter.bookings.get(0).getEndDate().getMillis() != latest.getMillis(); i++) {
            idle();
        }
        assertEquals(first.getId(), tab.adapter.bookings.get(0).getId());
        assertEquals(latest.getMillis(), tab.adapter.bookings.get(0).getEndDate().getMillis());
        assertEquals(latest.getMillis(), MelrivioSdkManager.Booking_Mgr_SB.findBooking(first.getId()).getEndDate().getMillis());
        assertFalse(BookingExtendController.extendInProgress);
    }

    /** Shows the month of the day in the calendar's pager and taps that day's cell. */
    private static void tapDay(CalendarActivity calendar, DateTime day) throws Exception {
        DateTime month = DateTimeUtils.now().withDayOfMonth(1).withMillisOfDay(0);
        int page = 0;
        while (month.plusMonths(page).getMonthOfYear() != day.getMonthOfYear()) {
            page++;
        }
        calendar.calendarViewPager.setCurrentItem(page, false);
        idle();
        for (Fragment fragment : calendar.getSupportFragmentManager().getFragments()) {
            DateTime shown = fragment instanceof CalendarFrag ? (DateTime) fragment.getArguments().getSerializable("monthDate") : null;
            if (shown != null && shown.getMonthOfYear() == day.getMonthOfYear()) {
                RecyclerView grid = fragment.getView().findViewById(R.id.calendar_grid);
                int position = day.getDayOfMonth() - 1 + shown.getDayOfWeek() - 1;
                click(grid.findViewHolderForAdapterPosition(position).itemView);
                return;
            }
        }
        throw new AssertionError("no calendar page for " + day);
    }

    private RecyclerView.ViewHolder row(int position) throws Exception {
        idle();
        RecyclerView.ViewHolder holder = tab.bookingListView.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /** The ids the server lists for the signed-in customer, in start order. */
    private static List<String> serverBookings() throws Exception {
        Outcome<List<VlgBooking>> listed = new Outcome<>();
        MelrivioSdkManager.Api_Mgr.getMyBookings(listed);
        await(listed);
        return ids(listed.result);
    }

    private static List<String> ids(List<VlgBooking> bookings) {
        List<String> ids = new ArrayList<>();
        for (VlgBooking booking : bookings) {
            ids.add(booking.getId());
        }
        return ids;
    }

    private static void positive(FragmentActivity host, String tag) throws Exception {
        DialogFragment dialog = waitForDialog(host, tag);
        assertFalse(((TextView) dialog.getDialog().findViewById(R.id.dialog_message_txt)).getText().toString().isEmpty());
        dialog.getDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();
    }
}
