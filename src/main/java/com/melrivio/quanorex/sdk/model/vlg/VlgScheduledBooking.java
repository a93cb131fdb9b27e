package com.melrivio.quanorex.sdk.model.vlg;

import org.joda.time.DateTime;

/**
 * Trip scheduled around a position from a start date.
 */
public class VlgScheduledBooking {

    public enum StatusEnum {
        UNKNOWN("UNKNOWN"),
        PENDING("PENDING"),
        CONFIRMED("CONFIRMED"),
        CANCELLED("CANCELLED");

        public String value;

        StatusEnum(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the wire value; null or unlisted text gives UNKNOWN.
         */
        public static StatusEnum fromValue(String value) {
            for (StatusEnum s : StatusEnum.values()) {
                if (String.valueOf(s.value).equals(value)) {
                    return s;
                }
            }
            return UNKNOWN;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public String id;
    public DateTime startDate;
    public DateTime creationDate;
    public Double latitude;
    public Double longitude;
    public Integer radius;
    public StatusEnum status;
    public String journeyId;
    public String vehicleId;

    public VlgScheduledBooking(String id, DateTime startDate, DateTime creationDate, Double latitude, Double longitude, Integer radius, String status, String journeyId, String vehicleId) {
        this.id = id;
        this.startDate = startDate;
        this.creationDate = creationDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.status = StatusEnum.fromValue(status);
        this.journeyId = journeyId;
        this.vehicleId = vehicleId;
    }

    public StatusEnum getStatus() {
        return status;
    }
}
