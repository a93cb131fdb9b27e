/*
 * Gson-mapped opening-time details made of two nullable flags and a list of operating-hour
 * entries. equals and hashCode use the same three fields, so two instances with matching values
 * act as the same key in hash collections. toString prints each field on its own indented line.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class SwgTimeDetails {

    @SerializedName("isOpenNow")
    public Boolean isOpenNow = null;
    @SerializedName("isOpen24H")
    public Boolean isOpen24H = null;
    @SerializedName("openedDuration")
    public List<SwgOperatingHour> openedDuration = null;

    /**
     * Indents every line after the first by four spaces, so a nested value's multi-line toString,
     * such as the operating-hour list, stays aligned under its field; null prints as the text
     * null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SwgTimeDetails.class == obj.getClass()) {
            SwgTimeDetails swgTimeDetails = (SwgTimeDetails)obj;
            return Objects.equals(this.isOpenNow, swgTimeDetails.isOpenNow) && Objects.equals(this.isOpen24H, swgTimeDetails.isOpen24H) && Objects.equals(this.openedDuration, swgTimeDetails.openedDuration);
        } else {
            return false;
        }
    }

    public Boolean getOpen24H() {
        return this.isOpen24H;
    }

    public Boolean getOpenNow() {
        return this.isOpenNow;
    }

    public List<SwgOperatingHour> getOpenedDuration() {
        return this.openedDuration;
    }

    public int hashCode() {
        // Hashes the same fields as equals, in the same order, so equal instances share a hash.
        return Objects.hash(this.isOpenNow, this.isOpen24H, this.openedDuration);
    }

    public void setOpen24H(Boolean bool) {
        this.isOpen24H = bool;
    }

    public void setOpenNow(Boolean bool) {
        this.isOpenNow = bool;
    }

    public void setOpenedDuration(List<SwgOperatingHour> list) {
        this.openedDuration = list;
    }

    public String toString() {
        StringBuilder b = new StringBuilder("class SwgTimeDetails {\n").append("    isOpenNow: ");
        b.append(this.toIndentedString(this.isOpenNow)).append("\n").append("    isOpen24H: ");
        b.append(this.toIndentedString(this.isOpen24H)).append("\n").append("    openedDuration: ");
        return b.append(this.toIndentedString(this.openedDuration)).append("\n").append("}").toString();
    }
}
