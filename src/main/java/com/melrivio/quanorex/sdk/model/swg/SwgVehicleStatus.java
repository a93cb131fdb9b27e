/*
 * Holds a vehicle's reported status, two integer energy readings and a charging flag, which Gson
 * binds to the JSON keys energyLevel, energyLevel2 and isCharging. All three fields are boxed and
 * start as null, so a reading absent from the JSON stays null rather than becoming 0 or false.
 * equals, hashCode and toString cover all three fields.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgVehicleStatus {
    @SerializedName("energyLevel")
    public Integer energyLevel = null;

    @SerializedName("energyLevel2")
    public Integer energyLevel2 = null;

    /**
     * Its getter is named getIsCharging and returns the boxed value. Code that tests it in a
     * condition must check for null first, because unboxing null throws NullPointerException.
     */
    @SerializedName("isCharging")
    public Boolean isCharging = null;

    public Integer getEnergyLevel() {
        return this.energyLevel;
    }

    public Integer getEnergyLevel2() {
        return this.energyLevel2;
    }

    public Boolean getIsCharging() {
        return this.isCharging;
    }

    public void setEnergyLevel(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    public void setEnergyLevel2(Integer energyLevel2) {
        this.energyLevel2 = energyLevel2;
    }

    public void setIsCharging(Boolean isCharging) {
        this.isCharging = isCharging;
    }

    /**
     * Requires an exact class match, then compares each field null-safely; a status with every
     * field null equals any other such status.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SwgVehicleStatus.class != obj.getClass()) {
            return false;
        }
        SwgVehicleStatus swgVehicleStatus = (SwgVehicleStatus) obj;
        return Objects.equals(this.energyLevel, swgVehicleStatus.energyLevel) && Objects.equals(this.energyLevel2, swgVehicleStatus.energyLevel2) && Objects.equals(this.isCharging, swgVehicleStatus.isCharging);
    }

    /**
     * Hashes the same three fields equals compares, keeping the two methods consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new java.lang.Object[]{this.energyLevel, this.energyLevel2, this.isCharging});
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class SwgVehicleStatus {\n");
        stringBuilder.append("    energyLevel: ");
        stringBuilder.append(toIndentedString(this.energyLevel));
        stringBuilder.append("\n");
        stringBuilder.append("    energyLevel2: ");
        stringBuilder.append(toIndentedString(this.energyLevel2));
        stringBuilder.append("\n");
        stringBuilder.append("    isCharging: ");
        stringBuilder.append(toIndentedString(this.isCharging));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Gives "null" for a missing value and otherwise indents each continuation line by four
     * spaces.
     */
    private java.lang.String toIndentedString(java.lang.Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
