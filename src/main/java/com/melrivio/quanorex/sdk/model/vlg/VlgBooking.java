/*
 * Booking of a vehicle as used by the app, assembled from an API SwgBookingSB plus station,
 * vehicle model and city objects that the caller resolves and passes in. The constructor copies
 * the ids, parses both date strings as UTC and shifts them to the default zone, and maps the API
 * status through its string value. equals and hashCode cover all nine fields, while toString
 * prints the model and station by id only. The no-arg constructor and setters support building a
 * booking field by field.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgBookingSB;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Booking of a vehicle
 **/
public class VlgBooking {
    public String id = null;
    public VlgVehicleModel vehicleModel = null;
    public VlgStation station = null;
    public DateTime startDate = null;
    public DateTime endDate = null;
    public VlgBookingStatusEnum status = null;
    public VlgCity city = null;
    public String profileId = null;
    public String serviceId = null;

    /**
     * Leaves every field null; each must be set before use, since nothing here checks for null.
     */
    public VlgBooking() {
    }

    /**
     * The caller passes in station, model and city, so the booking keeps references to those
     * objects and does not copy them.
     */
    public VlgBooking(SwgBookingSB swgBookingSB, VlgStation vlgStation, VlgVehicleModel vlgVehicleModel, VlgCity vlgCity) {

        this.id = swgBookingSB.getId();

        this.station = vlgStation;
        this.vehicleModel = vlgVehicleModel;
        // Both dates go through the same parse: read as UTC with the API formatter, then shown in
        // the default zone. The instant is unchanged, so 08:00 UTC becomes 09:00 in a UTC+1 zone.
        this.startDate = DateTime.parse(swgBookingSB.getStartDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.endDate = DateTime.parse(swgBookingSB.getEndDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        // Converts between the two enum types by string, so an API status whose value has no match
        // here becomes UNKNOWN. A null status from the API throws a NullPointerException at
        // getValue().
        this.status = VlgBookingStatusEnum.fromValue(swgBookingSB.getStatus().getValue());
        this.city = vlgCity;
        this.profileId = swgBookingSB.getProfileId();
        this.serviceId = swgBookingSB.getServiceId();
    }

    /**
     * Get city
     *
     * @return city
     **/

    public VlgCity getCity() {
        return city;
    }

    /**
     * Get id
     *
     * @return id
     **/

    public String getId() {
        return id;
    }

    /**
     * Get vehicleModel
     *
     * @return vehicleModel
     **/

    public VlgVehicleModel getVehicleModel() {
        return vehicleModel;
    }

    /**
     * Get station
     *
     * @return station
     **/
    public VlgStation getStation() {
        return station;
    }

    /**
     * Get profileId
     *
     * @return profileId
     **/
    public String getProfileId() {
        return profileId;
    }

    /**
     * Get serviceId
     *
     * @return serviceId
     **/
    public String getServiceId() {
        return serviceId;
    }

    /**
     * Get startDate
     *
     * @return startDate
     **/
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * Get endDate
     *
     * @return endDate
     **/
    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * Get status
     *
     * @return status
     **/
    public VlgBookingStatusEnum getStatus() {
        return status;
    }

    public void setCity(VlgCity city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVehicleModel(VlgVehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setStation(VlgStation station) {
        this.station = station;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setStatus(VlgBookingStatusEnum status) {
        this.status = status;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     **/
    public final String toIndentedString(java.lang.Object o) {
        // Null becomes the text null; a multi-line value gets four extra spaces after each newline
        // so it nests under its label.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgBooking booking = (VlgBooking) o;
        // Compares model, station and city with their own equals, so two bookings match only if
        // those nested objects match too.
        return Objects.equals(id, booking.id) &&
                Objects.equals(vehicleModel, booking.vehicleModel) &&
                Objects.equals(station, booking.station) &&
                Objects.equals(startDate, booking.startDate) &&
                Objects.equals(endDate, booking.endDate) &&
                Objects.equals(status, booking.status) &&
                Objects.equals(city, booking.city) &&
                Objects.equals(profileId, booking.profileId) &&
                Objects.equals(serviceId, booking.serviceId);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals.
        return Objects.hash(id, vehicleModel, station, startDate, endDate, status, city, profileId, serviceId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgBooking {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        // Only the ids of model and station are printed, which keeps the output short; a null
        // object prints as null.
        sb.append("    vehicleModel: ").append(toIndentedString(vehicleModel == null ? null : vehicleModel.getId())).append("\n");
        sb.append("    station: ").append(toIndentedString(station == null ? null : station.getId())).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    city: ").append(toIndentedString(city)).append("\n");
        sb.append("    profileId: ").append(toIndentedString(profileId)).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(serviceId)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
