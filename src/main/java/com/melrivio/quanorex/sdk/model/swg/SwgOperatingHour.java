/*
 * Gson-mapped opening window held as two Joda DateTime values, both null until set. Equality,
 * hashing and toString cover both ends of the window.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

public class SwgOperatingHour {
    @SerializedName("opensAt")
    public DateTime opensAt = null;
    @SerializedName("closesAt")
    public DateTime closesAt = null;

    /**
     * Indents continuation lines by four spaces. A null time prints as the word null.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgOperatingHour swgOperatingHour = (SwgOperatingHour) obj;
        // Joda's DateTime equality compares both the instant and the chronology, including the
        // time zone. As a result, the same moment held in two different zones makes these objects
        // unequal.
        if (!Objects.equals(this.opensAt, swgOperatingHour.opensAt) || !Objects.equals(this.closesAt, swgOperatingHour.closesAt)) {
            return false;
        }
        return true;
    }

    public DateTime getClosesAt() {
        return this.closesAt;
    }

    public DateTime getOpensAt() {
        return this.opensAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.opensAt, this.closesAt});
    }

    public void setClosesAt(DateTime dateTime) {
        this.closesAt = dateTime;
    }

    public void setOpensAt(DateTime dateTime) {
        this.opensAt = dateTime;
    }

    @Override
    public String toString() {
        // Each time prints via DateTime.toString, on its own labelled line.
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgOperatingHour {\n");
        sb.append("    opensAt: ");
        sb.append(toIndentedString(this.opensAt));
        String str = "\n";
        sb.append(str);
        sb.append("    closesAt: ");
        sb.append(toIndentedString(this.closesAt));
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }
}
