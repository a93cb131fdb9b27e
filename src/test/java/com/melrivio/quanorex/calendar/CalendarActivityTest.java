package com.melrivio.quanorex.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.config.BuildConfigurationUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.calendar.pager.CalendarLimits;
import app.calendar.pager.TimePickerUpdateTask;
import app.quanorex.api.CityStore;
import app.util.AppContext;

/**
 * The calendar screen as the create tab opens it (request 2891): a tapped day changes the date and
 * keeps the time, the time picker changes the time and keeps the date, and confirming returns both
 * dates with their own zones.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the whole month grid is laid out above the time picker
@Config(application = Application.class, qualifiers = "w400dp-h1400dp")
public class CalendarActivityTest {

    @Test
    public void aDayTapChangesTheDateAndThePickerTheTimeThenConfirmReturnsThem() {
        Context context = RuntimeEnvironment.getApplication();
        BuildConfigurationUtils.init(context);
        AppContext.preferences = context.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);
        CityStore.getInstance().setSelectedCityId("");
        CalendarLimits.STRICT_LIMIT_TIME = false;
        CalendarLimits.STEP_MINUTES = 15;
        CalendarLimits.STEP_DURATION_MINUTES = 15;
        CalendarLimits.MIN_BOOKING_MINUTES = 60;
        CalendarLimits.MIN_LEAD_MINUTES = 15;
        CalendarLimits.MAX_BOOKING_DAYS = 90;
        CalendarLimits.MAX_EXTEND_DAYS = 90;
        CalendarLimits.MAX_BOOKING_DURATION_DAYS = 90;
        CalendarLimits.LIMIT_MIN_MINUTES = 0;
        CalendarLimits.LIMIT_MAX_MINUTES = 1440;

        DateTimeZone paris = DateTimeZone.forID("Europe/Paris");
        DateTime start = DateTime.now(paris).plusDays(3).withTime(10, 0, 0, 0);
        Intent intent = new Intent(context, CalendarActivity.class)
                .putExtra("date_start", start)
                .putExtra("date_end", start.plusHours(2))
                .putExtra("date_start_time_zone", paris.getID())
                .putExtra("date_end_time_zone", paris.getID())
                .putExtra("is_anonymous", false);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        idle();

        // the start is selected: tap the cell of the next day
        DateTime nextDay = start.plusDays(1);
        CalendarFrag month = monthPage(activity, nextDay);
        // rows start on Monday
        int position = nextDay.withDayOfMonth(1).getDayOfWeek() - 1 + nextDay.getDayOfMonth() - 1;
        month.calendarGrid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        assertEquals(nextDay.toLocalDateTime(), activity.startDate.toLocalDateTime());
        // the end, now before the start, follows at the minimum duration
        assertEquals(nextDay.plusHours(1).toLocalDateTime(), activity.endDate.toLocalDateTime());

        // the end is selected: the picker settles on 15:30
        activity.findViewById(com.melrivio.quanorex.R.id.calendar_end_btn).performClick();
        idle();
        TimePickerFrag picker = activity.timePickerFrag;
        picker.hourPicker.setValue(15);
        picker.minutePicker.setValue(30 / CalendarLimits.STEP_MINUTES);
        new TimePickerUpdateTask(picker).run();
        idle();
        assertEquals(nextDay.withTime(15, 30, 0, 0).toLocalDateTime(), activity.endDate.toLocalDateTime());
        assertEquals(nextDay.toLocalDateTime(), activity.startDate.toLocalDateTime());

        activity.findViewById(com.melrivio.quanorex.R.id.calendar_confirm_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(activity.startDate, result.getSerializableExtra("date_start"));
        assertEquals(activity.endDate, result.getSerializableExtra("date_end"));
        assertEquals(activity.endDate.getZone().getID(), result.getStringExtra("date_end_time_zone"));
    }

    private static CalendarFrag monthPage(CalendarActivity activity, DateTime day) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarFrag && fragment.getView() != null) {
                DateTime month = (DateTime) fragment.getArguments().getSerializable("monthDate");
                if (month.getYear() == day.getYear() && month.getMonthOfYear() == day.getMonthOfYear()) {
                    return (CalendarFrag) fragment;
                }
            }
        }
        throw new AssertionError("no page for " + day);
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
