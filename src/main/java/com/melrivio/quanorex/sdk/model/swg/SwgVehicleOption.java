/*
 * Describes one selectable vehicle option exchanged as JSON through Gson. isValid requires id and
 * name, while description and the two icon URLs are optional. equals, hashCode and toString each
 * cover all five fields.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgVehicleOption {
    @SerializedName("description")
    public String description = null;

    @SerializedName("iconsUrl")
    public String iconsUrl = null;

    @SerializedName("id")
    public Integer id = null;

    @SerializedName("name")
    public String name = null;

    @SerializedName("tokenIconsUrl")
    public String tokenIconsUrl = null;


    public String getDescription() {
        return this.description;
    }

    public String getIconsUrl() {
        return this.iconsUrl;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getTokenIconsUrl() {
        return this.tokenIconsUrl;
    }

    /**
     * Returns false when either id or name is null and true otherwise. It checks presence only, so
     * an option with id 0 and an empty name counts as valid. For example, an option read from JSON
     * that carries only id 3 fails, because name stays at its null default.
     */
    public boolean isValid() {
        return (getId() == null || getName() == null) ? false : true;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconsUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTokenIconsUrl(String tokenIconsUrl) {
        this.tokenIconsUrl = tokenIconsUrl;
    }

    /**
     * Requires an exact class match, then compares all five fields with null-safe Objects.equals;
     * two options whose fields are all null are equal.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SwgVehicleOption.class != obj.getClass()) {
            return false;
        }
        SwgVehicleOption swgVehicleOption = (SwgVehicleOption) obj;
        return Objects.equals(this.id, swgVehicleOption.id) && Objects.equals(this.name, swgVehicleOption.name) && Objects.equals(this.description, swgVehicleOption.description) && Objects.equals(this.iconsUrl, swgVehicleOption.iconsUrl) && Objects.equals(this.tokenIconsUrl, swgVehicleOption.tokenIconsUrl);
    }

    /**
     * Hashes the five fields in the same order equals compares them, so equal options share a
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new java.lang.Object[]{this.id, this.name, this.description, this.iconsUrl, this.tokenIconsUrl});
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class SwgVehicleOption {\n");
        stringBuilder.append("    id: ");
        stringBuilder.append(toIndentedString(this.id));
        stringBuilder.append("\n");
        stringBuilder.append("    name: ");
        stringBuilder.append(toIndentedString(this.name));
        stringBuilder.append("\n");
        stringBuilder.append("    description: ");
        stringBuilder.append(toIndentedString(this.description));
        stringBuilder.append("\n");
        stringBuilder.append("    iconsUrl: ");
        stringBuilder.append(toIndentedString(this.iconsUrl));
        stringBuilder.append("\n");
        stringBuilder.append("    tokenIconsUrl: ");
        stringBuilder.append(toIndentedString(this.tokenIconsUrl));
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
