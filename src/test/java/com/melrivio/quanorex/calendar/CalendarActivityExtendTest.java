package com.melrivio.quanorex.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import app.quanorex.api.CityStore;
import app.util.AppContext;

/**
 * The calendar in extend mode (request 3259): the start stays, and the new end stays between the
 * booking's end plus one step and the latest end the server allows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarActivityExtendTest {

    @Test
    public void theNewEndStaysBetweenOneStepPastTheEndAndTheLatestEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BuildConfigurationUtils.init(context);
        AppContext.preferences = context.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);
        CityStore.getInstance().setSelectedCityId("");
        CalendarLimits.STRICT_LIMIT_TIME = false;
        CalendarLimits.STEP_MINUTES = 15;
        CalendarLimits.STEP_DURATION_MINUTES = 15;

        DateTimeZone paris = DateTimeZone.forID("Europe/Paris");
        DateTime start = DateTime.now(paris).plusDays(2).withTime(10, 0, 0, 0);
        DateTime end = start.plusHours(2);
        DateTime latest = end.plusDays(1);
        Intent intent = new Intent(context, CalendarActivity.class)
                .putExtra("date_start", start)
                .putExtra("date_end", end)
                .putExtra("date_start_time_zone", paris.getID())
                .putExtra("date_end_time_zone", paris.getID())
                .putExtra("is_anonymous", false)
                .putExtra("is_extend_booking_mode", true)
                // the server's latest end is rounded down to the step
                .putExtra("date_extend_max", latest.plusMinutes(7))
                .putExtra("date_current_booking_end", end);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        idle();
        assertEquals(View.INVISIBLE, calendar.startSelection.getVisibility());
        assertFalse(calendar.confirmButton.isEnabled());

        // less than one step past the end: no extension
        calendar.onTimeSelected(end.plusMinutes(10));
        assertEquals(end, calendar.endDate);
        assertFalse(calendar.confirmButton.isEnabled());

        calendar.onTimeSelected(end.plusMinutes(45));
        assertEquals(end.plusMinutes(45), calendar.endDate);
        assertTrue(calendar.confirmButton.isEnabled());

        // a later day than the latest end: the latest end
        calendar.onDateSelected(latest.plusDays(1).withMillisOfDay(0));
        assertEquals(latest.getMillis(), calendar.endDate.getMillis());
        assertEquals(start, calendar.startDate);
        assertTrue(calendar.confirmButton.isEnabled());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
