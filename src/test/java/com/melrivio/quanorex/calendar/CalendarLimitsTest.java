package com.melrivio.quanorex.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.melrivio.quanorex.config.BuildConfigurationUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.DateTimeUtils;
import org.joda.time.Minutes;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.calendar.pager.CalendarLimits;
import app.quanorex.api.CityStore;
import app.util.AppContext;

/**
 * The calendar's limits (CalendarActivity.clampRange, date and time mode): lead time, minimum and
 * maximum duration, the daily window and the step, the other side giving way to the one moved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarLimitsTest {

    private DateTime now;
    private DateTime day;

    @Before
    public void limits() {
        Context context = RuntimeEnvironment.getApplication();
        BuildConfigurationUtils.init(context);
        AppContext.preferences = context.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);
        CityStore.getInstance().setSelectedCityId("");
        CalendarLimits.STRICT_LIMIT_TIME = false;
        CalendarLimits.STEP_MINUTES = 15;
        CalendarLimits.STEP_DURATION_MINUTES = 30;
        CalendarLimits.MIN_BOOKING_MINUTES = 120;
        CalendarLimits.MIN_LEAD_MINUTES = 60;
        CalendarLimits.MAX_BOOKING_DAYS = 30;
        CalendarLimits.MAX_EXTEND_DAYS = 30;
        CalendarLimits.MAX_BOOKING_DURATION_DAYS = 30;
        CalendarLimits.LIMIT_MIN_MINUTES = 8 * 60;
        CalendarLimits.LIMIT_MAX_MINUTES = 20 * 60;
        now = new DateTime(2030, 1, 15, 10, 7, DateTimeZone.forID("Europe/Paris"));
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        day = now.plusDays(3).withTimeAtStartOfDay();
    }

    @Test
    public void aShortRangeGrowsToTheMinimumDurationOnTheSideNotMoved() {
        DateTime[] range = CalendarActivity.clampRange(day.plusHours(10), day.plusHours(10).plusMinutes(30), true);
        assertEquals(day.plusHours(10), range[0]);
        assertEquals(day.plusHours(12), range[1]);

        range = CalendarActivity.clampRange(day.plusHours(14), day.plusHours(14).plusMinutes(30), false);
        assertEquals(day.plusHours(14), range[0]);
        assertEquals(day.plusHours(16), range[1]);
    }

    @Test
    public void theRangeStaysWithinTheDailyWindowAndOnTheStep() {
        // an end after 20:00 steps back to the window's end
        DateTime[] range = CalendarActivity.clampRange(day.plusHours(10), day.plusHours(21), false);
        assertEquals(day.plusHours(10), range[0]);
        assertEquals(day.plusHours(20), range[1]);

        // a start before 08:00 moves to the window's start
        range = CalendarActivity.clampRange(day.plusHours(6), day.plusHours(12), true);
        assertEquals(day.plusHours(8), range[0]);
        assertEquals(day.plusHours(12), range[1]);

        // a duration off the 30-minute step is brought onto it
        range = CalendarActivity.clampRange(day.plusHours(10), day.plusHours(13).plusMinutes(15), true);
        assertEquals(0, Minutes.minutesBetween(range[0], range[1]).getMinutes() % 30);
    }

    @Test
    public void aRangeTooSoonOrTooFarIsBroughtWithinTheLeadTimeAndTheMaximumEnd() {
        // now 10:07, rounded down to 10:00, plus one step and the hour of lead time; the end
        // follows at the minimum duration
        DateTime[] range = CalendarActivity.clampRange(now.minusDays(1), now.minusDays(1).plusHours(3), true);
        assertEquals(now.withTime(11, 15, 0, 0).getMillis(), range[0].getMillis());
        assertEquals(now.withTime(13, 15, 0, 0).getMillis(), range[1].getMillis());

        // an end past now + 30 days comes back to it
        range = CalendarActivity.clampRange(day.plusHours(10), now.plusDays(45), false);
        assertEquals(day.plusHours(10).getMillis(), range[0].getMillis());
        assertEquals(now.plusDays(30).withTime(10, 0, 0, 0).getMillis(), range[1].getMillis());
    }

    @Test
    public void inDateOnlyModeTheRangeRunsFromTheDailyStartToTheDailyEnd() {
        CalendarLimits.STRICT_LIMIT_TIME = true;
        DateTime[] range = CalendarActivity.clampRange(day.plusHours(10).plusMinutes(30), day.plusDays(1).plusHours(9), true);
        assertEquals(day.plusHours(8), range[0]);
        assertEquals(day.plusDays(1).plusHours(20), range[1]);
    }
}
