/*
 * Gson model of an upload entry pairing a numeric id with a URL and a token. Each field has a
 * plain setter and a fluent one that returns this, so an item can be built in one chained
 * expression. equals and hashCode cover all three fields, and toString lists them on indented
 * lines.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgUploadItem {

    @SerializedName("id")
    public Long id = null;
    @SerializedName("url")
    public String url = null;
    @SerializedName("token")
    public String token = null;

    /**
     * Pushes a nested value's extra lines four spaces right; a null field prints as null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SwgUploadItem.class == obj.getClass()) {
            SwgUploadItem swgUploadItem = (SwgUploadItem)obj;
            return Objects.equals(this.id, swgUploadItem.id) && Objects.equals(this.url, swgUploadItem.url) && Objects.equals(this.token, swgUploadItem.token);
        } else {
            return false;
        }
    }

    public Long getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public String getUrl() {
        return this.url;
    }

    public int hashCode() {
        // Uses the same three fields as equals, so items that are equal by value share a hash.
        return Objects.hash(this.id, this.url, this.token);
    }

    public SwgUploadItem id(Long l) {
        this.id = l;
        return this;
    }

    public void setId(Long l) {
        this.id = l;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public String toString() {
        StringBuilder b = new StringBuilder("class SwgUploadItem {\n").append("    id: ");
        b.append(this.toIndentedString(this.id)).append("\n").append("    url: ");
        b.append(this.toIndentedString(this.url)).append("\n").append("    token: ");
        return b.append(this.toIndentedString(this.token)).append("\n").append("}").toString();
    }

    public SwgUploadItem token(String str) {
        this.token = str;
        return this;
    }

    public SwgUploadItem url(String str) {
        this.url = str;
        return this;
    }
}
