/*
 * Gson model for a bag of optional extra details: durations, odometer readings, start and end zone
 * lists, boolean flags, a role, an integer status and free-form extended data. Each field has
 * three kinds of access: a fluent method that sets it and returns `this`, a getter, and a setter.
 * The two zone lists can also be filled one item at a time. `equals` and `hashCode` cover all
 * fourteen fields, and `toString` prints them one per line.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SwgAdditionalInfo
 */
public class SwgAdditionalInfo {


    /**
     * Every field starts as null, and Gson leaves it null when its key is missing from the JSON,
     * so callers must handle null for each value.
     */
    @SerializedName("bookDuration")
    public BigDecimal bookDuration = null;

    /**
     * The JSON key is the literal string "mEndSwgZones", including the "m" prefix;
     * "mStartSwgZones" below follows the same pattern.
     */
    @SerializedName("mEndSwgZones")
    public List<SwgZone> mEndSwgZones = null;

    @SerializedName("extendedData")
    public String extendedData = null;

    @SerializedName("firstDriveDelayMinutes")
    public BigDecimal firstDriveDelayMinutes = null;

    /**
     * The flags are `Boolean` wrappers, so each can be true, false or null; using a null flag
     * directly in an `if` throws `NullPointerException` on unboxing.
     */
    @SerializedName("isAutolock")
    public Boolean isAutolock = null;

    @SerializedName("isBilled")
    public Boolean isBilled = null;

    @SerializedName("isCancel")
    public Boolean isCancel = null;

    @SerializedName("isReleaseOnServer")
    public Boolean isReleaseOnServer = null;

    @SerializedName("odoEnd")
    public BigDecimal odoEnd = null;

    @SerializedName("odoStart")
    public BigDecimal odoStart = null;

    @SerializedName("role")
    public String role = null;

    @SerializedName("mStartSwgZones")
    public List<SwgZone> mStartSwgZones = null;

    /**
     * A plain `Integer` with no mapping in this class; its meaning is left to the caller.
     */
    @SerializedName("status")
    public Integer status = null;

    @SerializedName("suspicious")
    public Boolean suspicious = null;

    public SwgAdditionalInfo() {
    }

    public SwgAdditionalInfo bookDuration(BigDecimal bookDuration) {
        this.bookDuration = bookDuration;
        return this;
    }


    public BigDecimal getBookDuration() {
        return bookDuration;
    }

    public void setBookDuration(BigDecimal bookDuration) {
        this.bookDuration = bookDuration;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference are
     * visible to both.
     */
    public SwgAdditionalInfo endZones(List<SwgZone> endZones) {
        this.mEndSwgZones = endZones;
        return this;
    }

    /**
     * Creates an `ArrayList` on first use so that items can be added when no list was set;
     * otherwise it appends to whatever list is stored, including one passed to `endZones`.
     */
    public SwgAdditionalInfo addEndZonesItem(SwgZone endZonesItem) {
        if (this.mEndSwgZones == null) {
            this.mEndSwgZones = new ArrayList<SwgZone>();
        }
        this.mEndSwgZones.add(endZonesItem);
        return this;
    }


    /**
     * Returns the stored list or null, not a copy.
     */
    public List<SwgZone> getEndSwgZones() {
        return mEndSwgZones;
    }

    public void setEndSwgZones(List<SwgZone> mEndSwgZones) {
        this.mEndSwgZones = mEndSwgZones;
    }

    public SwgAdditionalInfo extendedData(String extendedData) {
        this.extendedData = extendedData;
        return this;
    }

    public String getExtendedData() {
        return extendedData;
    }

    public void setExtendedData(String extendedData) {
        this.extendedData = extendedData;
    }

    public SwgAdditionalInfo firstDriveDelayMinutes(BigDecimal firstDriveDelayMinutes) {
        this.firstDriveDelayMinutes = firstDriveDelayMinutes;
        return this;
    }


    public BigDecimal getFirstDriveDelayMinutes() {
        return firstDriveDelayMinutes;
    }

    public void setFirstDriveDelayMinutes(BigDecimal firstDriveDelayMinutes) {
        this.firstDriveDelayMinutes = firstDriveDelayMinutes;
    }

    public SwgAdditionalInfo isAutolock(Boolean isAutolock) {
        this.isAutolock = isAutolock;
        return this;
    }

    /**
     * Getters for the `Boolean` flags use the "isIs" prefix because the field names already begin
     * with "is".
     */
    public Boolean isIsAutolock() {
        return isAutolock;
    }

    public void setIsAutolock(Boolean isAutolock) {
        this.isAutolock = isAutolock;
    }

    public SwgAdditionalInfo isBilled(Boolean isBilled) {
        this.isBilled = isBilled;
        return this;
    }

    public Boolean isIsBilled() {
        return isBilled;
    }

    public void setIsBilled(Boolean isBilled) {
        this.isBilled = isBilled;
    }

    public SwgAdditionalInfo isCancel(Boolean isCancel) {
        this.isCancel = isCancel;
        return this;
    }

    public Boolean isIsCancel() {
        return isCancel;
    }

    public void setIsCancel(Boolean isCancel) {
        this.isCancel = isCancel;
    }

    public SwgAdditionalInfo isReleaseOnServer(Boolean isReleaseOnServer) {
        this.isReleaseOnServer = isReleaseOnServer;
        return this;
    }

    public Boolean isIsReleaseOnServer() {
        return isReleaseOnServer;
    }

    public void setIsReleaseOnServer(Boolean isReleaseOnServer) {
        this.isReleaseOnServer = isReleaseOnServer;
    }

    public SwgAdditionalInfo odoEnd(BigDecimal odoEnd) {
        this.odoEnd = odoEnd;
        return this;
    }


    public BigDecimal getOdoEnd() {
        return odoEnd;
    }

    public void setOdoEnd(BigDecimal odoEnd) {
        this.odoEnd = odoEnd;
    }

    public SwgAdditionalInfo odoStart(BigDecimal odoStart) {
        this.odoStart = odoStart;
        return this;
    }


    public BigDecimal getOdoStart() {
        return odoStart;
    }

    public void setOdoStart(BigDecimal odoStart) {
        this.odoStart = odoStart;
    }

    public SwgAdditionalInfo role(String role) {
        this.role = role;
        return this;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public SwgAdditionalInfo startZones(List<SwgZone> startZones) {
        this.mStartSwgZones = startZones;
        return this;
    }

    /**
     * Same lazy creation as `addEndZonesItem`, applied to the start zone list.
     */
    public SwgAdditionalInfo addStartZonesItem(SwgZone startZonesItem) {
        if (this.mStartSwgZones == null) {
            this.mStartSwgZones = new ArrayList<SwgZone>();
        }
        this.mStartSwgZones.add(startZonesItem);
        return this;
    }


    public List<SwgZone> getStartSwgZones() {
        return mStartSwgZones;
    }

    public void setStartSwgZones(List<SwgZone> mStartSwgZones) {
        this.mStartSwgZones = mStartSwgZones;
    }

    public SwgAdditionalInfo status(Integer status) {
        this.status = status;
        return this;
    }


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public SwgAdditionalInfo suspicious(Boolean suspicious) {
        this.suspicious = suspicious;
        return this;
    }

    public Boolean isSuspicious() {
        return suspicious;
    }

    public void setSuspicious(Boolean suspicious) {
        this.suspicious = suspicious;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (SwgAdditionalInfo.class != o.getClass())) {
            return false;
        }
        SwgAdditionalInfo swgAdditionalInfo = (SwgAdditionalInfo) o;
        // `BigDecimal.equals` also compares scale, so `bookDuration` values of 1.0 and 1.00 make
        // two otherwise identical objects unequal. The zone lists are compared element by element
        // through `List.equals`.
        return Objects.equals(this.bookDuration, swgAdditionalInfo.bookDuration) &&
                Objects.equals(this.mEndSwgZones, swgAdditionalInfo.mEndSwgZones) &&
                Objects.equals(this.extendedData, swgAdditionalInfo.extendedData) &&
                Objects.equals(this.firstDriveDelayMinutes, swgAdditionalInfo.firstDriveDelayMinutes) &&
                Objects.equals(this.isAutolock, swgAdditionalInfo.isAutolock) &&
                Objects.equals(this.isBilled, swgAdditionalInfo.isBilled) &&
                Objects.equals(this.isCancel, swgAdditionalInfo.isCancel) &&
                Objects.equals(this.isReleaseOnServer, swgAdditionalInfo.isReleaseOnServer) &&
                Objects.equals(this.odoEnd, swgAdditionalInfo.odoEnd) &&
                Objects.equals(this.odoStart, swgAdditionalInfo.odoStart) &&
                Objects.equals(this.role, swgAdditionalInfo.role) &&
                Objects.equals(this.mStartSwgZones, swgAdditionalInfo.mStartSwgZones) &&
                Objects.equals(this.status, swgAdditionalInfo.status) &&
                Objects.equals(this.suspicious, swgAdditionalInfo.suspicious);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields as `equals`, so the two stay consistent.
        return Objects.hash(bookDuration, mEndSwgZones, extendedData, firstDriveDelayMinutes, isAutolock, isBilled, isCancel, isReleaseOnServer, odoEnd, odoStart, role, mStartSwgZones, status, suspicious);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgAdditionalInfo {\n");

        sb.append("    bookDuration: ").append(toIndentedString(bookDuration)).append("\n");
        sb.append("    mEndSwgZones: ").append(toIndentedString(mEndSwgZones)).append("\n");
        sb.append("    extendedData: ").append(toIndentedString(extendedData)).append("\n");
        sb.append("    firstDriveDelayMinutes: ").append(toIndentedString(firstDriveDelayMinutes)).append("\n");
        sb.append("    isAutolock: ").append(toIndentedString(isAutolock)).append("\n");
        sb.append("    isBilled: ").append(toIndentedString(isBilled)).append("\n");
        sb.append("    isCancel: ").append(toIndentedString(isCancel)).append("\n");
        sb.append("    isReleaseOnServer: ").append(toIndentedString(isReleaseOnServer)).append("\n");
        sb.append("    odoEnd: ").append(toIndentedString(odoEnd)).append("\n");
        sb.append("    odoStart: ").append(toIndentedString(odoStart)).append("\n");
        sb.append("    role: ").append(toIndentedString(role)).append("\n");
        sb.append("    mStartSwgZones: ").append(toIndentedString(mStartSwgZones)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    suspicious: ").append(toIndentedString(suspicious)).append("\n");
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
        // Multi-line values such as the zone lists' `toString` output get their continuation lines
        // indented under the field label.
        return o.toString().replace("\n", "\n    ");
    }
}
