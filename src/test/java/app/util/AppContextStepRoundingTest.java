package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.melrivio.quanorex.calendar.CalendarActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Configuration;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.calendar.pager.CalendarLimits;
import app.quanorex.api.CityStore;

/** A range in the past is moved to now rounded down to the step, plus the step and the lead time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextStepRoundingTest {

    @Test
    public void pastRangeStartsOnTheNextStepAfterTheLeadTime() {
        BuildConfigurationUtils.config = new Gson().fromJson("{\"timeZone\":\"UTC\"}", Configuration.class);
        CityStore.getInstance().selectedCityId = "";
        CalendarLimits.STRICT_LIMIT_TIME = false;
        CalendarLimits.STEP_MINUTES = 15;
        CalendarLimits.STEP_DURATION_MINUTES = 15;
        CalendarLimits.MIN_LEAD_MINUTES = 15;
        CalendarLimits.MIN_BOOKING_MINUTES = 60;
        CalendarLimits.LIMIT_MAX_MINUTES = 1440;
        CalendarLimits.LIMIT_MIN_MINUTES = 0;
        DateTime now = new DateTime(2024, 5, 6, 10, 7, 30, 500, DateTimeZone.UTC);
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(now.getMillis());

        DateTime[] range = CalendarActivity.clampRange(now.minusDays(1), now.minusDays(1).plusHours(1), true);

        // 10:07:30.500 rounds down to 10:00, then + 15 (step) + 15 (lead time)
        assertEquals(new DateTime(2024, 5, 6, 10, 30, DateTimeZone.UTC).getMillis(), range[0].getMillis());
        assertEquals(new DateTime(2024, 5, 6, 11, 30, DateTimeZone.UTC).getMillis(), range[1].getMillis());
    }
}
