/*
 * Holds three strings, token, sessionKey and deviceName, bound by Gson to JSON keys of the same
 * names. Each value can be set with a void setter or with a fluent method named after the field
 * that returns this, so calls chain as new SwgVehicleKey().token(t).sessionKey(s).deviceName(d).
 * equals, hashCode and toString all cover the same three fields.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SwgVehicleKey {
    @SerializedName("deviceName")
    public String deviceName = null;

    @SerializedName("sessionKey")
    public String sessionKey = null;

    @SerializedName("token")
    public String token = null;


    /**
     * Fluent form of setDeviceName. It assigns the value and returns this same instance rather
     * than a copy, so every call in a chain changes one object.
     */
    public SwgVehicleKey deviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public String getToken() {
        return this.token;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SwgVehicleKey sessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    public SwgVehicleKey token(String token) {
        this.token = token;
        return this;
    }

    /**
     * Requires an exact class match, then compares the three fields null-safely; two keys with all
     * fields null are equal.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SwgVehicleKey.class != obj.getClass()) {
            return false;
        }
        SwgVehicleKey swgVehicleKey = (SwgVehicleKey) obj;
        return Objects.equals(this.token, swgVehicleKey.token) && Objects.equals(this.sessionKey, swgVehicleKey.sessionKey) && Objects.equals(this.deviceName, swgVehicleKey.deviceName);
    }

    /**
     * Hashes token, sessionKey and deviceName in that order, the same fields equals checks, so
     * equal keys hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new java.lang.Object[]{this.token, this.sessionKey, this.deviceName});
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class SwgVehicleKey {\n");
        stringBuilder.append("    token: ");
        stringBuilder.append(toIndentedString(this.token));
        stringBuilder.append("\n");
        stringBuilder.append("    sessionKey: ");
        stringBuilder.append(toIndentedString(this.sessionKey));
        stringBuilder.append("\n");
        stringBuilder.append("    deviceName: ");
        stringBuilder.append(toIndentedString(this.deviceName));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Gives "null" for a missing value; otherwise it indents every continuation line by four
     * spaces to match the block layout.
     */
    private java.lang.String toIndentedString(java.lang.Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
