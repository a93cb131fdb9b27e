/*
 * Gson-mapped summary of a pricing entry: an id, a default-pricing string and a type string, all
 * null until set. Equality, hashing and toString cover all three fields.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgPricingInfo  {
  @SerializedName("pricingId")
  public String pricingId = null;

  @SerializedName("defaultPricing")
  public String defaultPricing = null;

  @SerializedName("type")
  public String type = null;

    /**
     * Indents continuation lines by four spaces. A null value prints as the word null.
     */
    private String toIndentedString(Object o) {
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
    SwgPricingInfo swgPricingInfo = (SwgPricingInfo) o;
    // Compares pricingId, defaultPricing and type null-safely. All three must match for the
    // objects to be equal.
    return Objects.equals(this.pricingId, swgPricingInfo.pricingId) &&
            Objects.equals(this.defaultPricing, swgPricingInfo.defaultPricing) &&
            Objects.equals(this.type, swgPricingInfo.type);
  }

    public String getDefaultPricing() {
        return defaultPricing;
    }

    public String getPricingId() {
        return pricingId;
    }

    public String getType() {
        return type;
    }


    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(pricingId, defaultPricing, type);
    }


    public void setDefaultPricing(String defaultPricing) {
        this.defaultPricing = defaultPricing;
    }
    public void setPricingId(String pricingId) {
        this.pricingId = pricingId;
    }
    public void setType(String type) {
        this.type = type;
    }



  @Override
  public String toString()  {
    // Writes one labelled line for each of the three fields.
    StringBuilder sb = new StringBuilder();
    sb.append("class SwgPricingInfo {\n");
    
    sb.append("    pricingId: ").append(toIndentedString(pricingId)).append("\n");
    sb.append("    defaultPricing: ").append(toIndentedString(defaultPricing)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
