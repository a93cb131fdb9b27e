/*
 * Holds a zone as read from JSON by Gson: a type string and a list of SwgFeature objects, each
 * mapped by its serialized key. Equality and hashing both use exactly these two fields, so equal
 * zones always hash alike. toString gives a one-line form with the type in quotes.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;

/**
 * SwgZone
 */

public class SwgZone {

    /**
     * The annotation binds the field to the JSON key, so renaming the Java field does not change
     * the wire format.
     */
    @SerializedName("type")
    public String type;
    /**
     * Stays null until set or filled from parsed JSON; callers must handle a null list, not only
     * an empty one.
     */
    @SerializedName("features")
    public List<SwgFeature> features = null;

    /**
     * Get features
     *
     * @return features
     */

    public List<SwgFeature> getFeatures() {
        return features;
    }

    /**
     * Get type
     *
     * @return type
     */

    public String getType() {
        return type;
    }

    /**
     * Set features
     *
     * @param features List<SwgFeature>
     */
    public void setFeatures(List<SwgFeature> features) {
        this.features = features;
    }

    /**
     * Set type
     *
     * @param type String
     */
    public void setType(String type) {
        this.type = type;
    }

    private String toIndentedString(Object o) {
        if (o == null ) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // A null argument yields a null class, so the identity test below fails and false is
            // returned. The exact-class test means a subclass instance never equals a SwgZone.
            Class otherClass = o != null ? o.getClass() : null;
            if (SwgZone.class == otherClass) {
                SwgZone zone = (SwgZone) o;
                if (Objects.equals(this.type, zone.type) && Objects.equals(this.features, zone.features)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the equals/hashCode contract; a
        // null field counts as 0.
        return Arrays.hashCode(new Object[]{this.type, this.features});
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SwgZone{");
        // A null type is appended as the text null inside the quotes.
        sb.append("type='").append(this.type).append('\'');
        sb.append(", features=").append(this.features);
        sb.append('}');
        return sb.toString();
    }

}
