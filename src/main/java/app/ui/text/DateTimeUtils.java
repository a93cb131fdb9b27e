/*
 * Resolves time zones from the city selected in CityStore, falling back to the build
 * configuration's zone, and supplies date formatters built from string resources.
 * resolveCurrentZone rewrites the shared static currentZone on every call, and now and shiftDays
 * call it each time, so a change of selected city takes effect on the next call. The formatters
 * are built lazily on first request and reused for the life of the process.
 */
package app.ui.text;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;

import app.quanorex.api.CityStore;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateTimeUtils {

    public static DateTimeZone currentZone;
    public static DateTimeFormatter searchDatesFormatter;
    public static DateTimeFormatter extendDatesFormatter;

    /**
     * Uses the selected city's zone only when an id is selected and CityStore knows that city;
     * otherwise the configured default zone.
     */
    public static DateTimeZone resolveCurrentZone() {
        String timeZoneId;
        if (!TextUtils.isEmpty(CityStore.getInstance().getSelectedCityId())
                && CityStore.getInstance().getCityFromId(CityStore.getInstance().getSelectedCityId()) != null) {
            timeZoneId = CityStore.getInstance().getCityFromId(CityStore.getInstance().getSelectedCityId()).getTimeZone();
        } else {
            timeZoneId = BuildConfigurationUtils.getConfiguration().getTimeZone();
        }
        currentZone = DateTimeZone.forID(timeZoneId);
        return currentZone;
    }

    public static DateTime now() {
        return DateTime.now().toDateTime(resolveCurrentZone());
    }

    /**
     * Built once and cached, so a later change of language does not rebuild it; if the resource
     * string is empty nothing is cached, null is returned and the resource is read again next
     * call.
     */
    public static DateTimeFormatter getExtendDatesFormatter(Context context) {
        if (extendDatesFormatter == null) {
            String extendDatesFormat = context.getString(R.string.ExtendBooking_extendPopUp_dates_format);
            if (extendDatesFormat != null && extendDatesFormat.length() > 0) {
                extendDatesFormatter = DateTimeFormat.forPattern(extendDatesFormat);
            }
        }
        return extendDatesFormatter;
    }

    public static DateTimeFormatter getSearchDatesFormatter(Context context) {
        if (searchDatesFormatter == null) {
            String searchDatesFormat = context.getString(R.string.BookingSearch_dates_format);
            if (searchDatesFormat != null && searchDatesFormat.length() > 0) {
                searchDatesFormatter = DateTimeFormat.forPattern(searchDatesFormat);
            }
        }
        return searchDatesFormatter;
    }

    /**
     * Same fallback as resolveCurrentZone but for any city id, and currentZone is left untouched.
     */
    public static DateTimeZone zoneForCity(String cityID) {
        String timeZoneId;
        if(!TextUtils.isEmpty(cityID) && CityStore.getInstance().getCityFromId(cityID) != null)
            timeZoneId = CityStore.getInstance().getCityFromId(cityID).getTimeZone();
        else
            timeZoneId = BuildConfigurationUtils.getConfiguration().getTimeZone();
        return DateTimeZone.forID(timeZoneId);
    }

    /**
     * Returns null for null input; otherwise moves the date by number calendar days and returns it
     * in a fixed-offset zone rather than a region zone.
     */
    @Nullable
    public static DateTime shiftDays(@Nullable DateTime dateTime, int number) {

        if(dateTime!=null){
            // Work in the current zone's fixed UTC offset, in whole hours
            int offsetInHours = resolveCurrentZone().getOffset(System.currentTimeMillis())/(1000*60*60);

            // Integer division truncates: a zone at +5:30 gives 19800000 / 3600000 = 5, so the
            // result is at +05:00. The offset is taken for the current instant, not for dateTime.
            return dateTime
                    .withZone(DateTimeZone.forOffsetHours(offsetInHours))
                    .plusDays(number)
                    .withZone(DateTimeZone.forOffsetHours(offsetInHours));
        }
        return null;
    }

}
