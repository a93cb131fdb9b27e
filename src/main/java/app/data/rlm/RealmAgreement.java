/*
 * Stores one agreement as a Realm object made of a city id and a date string. The VlgAgreement
 * constructor copies the city id. It then renders the agreement's DateTime in UTC through the API
 * formatter, so the date is persisted as text rather than as a date type. equals, hashCode and
 * toString all read through the realmGet$ accessors, which return the public fields directly.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgAgreement;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.realm.RealmObject;
import io.realm.app_data_rlm_RealmAgreementRealmProxyInterface;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Agreement model schema realm.
 */
public class RealmAgreement extends RealmObject implements app_data_rlm_RealmAgreementRealmProxyInterface {
    /**
     * Two agreements are equal when both the city id from realmGet$cityId() and the date string from realmGet$date() match.
     * A null on both sides counts as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmAgreement rlmAgreement = (RealmAgreement) o;
        return Objects.equals(this.realmGet$cityId(), rlmAgreement.realmGet$cityId()) &&
                Objects.equals(this.realmGet$date(), rlmAgreement.realmGet$date());
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal agreements share a hash;
        // changing either field after the object is placed in a hash-based collection changes its
        // hash.
        return Objects.hash(realmGet$cityId(), realmGet$date());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RlmAgreement {\n");

        sb.append("    cityId: ").append(toIndentedString(this.realmGet$cityId())).append("\n");
        sb.append("    date: ").append(toIndentedString(this.realmGet$date())).append("\n");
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
        // Continuation lines get four extra spaces so nested values line up under their label,
        // e.g. "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    public String cityId;

    public String date;

    public RealmAgreement() {
        realmSet$cityId(null);
        realmSet$date(null);
    }

    public RealmAgreement(VlgAgreement vlgAgreement) {
        realmSet$cityId(null);
        realmSet$date(null);

        realmSet$cityId(vlgAgreement.getCityId());

        // The date is dereferenced without a check, so vlgAgreement.getDate() must be non-null.
        // withZone keeps the instant and changes only the zone, so 14:00 at +02:00 becomes 12:00
        // UTC before printing.
        DateTime date = vlgAgreement.getDate();
        DateTimeZone srcTimeZone = DateTimeZone.UTC;
        DateTime zonedDate = date.withZone(srcTimeZone);
        realmSet$date(CommonUtil.getApiDateTimeFormatter().print(zonedDate));
    }

    @Override
    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String realmGet$cityId() {
        return this.cityId;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    public String getCityId() { return this.cityId; }
    public String getDate() { return this.date; }
}
