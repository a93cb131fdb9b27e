/*
 * Holds three pricing strings as a Realm object; RlmJourneyVehicle fills it through the
 * three-argument constructor. equals and hashCode compare all three values, and toString prints
 * them one per line.
 */
package app.data.rlm;

import io.realm.RealmObject;

import java.util.Objects;

public class RlmPricingInfo extends RealmObject {
  private String pricingId;
  private String defaultPricing;
  private String type;

  /**
   * Sets each value through its setter; any of them may be null.
   */
  public RlmPricingInfo(final String pricingId, final String defaultPricing, final String type) {
    setPricingId(pricingId);
    setDefaultPricing(defaultPricing);
    setType(type);
  }

  /**
   * Empty constructor that Realm requires; it leaves all three fields null by the Java default.
   */
  public RlmPricingInfo() {
  }

  public String getPricingId() {
    return pricingId;
  }

  public void setPricingId(final String pricingId) {
    this.pricingId = pricingId;
  }

  public String getType() {
    return type;
  }

  public void setType(final String type) {
    this.type = type;
  }

  public String getDefaultPricing() {
    return defaultPricing;
  }

  public void setDefaultPricing(final String defaultPricing) {
    this.defaultPricing = defaultPricing;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RlmPricingInfo other = (RlmPricingInfo) o;
    return Objects.equals(getPricingId(), other.getPricingId())
        && Objects.equals(getDefaultPricing(), other.getDefaultPricing())
        && Objects.equals(getType(), other.getType());
  }

  @Override public int hashCode() {
    return Objects.hash(getPricingId(), getDefaultPricing(), getType());
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RlmPricingInfo {\n");
    sb.append("    pricingId: ").append(toIndentedString(getPricingId())).append("\n");
    sb.append("    defaultPricing: ").append(toIndentedString(getDefaultPricing())).append("\n");
    sb.append("    type: ").append(toIndentedString(getType())).append("\n");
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
}
