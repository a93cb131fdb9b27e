/*
 * Gson-mapped API connection settings: base URLs for the API and the identity service, plus two
 * credential sets, anonymous and secure. Each set holds an API key, a client id and a client
 * secret. Every field takes its value from the JSON key of the same name, and a key missing from
 * the file leaves that field null. The class holds these values with getters and setters only.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Api {

    /**
     * Anonymous set: these three fields belong together and are read as a group.
     */
    @SerializedName("anonymousApiKey")
    public String anonymousApiKey;
    @SerializedName("anonymousClientId")
    public String anonymousClientId;
    @SerializedName("anonymousClientSecret")
    public String anonymousClientSecret;
    /**
     * Base URLs as written in the JSON; nothing here checks their format or a trailing slash.
     */
    @SerializedName("apiBaseUrl")
    public String apiBaseUrl;
    @SerializedName("identityBaseUrl")
    public String identityBaseUrl;
    /**
     * Secure set, with the same three parts as the anonymous one.
     */
    @SerializedName("secureApiKey")
    public String secureApiKey;
    @SerializedName("secureClientId")
    public String secureClientId;
    @SerializedName("secureClientSecret")
    public String secureClientSecret;

    public String getAnonymousApiKey() {
        return this.anonymousApiKey;
    }

    public String getAnonymousClientId() {
        return this.anonymousClientId;
    }

    public String getAnonymousClientSecret() {
        return this.anonymousClientSecret;
    }

    public String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public String getIdentityBaseUrl() {
        return this.identityBaseUrl;
    }

    public String getSecureApiKey() {
        return this.secureApiKey;
    }

    public String getSecureClientId() {
        return this.secureClientId;
    }

    public String getSecureClientSecret() {
        return this.secureClientSecret;
    }

    public void setAnonymousApiKey(String anonymousApiKey) {
        this.anonymousApiKey = anonymousApiKey;
    }

    public void setAnonymousClientId(String anonymousClientId) {
        this.anonymousClientId = anonymousClientId;
    }

    public void setAnonymousClientSecret(String anonymousClientSecret) {
        this.anonymousClientSecret = anonymousClientSecret;
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public void setIdentityBaseUrl(String identityBaseUrl) {
        this.identityBaseUrl = identityBaseUrl;
    }

    public void setSecureApiKey(String secureApiKey) {
        this.secureApiKey = secureApiKey;
    }

    public void setSecureClientId(String secureClientId) {
        this.secureClientId = secureClientId;
    }

    public void setSecureClientSecret(String secureClientSecret) {
        this.secureClientSecret = secureClientSecret;
    }
}
