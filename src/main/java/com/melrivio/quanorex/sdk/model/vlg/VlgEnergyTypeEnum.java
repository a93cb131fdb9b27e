/*
 * Lists the vehicle energy types with their lowercase string values; fromValue maps a string back
 * to a constant.
 */
package com.melrivio.quanorex.sdk.model.vlg;

public enum VlgEnergyTypeEnum {
  
  UNKNOWN("unknown"),
  HYBRID("hybrid"),
  FUEL("fuel"),
  ELECTRIC("electric");

  public String value;

  VlgEnergyTypeEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matching is exact and case-sensitive, so null, "Hybrid" or any unmatched text yields UNKNOWN.
   */
  public static VlgEnergyTypeEnum fromValue(String input) {
    for (VlgEnergyTypeEnum b : VlgEnergyTypeEnum.values()) {
      if (String.valueOf(b.value).equals(input)) {
        return b;
      }
    }
    return UNKNOWN;
  }
}
