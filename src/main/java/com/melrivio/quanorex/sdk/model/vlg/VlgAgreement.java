/*
 * Pairs a city id with a date, built either from a stored Realm record or from an API
 * SwgAgreement. The two constructors produce dates differently: the Realm path parses a string,
 * while the API path takes a DateTime as given. equals, hashCode and toString all rely on the same
 * two fields.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgAgreement;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.data.rlm.RealmAgreement;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Agreement of a city with its date.
 */

public class VlgAgreement {

    public String cityId;
    public DateTime date;

    public VlgAgreement(RealmAgreement realmAgreement) {
        this.cityId = realmAgreement.getCityId();
        // The string is read as UTC with the API formatter, then shifted to the default zone. The
        // instant stays the same and only its display changes, so 10:00 UTC reads 12:00 in a UTC+2
        // default zone.
        this.date = DateTime.parse(realmAgreement.getDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
    }

    public VlgAgreement(SwgAgreement swgAgreement) {
        this.cityId = swgAgreement.getCityId();
        // No zone shift here, so the date keeps whatever zone the SwgAgreement carries.
        this.date = swgAgreement.getDate();
    }

    /**
     * Get cityId
     *
     * @return cityId
     */

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgAgreement vlgAgreement = (VlgAgreement) o;
        return Objects.equals(cityId, vlgAgreement.cityId) &&
                Objects.equals(date, vlgAgreement.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cityId, date);
    }

    @Override
    public String toString() {
        // Multi-line dump with each field indented four spaces; embedded newlines get the same
        // indent.
        return "class VlgAgreement {\n" +
                "    cityId: " + (cityId == null ? "null" : cityId.toString().replace("\n", "\n    ")) + "\n" +
                "    date: " + (date != null ? date.toString().replace("\n", "\n    ") : "null") + "\n" +
                "}";
    }

}
