/*
 * Gson-mapped vehicle record that pairs a status, a details object and a location, all null until
 * set. Each field has a plain setter and also a fluent method of the same name that returns this,
 * so calls chain, as in new SwgLocatedVehicle().status(s).location(l). Equality, hashing and
 * toString pass through to the nested objects' own methods.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgLocatedVehicle {
    @SerializedName("status")
    public SwgVehicleStatus status = null;
    @SerializedName("description")
    public SwgVehicleDetails description = null;
    @SerializedName("location")
    public SwgLocation location = null;

    /**
     * Pushes each line break in a nested object's text four spaces right, so its block stays
     * inside this one. A null value prints as the word null.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Does the same as setDescription but returns this for chaining.
     */
    public SwgLocatedVehicle description(SwgVehicleDetails swgVehicleDetails) {
        this.description = swgVehicleDetails;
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
        SwgLocatedVehicle swgLocatedVehicle = (SwgLocatedVehicle) obj;
        // A difference in any one of the three fields, compared null-safely with the nested types'
        // own equals, makes the objects unequal.
        if (!Objects.equals(this.status, swgLocatedVehicle.status) || !Objects.equals(this.description, swgLocatedVehicle.description) || !Objects.equals(this.location, swgLocatedVehicle.location)) {
            return false;
        }
        return true;
    }

    public SwgVehicleDetails getDescription() {
        return this.description;
    }

    public SwgLocation getLocation() {
        return this.location;
    }

    public SwgVehicleStatus getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects keep equal hash codes.
        return Objects.hash(new Object[]{this.status, this.description, this.location});
    }

    public SwgLocatedVehicle location(SwgLocation swgLocation) {
        this.location = swgLocation;
        return this;
    }

    public void setDescription(SwgVehicleDetails swgVehicleDetails) {
        this.description = swgVehicleDetails;
    }

    public void setLocation(SwgLocation swgLocation) {
        this.location = swgLocation;
    }

    public void setStatus(SwgVehicleStatus swgVehicleStatus) {
        this.status = swgVehicleStatus;
    }

    public SwgLocatedVehicle status(SwgVehicleStatus swgVehicleStatus) {
        this.status = swgVehicleStatus;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgLocatedVehicle {\n");
        sb.append("    status: ");
        sb.append(toIndentedString(this.status));
        // The line break is shared and appended after each field, so every label starts on its own
        // line.
        String str = "\n";
        sb.append(str);
        sb.append("    description: ");
        sb.append(toIndentedString(this.description));
        sb.append(str);
        sb.append("    location: ");
        sb.append(toIndentedString(this.location));
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }
}
