package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgCity;
import com.melrivio.quanorex.sdk.model.swg.SwgCityService;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.data.rlm.RealmCity;
import app.data.rlm.RealmCityService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * City where the services are operated.
 **/

public class VlgCity {
    /**
     * ID of the city.
     **/

    public String id;
    /**
     * Name of the city.
     **/

    public String name;
    /**
     * Pattern of the URL to retrieve pictures.
     **/

    public String imagesUrl;

    /**
     * Radius of the city.
     */

    public Integer radius;
    /**
     * Zoom level of the city.
     */

    public Integer zoomLevel;
    /**
     * Terms of use last update datetime.
     */

    public DateTime termsOfUseUpdateDatetime;
    /**
     * Contact phone number.
     */

    public String contactPhoneNumber;
    /**
     * Position of the city.
     **/

    public VlgPosition position;
    /**
     * Currency code for the city.
     **/

    public String currencyCode;

    /**
     * List of the city services.
     **/
    public List<VlgCityService> services = null;
    /**
     * City timezone.
     */

    public String timeZone;

    /**
     * Builds from the stored copy; imagesUrl is taken as stored, with no suffix added here.
     */
    public VlgCity(RealmCity rlmCity) {
        this.id = rlmCity.getId();
        this.name = rlmCity.getName();
        this.imagesUrl = rlmCity.getImagesUrl();
        this.radius = rlmCity.getRadius();
        this.zoomLevel = rlmCity.getZoomLevel();
        this.currencyCode = rlmCity.getCurrencyCode();
        // The stored date text is read in the API format as UTC, then shifted to the device zone;
        // parse throws if it does not match.
        this.termsOfUseUpdateDatetime = DateTime.parse(rlmCity.getTermsOfUseUpdateDatetime(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.contactPhoneNumber = rlmCity.getContactPhoneNumber();
        // Latitude and longitude are stored as separate values and joined into one position here.
        this.position = new VlgPosition(rlmCity.getLat(), rlmCity.getLon());
        // A null list stays null rather than becoming empty; an empty list gives an empty list,
        // and source order is kept.
        if (rlmCity.getServices() != null) {
            this.services = new ArrayList<>();
            for (RealmCityService rlmCityService : rlmCity.getServices()) {
                this.services.add(new VlgCityService(rlmCityService));
            }
        }
        this.timeZone = rlmCity.getTimeZone();
    }

    /**
     * Builds from the API response, where the date and position already arrive as objects.
     */
    public VlgCity(SwgCity city) {
        this.id = city.getId();
        this.name = city.getName();
        // Appends a one-argument format placeholder. Example: "base" becomes "base/%1$s", and
        // String.format with "car.png" then gives "base/car.png". A null URL becomes "null/%1$s".
        this.imagesUrl = city.getImagesUrl() + "/%1$s";
        this.radius = city.getRadius();
        this.zoomLevel = city.getZoomLevel();
        // Copied as is, keeping the zone it already carries, unlike the stored-copy path, which
        // shifts to the device zone.
        this.termsOfUseUpdateDatetime = city.getTermsOfUseUpdateDatetime();
        this.contactPhoneNumber = city.getContactPhoneNumber();
        this.position = new VlgPosition(city.getPosition());
        this.currencyCode = city.getCurrencyCode();
        // Same rule as the stored-copy constructor: a missing services list stays null, not empty.
        if (city.getServices() != null) {
            this.services = new ArrayList<>();
            for (SwgCityService swgCityService : city.getServices()) {
                this.services.add(new VlgCityService(swgCityService));
            }
        }
        this.timeZone = city.getTimeZone();
    }

    /**
     * Get contactPhoneNumber
     *
     * @return contactPhoneNumber
     */

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    /**
     * Get currencyCode
     *
     * @return currencyCode
     */

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Get id
     *
     * @return id
     */

    public String getId() {
        return id;
    }

    /**
     * Get imagesUrl
     *
     * @return imagesUrl
     */

    public String getImagesUrl() {
        return imagesUrl;
    }

    /**
     * Get name
     *
     * @return name
     */

    public String getName() {
        return name;
    }

    /**
     * Get position
     *
     * @return position
     */

    public VlgPosition getPosition() {
        return position;
    }

    /**
     * Get radius
     *
     * @return radius
     */

    public Integer getRadius() {
        return radius;
    }

    /**
     * Get services
     *
     * @return services
     */

    public List<VlgCityService> getServices() {
        return services;
    }

    /**
     * Get termsOfUseUpdateDatetime
     *
     * @return termsOfUseUpdateDatetime
     */

    public DateTime getTermsOfUseUpdateDatetime() {
        return termsOfUseUpdateDatetime;
    }

    /**
     * Get timeZone
     *
     * @return timeZone
     */

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Get zoomLevel
     *
     * @return zoomLevel
     */

    public Integer getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Set contactPhoneNumber
     *
     * @param contactPhoneNumber String
     */
    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    /**
     * Set currencyCode
     *
     * @param currencyCode String
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Set id
     *
     * @param id String
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set imagesUrl
     *
     * @param imagesUrl String
     */
    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    /**
     * Set name
     *
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set position
     *
     * @param position VlgPosition
     */
    public void setPosition(VlgPosition position) {
        this.position = position;
    }

    /**
     * Set radius
     *
     * @param radius Integer
     */
    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    /**
     * Set services
     *
     * @param services List<VlgCityService>
     */
    public void setServices(List<VlgCityService> services) {
        this.services = services;
    }

    /**
     * Set termsOfUseUpdateDatetime
     *
     * @param termsOfUseUpdateDatetime DateTime
     */
    public void setTermsOfUseUpdateDatetime(DateTime termsOfUseUpdateDatetime) {
        this.termsOfUseUpdateDatetime = termsOfUseUpdateDatetime;
    }

    /**
     * Set timeZone
     *
     * @param timeZone String
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Set zoomLevel
     *
     * @param zoomLevel Integer
     */
    public void setZoomLevel(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     *
     * @param o Object
     * @return String
     */
    public final String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Return true if this VlgCity object is equal to o.
     *
     * @param o Object
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgCity city = (VlgCity) o;
        // All eleven fields take part, including the services list element by element and the zone
        // of termsOfUseUpdateDatetime.
        return Objects.equals(id, city.id) &&
                Objects.equals(name, city.name) &&
                Objects.equals(imagesUrl, city.imagesUrl) &&
                Objects.equals(radius, city.radius) &&
                Objects.equals(zoomLevel, city.zoomLevel) &&
                Objects.equals(termsOfUseUpdateDatetime, city.termsOfUseUpdateDatetime) &&
                Objects.equals(contactPhoneNumber, city.contactPhoneNumber) &&
                Objects.equals(position, city.position) &&
                Objects.equals(currencyCode, city.currencyCode) &&
                Objects.equals(services, city.services) &&
                Objects.equals(timeZone, city.timeZone);
    }

    /**
     * Returns a hash code value for this object.
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal cities hash alike; a city must leave hashed
        // collections before any field is changed.
        return Objects.hash(id, name, imagesUrl, radius, zoomLevel, termsOfUseUpdateDatetime, contactPhoneNumber, position, currencyCode, services, timeZone);
    }

    /**
     * Returns the string representation of this object.
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgCity {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    imagesUrl: ").append(toIndentedString(imagesUrl)).append("\n");
        sb.append("    radius: ").append(toIndentedString(radius)).append("\n");
        sb.append("    zoomLevel: ").append(toIndentedString(zoomLevel)).append("\n");
        sb.append("    termsOfUseUpdateDatetime: ").append(toIndentedString(termsOfUseUpdateDatetime)).append("\n");
        sb.append("    contactPhoneNumber: ").append(toIndentedString(contactPhoneNumber)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        // Each service prints over several lines, and toIndentedString shifts those lines by four
        // spaces.
        sb.append("    services: ").append(toIndentedString(services)).append("\n");
        sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
        sb.append("    timeZone: ").append(toIndentedString(timeZone)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
