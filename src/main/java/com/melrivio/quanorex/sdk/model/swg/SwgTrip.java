/*
 * Gson-mapped trip record carrying a single nullable in-zone flag, with value-based equals and
 * hashCode and a fluent setter.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgTrip {

    @SerializedName("inZone")
    public Boolean inZone = null;

    /**
     * Same indentation helper as the other models; here it only turns a null flag into the text
     * null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return obj != null && SwgTrip.class == obj.getClass() && Objects.equals(this.inZone, ((SwgTrip)obj).inZone);
        }
    }

    public Boolean getInZone() {
        return this.inZone;

    }

    public int hashCode() {
        return Objects.hash(this.inZone);
    }

    /**
     * Fluent setter with the same effect as setInZone, but it returns this so calls can be
     * chained.
     */
    public SwgTrip inZone(Boolean bool) {
        this.inZone = bool;
        return this;
    }

    public void setInZone(Boolean bool) {
        this.inZone = bool;
    }

    public String toString() {
        return new StringBuilder("class SwgTrip {\n").append("    inZone: ").append(this.toIndentedString(this.inZone)).append("\n").append("}").toString();
    }
}
