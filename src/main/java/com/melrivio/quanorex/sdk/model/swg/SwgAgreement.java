/*
 * Gson model for an agreement record keyed by fleet, city and user ids plus a Joda `DateTime`. Its
 * state is filled through setters or deserialization and read through getters. `isValid` decides
 * usability from the city id alone, and `equals`, `hashCode` and `toString` cover all four fields.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * SwgAgreement
 */
public class SwgAgreement {

    /**
     * Has no explicit initializer, but like the other reference fields it defaults to null.
     */
    @SerializedName("fleetId")
    public String fleetId;

    @SerializedName("cityId")
    public String cityId = null;

    @SerializedName("userId")
    public String userId = null;

    /**
     * Gson needs a registered adapter to read a Joda `DateTime`.
     */
    @SerializedName("date")
    public DateTime date = null;

    public SwgAgreement() {
    }


    public String getCityId() {
        return cityId;
    }

    public DateTime getDate() {
        return date;
    }


    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (SwgAgreement.class != o.getClass())) {
            return false;
        }
        SwgAgreement swgAgreement = (SwgAgreement) o;
        // Joda `DateTime.equals` compares both the instant and the chronology, including the time
        // zone, so the same moment stored in two different zones makes two agreements unequal.
        return Objects.equals(this.fleetId, swgAgreement.fleetId) &&
                Objects.equals(this.cityId, swgAgreement.cityId) &&
                Objects.equals(this.userId, swgAgreement.userId) &&
                Objects.equals(this.date, swgAgreement.date);
    }

    /**
     * Checks only that `cityId` is not null: an empty `cityId` counts as valid, and the other
     * fields are not checked at all.
     */
    public boolean isValid() {
        return cityId != null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as `equals`.
        return Objects.hash(fleetId, cityId, userId, date);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgAgreement {\n");

        sb.append("    fleetId: ").append(toIndentedString(fleetId)).append("\n");
        sb.append("    cityId: ").append(toIndentedString(cityId)).append("\n");
        sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
        sb.append("    date: ").append(toIndentedString(date)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
