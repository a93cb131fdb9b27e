/*
 * Persists a city with its map settings, contact data and list of services as a Realm object. The
 * VlgCity constructor copies the source fields and converts the terms-of-use DateTime to a UTC
 * string with the API formatter. It takes lat and lon from an optional position and wraps each
 * VlgCityService in a RealmCityService inside a new RealmList. equals and hashCode cover all
 * twelve stored fields. toString prints each field through toIndentedString, so multi-line values
 * stay indented.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgCity;
import com.melrivio.quanorex.sdk.model.vlg.VlgCityService;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.app_data_rlm_RealmCityRealmProxyInterface;

import java.util.Iterator;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * City model schema realm.
 */
public class RealmCity extends RealmObject implements app_data_rlm_RealmCityRealmProxyInterface {
    /**
     * Every stored field takes part, including the services held by realmGet$services(). A change to any one of
     * them makes two cities differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmCity rlmCity = (RealmCity) o;
        return Objects.equals(this.realmGet$id(), rlmCity.realmGet$id()) &&
                Objects.equals(this.realmGet$name(), rlmCity.realmGet$name()) &&
                Objects.equals(this.realmGet$imagesUrl(), rlmCity.realmGet$imagesUrl()) &&
                Objects.equals(this.realmGet$radius(), rlmCity.realmGet$radius()) &&
                Objects.equals(this.realmGet$zoomLevel(), rlmCity.realmGet$zoomLevel()) &&
                Objects.equals(this.realmGet$termsOfUseUpdateDatetime(), rlmCity.realmGet$termsOfUseUpdateDatetime()) &&
                Objects.equals(this.realmGet$contactPhoneNumber(), rlmCity.realmGet$contactPhoneNumber()) &&
                Objects.equals(this.realmGet$lat(), rlmCity.realmGet$lat()) &&
                Objects.equals(this.realmGet$lon(), rlmCity.realmGet$lon()) &&
                Objects.equals(this.realmGet$currencyCode(), rlmCity.realmGet$currencyCode()) &&
                Objects.equals(this.realmGet$services(), rlmCity.realmGet$services()) &&
                Objects.equals(this.realmGet$timeZone(), rlmCity.realmGet$timeZone());
    }

    @Override
    public int hashCode() {
        // Uses the same twelve values as equals, so equal cities hash alike; the services list
        // contributes through its own hashCode.
        return Objects.hash(realmGet$id(), realmGet$name(), realmGet$imagesUrl(), realmGet$radius(), realmGet$zoomLevel(),
                realmGet$termsOfUseUpdateDatetime(), realmGet$contactPhoneNumber(), realmGet$lat(), realmGet$lon(), realmGet$currencyCode(),
                realmGet$services(), realmGet$timeZone());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RealmCity {\n");

        // Fields print one per line in declaration order, each through toIndentedString so a null
        // shows as "null".
        sb.append("    id: ").append(toIndentedString(this.realmGet$id())).append("\n");
        sb.append("    name: ").append(toIndentedString(this.realmGet$name())).append("\n");
        sb.append("    imagesUrl: ").append(toIndentedString(this.realmGet$imagesUrl())).append("\n");
        sb.append("    radius: ").append(toIndentedString(this.realmGet$radius())).append("\n");
        sb.append("    zoomLevel: ").append(toIndentedString(this.realmGet$zoomLevel())).append("\n");
        sb.append("    termsOfUseUpdateDatetime: ").append(toIndentedString(this.realmGet$termsOfUseUpdateDatetime()))
                .append("\n");
        sb.append("    contactPhoneNumber: ").append(toIndentedString(this.realmGet$contactPhoneNumber())).append("\n");

        sb.append("    lat: ").append(toIndentedString(this.realmGet$lat())).append("\n");
        sb.append("    lon: ").append(toIndentedString(this.realmGet$lon())).append("\n");
        // Line breaks inside the services text are shifted four spaces right, so a nested listing
        // stays under this label.
        sb.append("    services: ").append(toIndentedString(this.realmGet$services())).append("\n");
        sb.append("    currencyCode: ").append(toIndentedString(this.realmGet$currencyCode())).append("\n");
        sb.append("    timeZone: ").append(toIndentedString(this.realmGet$timeZone())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(Object o) {
        // Returns the literal "null" for a missing value instead of throwing, so toString works on
        // a city whose fields are unset.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The id is compared like every other field, so it does not decide equality on its own here,
     * unlike in RealmCityService.
     */
    public String id;

    public String name;

    public String imagesUrl;

    /**
     * Boxed Integer, so an absent radius or zoom level can be stored as null.
     */
    public Integer radius;

    public Integer zoomLevel;

    /**
     * Holds the terms-of-use update time as text: the source DateTime moved to UTC and printed by
     * the API formatter.
     */
    public String termsOfUseUpdateDatetime;

    public String contactPhoneNumber;

    /**
     * lat and lon stay null unless the source city has a position.
     */
    public Double lat;

    public Double lon;

    /**
     * Null when the source city had no service collection; otherwise a list holding one
     * RealmCityService per source entry, in iteration order.
     */
    public RealmList<RealmCityService> services;

    public String currencyCode;

    public String timeZone;

    /**
     * Only lat, lon and services are reset here; the other fields keep Java's default of null.
     */
    public RealmCity() {
        realmSet$lat(null);
        realmSet$lon(null);
        realmSet$services(null);
    }

    /**
     * vlgCity must be non-null, and so must its terms-of-use date, which is converted without a
     * check.
     */
    public RealmCity(VlgCity vlgCity) {
        realmSet$lat(null);
        realmSet$lon(null);
        realmSet$services(null);

        realmSet$id(vlgCity.getId());
        realmSet$name(vlgCity.getName());
        realmSet$imagesUrl(vlgCity.getImagesUrl());
        realmSet$radius(vlgCity.getRadius());
        realmSet$zoomLevel(vlgCity.getZoomLevel());
        realmSet$currencyCode(vlgCity.getCurrencyCode());

        // withZone keeps the same instant and changes only the zone used for the printed fields,
        // e.g. 09:30 at +01:00 prints as 08:30 UTC.
        DateTime date = vlgCity.getTermsOfUseUpdateDatetime();
        DateTimeZone srcTimeZone = DateTimeZone.UTC;
        DateTime zonedDate = date.withZone(srcTimeZone);
        realmSet$termsOfUseUpdateDatetime(CommonUtil.getApiDateTimeFormatter().print(zonedDate));

        realmSet$contactPhoneNumber(vlgCity.getContactPhoneNumber());

        // A missing position leaves lat and lon at the null set at the top, so either both come
        // from a position or both stay null.
        if (vlgCity.getPosition() != null) {
            realmSet$lat(vlgCity.getPosition().getLat());
            realmSet$lon(vlgCity.getPosition().getLon());
        }

        // A null service collection leaves services null. Otherwise a new RealmList is created even if
        // nothing gets added to it.
        if (vlgCity.getServices() != null) {
            // The iterator is taken once; each entry becomes a new RealmCityService that holds
            // only that service's id.
            Iterator<VlgCityService> vlgCitiesServicesIterator = vlgCity.getServices().iterator();
            // This must be assigned before the loop, because realmGet$services() reads it back for every add.
            realmSet$services(new RealmList<RealmCityService>());
            while (vlgCitiesServicesIterator.hasNext()) {
                realmGet$services().add(new RealmCityService(vlgCitiesServicesIterator.next()));
            }
        }
        // timeZone is copied as given, unlike termsOfUseUpdateDatetime, which is normalised to
        // UTC.
        realmSet$timeZone(vlgCity.getTimeZone());
    }

    /**
     * Each realmGet$ and realmSet$ method below reads or writes its public field directly,
     * implementing the proxy interface that equals, hashCode and the constructors use.
     */
    @Override
    public void realmSet$imagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    @Override
    public String realmGet$imagesUrl() {
        return this.imagesUrl;
    }

    @Override
    public String realmGet$currencyCode() {
        return this.currencyCode;
    }

    @Override
    public void realmSet$currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public void realmSet$termsOfUseUpdateDatetime(String termsOfUseUpdateDatetime) {
        this.termsOfUseUpdateDatetime = termsOfUseUpdateDatetime;
    }

    @Override
    public String realmGet$contactPhoneNumber() {
        return this.contactPhoneNumber;
    }

    @Override
    public Integer realmGet$radius() {
        return this.radius;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$lon(Double lon) {
        this.lon = lon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$services(RealmList<RealmCityService> services) {
        this.services = services;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public Double realmGet$lat() {
        return this.lat;
    }

    @Override
    public Double realmGet$lon() {
        return this.lon;
    }

    @Override
    public void realmSet$zoomLevel(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public String realmGet$termsOfUseUpdateDatetime() {
        return this.termsOfUseUpdateDatetime;
    }

    @Override
    public void realmSet$radius(Integer radius) {
        this.radius = radius;
    }

    @Override
    public String realmGet$timeZone() {
        return this.timeZone;
    }

    @Override
    public RealmList<RealmCityService> realmGet$services() {
        return this.services;
    }

    @Override
    public void realmSet$timeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void realmSet$contactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    @Override
    public Integer realmGet$zoomLevel() {
        return this.zoomLevel;
    }

    /**
     * Plain getters over the same fields as the realmGet$ accessors, returning identical values.
     */
    public String getId() { return this.id; }
    public String getName() { return this.name; }
    public String getImagesUrl() { return this.imagesUrl; }
    public Integer getRadius() { return this.radius; }
    public Integer getZoomLevel() { return this.zoomLevel; }
    public String getTermsOfUseUpdateDatetime() { return this.termsOfUseUpdateDatetime; }
    public String getContactPhoneNumber() { return this.contactPhoneNumber; }
    public Double getLat() { return this.lat; }
    public Double getLon() { return this.lon; }
    public RealmList<RealmCityService> getServices() { return this.services; }
    public String getCurrencyCode() { return this.currencyCode; }
    public String getTimeZone() { return this.timeZone; }
}
