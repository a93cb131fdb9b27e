/*
 * Keeps one opening window as a Realm object, with the open and close times stored as API-format
 * strings in UTC, plus a uuid that the converting constructor generates. The uuid is new on each
 * conversion and takes part in equals and hashCode. Two conversions of the same source hours
 * therefore never compare equal.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgOperatingHour;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.realm.RealmObject;

import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTimeZone;

public class RlmOperatingHour extends RealmObject {
  private String uuid;
  private String opensAt;
  private String closesAt;

  /**
   * No-argument constructor needed by Realm; the uuid and both times stay null.
   */
  public RlmOperatingHour() {
    setUuid(null);
    setOpensAt(null);
    setClosesAt(null);
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String value__) {
    uuid = value__;
  }

  public String getOpensAt() {
    return opensAt;
  }

  public void setOpensAt(String value__) {
    opensAt = value__;
  }

  public String getClosesAt() {
    return closesAt;
  }

  public void setClosesAt(String value__) {
    closesAt = value__;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RlmOperatingHour other = (RlmOperatingHour) o;
    return Objects.equals(getUuid(), other.getUuid())
        && Objects.equals(getOpensAt(), other.getOpensAt())
        && Objects.equals(getClosesAt(), other.getClosesAt());
  }

  @Override public int hashCode() {
    return Objects.hash(getUuid(), getOpensAt(), getClosesAt());
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RlmOperatingHour {\n");
    sb.append("    uuid: ").append(toIndentedString(getUuid())).append("\n");
    sb.append("    opensAt: ").append(toIndentedString(getOpensAt())).append("\n");
    sb.append("    closesAt: ").append(toIndentedString(getClosesAt())).append("\n");
    sb.append("}");
    return sb.toString();
  }

  // Indents every line after the first so nested objects line up in toString()
  public final String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Both source times must be present, since withZone is called on them without a null check.
   */
  public RlmOperatingHour(VlgOperatingHour vlgOperatingHour) {
    setUuid(null);
    setOpensAt(null);
    setClosesAt(null);

    // A fresh random uuid on every call, not taken from the source.
    setUuid(UUID.randomUUID().toString());
    // Same instant, shown in UTC: an opening at 08:00 +01:00 is stored as 07:00 in the API format.
    setOpensAt(CommonUtil.getApiDateTimeFormatter().print(vlgOperatingHour.getOpensAt().withZone(DateTimeZone.UTC)));
    setClosesAt(CommonUtil.getApiDateTimeFormatter().print(vlgOperatingHour.getClosesAt().withZone(DateTimeZone.UTC)));
  }
}
