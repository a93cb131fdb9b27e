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
     * Every stored field takes part, including the services held by n(). A change to any one of
     * them makes two cities differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmCity rlmCity = (RealmCity) o;
        return Objects.equals(this.a(), rlmCity.a()) &&
                Objects.equals(this.b(), rlmCity.b()) &&
                Objects.equals(this.F(), rlmCity.F()) &&
                Objects.equals(this.W(), rlmCity.W()) &&
                Objects.equals(this.y0(), rlmCity.y0()) &&
                Objects.equals(this.f0(), rlmCity.f0()) &&
                Objects.equals(this.S(), rlmCity.S()) &&
                Objects.equals(this.c(), rlmCity.c()) &&
                Objects.equals(this.d(), rlmCity.d()) &&
                Objects.equals(this.H(), rlmCity.H()) &&
                Objects.equals(this.n(), rlmCity.n()) &&
                Objects.equals(this.m0(), rlmCity.m0());
    }

    @Override
    public int hashCode() {
        // Must list the same getters as equals, or equal cities could hash differently.
        return Objects.hash(a(), b(), F(), W(), y0(),
                f0(), S(), c(), d(), H(),
                n(), m0());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RealmCity {\n");

        sb.append("    id: ").append(toIndentedString(this.a())).append("\n");
        sb.append("    name: ").append(toIndentedString(this.b())).append("\n");
        sb.append("    imagesUrl: ").append(toIndentedString(this.F())).append("\n");
        sb.append("    radius: ").append(toIndentedString(this.W())).append("\n");
        sb.append("    zoomLevel: ").append(toIndentedString(this.y0())).append("\n");
        sb.append("    termsOfUseUpdateDatetime: ").append(toIndentedString(this.f0()))
                .append("\n");
        sb.append("    contactPhoneNumber: ").append(toIndentedString(this.S())).append("\n");

        sb.append("    lat: ").append(toIndentedString(this.c())).append("\n");
        sb.append("    lon: ").append(toIndentedString(this.d())).append("\n");
        sb.append("    services: ").append(toIndentedString(this.n())).append("\n");
        sb.append("    currencyCode: ").append(toIndentedString(this.H())).append("\n");
        sb.append("    timeZone: ").append(toIndentedString(this.m0())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String id;

    public String name;

    public String imagesUrl;

    public Integer radius;

    public Integer zoomLevel;

    public String termsOfUseUpdateDatetime;

    public String contactPhoneNumber;

    public Double lat;

    public Double lon;

    public RealmList<RealmCityService> services;

    public String currencyCode;

    public String timeZone;

    public RealmCity() {
        // The casts pick the overload: b(Double) sets lat, a(Double) sets lon and b(RealmList) sets
        // services.
        b((Double) null);
        a((Double) null);
        b((RealmList<RealmCityService>) null);
    }

    /**
     * The source must be non-null. Every other field is copied from it after lat, lon and services
     * are reset.
     */
    public RealmCity(VlgCity vlgCity) {
        b((Double) null);
        a((Double) null);
        b((RealmList<RealmCityService>) null);

        a(vlgCity.getId());
        b(vlgCity.getName());
        B(vlgCity.getImagesUrl());
        h(vlgCity.getRadius());
        e(vlgCity.getZoomLevel());
        J(vlgCity.getCurrencyCode());

        // Unlike position and services, this date is not null-checked. A null value throws on
        // withZone.
        DateTime date = vlgCity.getTermsOfUseUpdateDatetime();
        DateTimeZone srcTimeZone = DateTimeZone.UTC;
        // The date is converted to UTC first, so the stored string is the same instant written in
        // UTC whatever zone the source carried.
        DateTime zonedDate = date.withZone(srcTimeZone);
        R(CommonUtil.getApiDateTimeFormatter().print(zonedDate));

        v(vlgCity.getContactPhoneNumber());

        // Without a position, lat and lon keep the null set by the reset above.
        if (vlgCity.getPosition() != null) {
            b(vlgCity.getPosition().getLat());
            a(vlgCity.getPosition().getLon());
        }

        // A null service collection leaves services null. Otherwise a new RealmList is created even if
        // nothing gets added to it.
        if (vlgCity.getServices() != null) {
            Iterator<VlgCityService> vlgCitiesServicesIterator = vlgCity.getServices().iterator();
            // This must be assigned before the loop, because n() reads it back for every add.
            b(new RealmList<RealmCityService>());
            while (vlgCitiesServicesIterator.hasNext()) {
                // Each source service is wrapped in its own RealmCityService, in the order the
                // iterator yields them.
                n().add(new RealmCityService(vlgCitiesServicesIterator.next()));
            }
        }
        n(vlgCity.getTimeZone());
    }

    @Override
    public void B(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    @Override
    public String F() {
        return this.imagesUrl;
    }

    @Override
    public String H() {
        return this.currencyCode;
    }

    @Override
    public void J(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public void R(String termsOfUseUpdateDatetime) {
        this.termsOfUseUpdateDatetime = termsOfUseUpdateDatetime;
    }

    @Override
    public String S() {
        return this.contactPhoneNumber;
    }

    @Override
    public Integer W() {
        return this.radius;
    }

    @Override
    public String a() {
        return this.id;
    }

    @Override
    public void a(Double lon) {
        this.lon = lon;
    }

    @Override
    public void a(String id) {
        this.id = id;
    }

    @Override
    public String b() {
        return this.name;
    }

    @Override
    public void b(RealmList<RealmCityService> services) {
        this.services = services;
    }

    @Override
    public void b(Double lat) {
        this.lat = lat;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public Double c() {
        return this.lat;
    }

    @Override
    public Double d() {
        return this.lon;
    }

    @Override
    public void e(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public String f0() {
        return this.termsOfUseUpdateDatetime;
    }

    @Override
    public void h(Integer radius) {
        this.radius = radius;
    }

    @Override
    public String m0() {
        return this.timeZone;
    }

    @Override
    public RealmList<RealmCityService> n() {
        return this.services;
    }

    @Override
    public void n(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void v(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    @Override
    public Integer y0() {
        return this.zoomLevel;
    }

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
