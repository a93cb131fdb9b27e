/*
 * Gson-mapped wrapper around a single PIN code string, with value-based equality and an indented
 * toString.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgPinCode  {

    @SerializedName("pinCode")
    public String pinCode;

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
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SwgPinCode swgPinCode = (SwgPinCode) o;
        // Two wrappers are equal when their codes match null-safely, so two null codes compare
        // equal.
        return Objects.equals(this.pinCode, swgPinCode.pinCode);
    }

    public String getPinCode() {
        return pinCode;
    }
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }


    @Override
    public int hashCode() {
        // Hashes only pinCode, matching equals.
        return Objects.hash(pinCode);
    }


    @Override
    public String toString()  {
        // Prints the code in plain text on one labelled line.
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgPinCode {\n");
        
        sb.append("    pinCode: ").append(toIndentedString(pinCode)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
