package com.melrivio.quanorex.sdk.reporting.model.vlg;

import java.io.Serializable;
import java.util.List;

/**
 * Damage report of a trip, taken before, during or after it.
 */
public class VlgReport implements Serializable {

    /**
     * ReportService maps these to the wire values by ordinal, so the order stays as it is.
     */
    public enum TimeLineEnum {
        AFTER_TRIP,
        BEFORE_TRIP,
        DURING_TRIP
    }

    public String id = null;
    public String userId = null;
    public String vehicleId = null;
    public String tripId = null;
    public Double latitude = null;
    public Double longitude = null;
    public List<VlgReportItem> vlgItems = null;
    public TimeLineEnum timeLine = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setVlgItems(List<VlgReportItem> vlgItems) {
        this.vlgItems = vlgItems;
    }

    public void setTimeLine(TimeLineEnum timeLine) {
        this.timeLine = timeLine;
    }
}
