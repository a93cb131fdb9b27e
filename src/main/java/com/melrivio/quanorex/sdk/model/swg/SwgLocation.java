/*
 * Gson-mapped location that holds an address and a position, both null until set. Each field can
 * be set by a setter or by a chaining method that returns this. Equality, hashing and the indented
 * toString all recurse into those two nested objects.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgLocation {
    @SerializedName("address")
    public SwgAddress address = null;
    @SerializedName("position")
    public SwgPosition position = null;

    /**
     * Indents the continuation lines of a nested object's text by four spaces. A null value prints
     * as the word null.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Same as setAddress but returns this, so it can be chained with position(...).
     */
    public SwgLocation address(SwgAddress swgAddress) {
        this.address = swgAddress;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgLocation swgLocation = (SwgLocation) obj;
        // The two locations are equal only when address and position both match null-safely. Two
        // locations whose fields are both null are equal.
        if (!Objects.equals(this.address, swgLocation.address) || !Objects.equals(this.position, swgLocation.position)) {
            return false;
        }
        return true;
    }

    public SwgAddress getAddress() {
        return this.address;
    }

    public SwgPosition getPosition() {
        return this.position;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(new Object[]{this.address, this.position});
    }

    public SwgLocation position(SwgPosition swgPosition) {
        this.position = swgPosition;
        return this;
    }

    public void setAddress(SwgAddress swgAddress) {
        this.address = swgAddress;
    }

    public void setPosition(SwgPosition swgPosition) {
        this.position = swgPosition;
    }

    @Override
    public String toString() {
        // Prints the address block, then the position block, each indented under its label.
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgLocation {\n");
        sb.append("    address: ");
        sb.append(toIndentedString(this.address));
        String str = "\n";
        sb.append(str);
        sb.append("    position: ");
        sb.append(toIndentedString(this.position));
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }
}
