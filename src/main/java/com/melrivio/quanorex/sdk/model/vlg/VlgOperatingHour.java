package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgOperatingHour;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.data.rlm.RlmOperatingHour;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Opening period of a parking.
 */
public class VlgOperatingHour {

    public DateTime opensAt = null;
    public DateTime closesAt = null;

    public VlgOperatingHour(SwgOperatingHour swgOperatingHour) {
        this.opensAt = swgOperatingHour.getOpensAt();
        this.closesAt = swgOperatingHour.getClosesAt();
    }

    /**
     * The stored texts are in the API format as UTC, shifted here to the device zone.
     */
    public VlgOperatingHour(RlmOperatingHour rlmOperatingHour) {
        this.opensAt = DateTime.parse(rlmOperatingHour.getOpensAt(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.closesAt = DateTime.parse(rlmOperatingHour.getClosesAt(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
    }

    public DateTime getOpensAt() {
        return opensAt;
    }

    public DateTime getClosesAt() {
        return closesAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgOperatingHour hour = (VlgOperatingHour) o;
        // Compared by instant, so the same hour read back from storage in another zone is equal.
        return Objects.equals(opensAt == null ? null : opensAt.getMillis(), hour.opensAt == null ? null : hour.opensAt.getMillis()) &&
                Objects.equals(closesAt == null ? null : closesAt.getMillis(), hour.closesAt == null ? null : hour.closesAt.getMillis());
    }

    @Override
    public int hashCode() {
        return Objects.hash(opensAt == null ? null : opensAt.getMillis(), closesAt == null ? null : closesAt.getMillis());
    }

    @Override
    public String toString() {
        return "class VlgOperatingHour {\n" +
                "    opensAt: " + opensAt + "\n" +
                "    closesAt: " + closesAt + "\n" +
                "}";
    }
}
