/*
 * Gson-mapped data holder for one layer: three string identifiers plus a content value of any
 * type. Equality and hashing cover all four fields, and toString produces an indented, multi-line
 * text dump.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgLayer {
    /**
     * Typed as Object, so equals, hashCode and toString defer to whatever class it holds at
     * runtime. When Gson reads JSON into an Object field, JSON objects become maps, arrays become
     * lists and numbers become Double.
     */
    @SerializedName("content")
    public Object content;

    @SerializedName("id")
    public String id;

    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("serviceType")
    public String serviceType;

    /**
     * Indents every line after the first by four spaces, so a nested value's own multi-line text
     * sits under its field label. For example "a\nb" becomes "a\n    b". A null value prints as
     * the word null.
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
        SwgLayer that = (SwgLayer) o;
        // Compares all four fields null-safely. hashCode hashes the same four fields, so equal
        // layers also share a hash code.
        return Objects.equals(this.id, that.id)
                && Objects.equals(this.serviceId, that.serviceId)
                && Objects.equals(this.serviceType, that.serviceType)
                && Objects.equals(this.content, that.content);
    }

    public Object getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.serviceId, this.serviceType, this.content);
    }

    public void setContent(Object obj) {
        this.content = obj;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setServiceId(String str) {
        this.serviceId = str;
    }

    public void setServiceType(String str) {
        this.serviceType = str;
    }

    @Override
    public String toString() {
        // Emits one labelled line per field in the order id, serviceId, serviceType, content, then
        // a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgLayer {\n");
        sb.append("    id: ");
        sb.append(toIndentedString(this.id));
        sb.append("\n");
        sb.append("    serviceId: ");
        sb.append(toIndentedString(this.serviceId));
        sb.append("\n");
        sb.append("    serviceType: ");
        sb.append(toIndentedString(this.serviceType));
        sb.append("\n");
        sb.append("    content: ");
        sb.append(toIndentedString(this.content));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }
}
