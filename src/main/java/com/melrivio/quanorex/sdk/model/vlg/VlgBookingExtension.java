/*
 * Carries the new end date of a booking extension, parsed from the API SwgBookingSBExtension
 * string. The string is read as UTC and shifted to the default zone, and this single field drives
 * equals, hashCode and toString.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBExtension;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VlgBookingExtension {

    public DateTime endDate = null;

    public VlgBookingExtension(SwgBookingSBExtension swgBookingSBExtension) {
        // The parse reads the string as UTC, then changes only the zone used for display, not the
        // instant. An API value of 18:00 UTC therefore reads 20:00 in a UTC+2 default zone.
        this.endDate = DateTime.parse(swgBookingSBExtension.getEndDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
    }

    /**
     * Get endDate
     *
     * @return endDate
     */

    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Set endDate
     *
     * @param endDate DateTime
     */
    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact-class check, so subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgBookingExtension bookingExtension = (VlgBookingExtension) o;
        return Objects.equals(endDate, bookingExtension.endDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(endDate);
    }

    @Override
    public String toString() {
        return "class VlgBookingExtension {\n" +
                "    endDate: " + (endDate == null ? "null" : endDate.toString().replace("\n", "\n    ")) + "\n" +
                "}";
    }
}
