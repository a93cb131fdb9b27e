package com.melrivio.quanorex.sdk.config;

/**
 * Immutable once built; the values are copied from the builder. The guest settings are used with
 * the client-credentials grant, the customer ones with the password grant. The scopes have no
 * builder setter and stay null, so no scope is sent.
 */
public class ApiConfiguration {
    public final String oauth2ProviderBaseUrl;
    public final String guestApiBaseUrl;
    public final String guestClientId;
    public final String guestClientSecret;
    public final String guestScope;
    public final String guestApiKey;
    public final String customerApiBaseUrl;
    public final String customerClientId;
    public final String customerClientSecret;
    public final String customerScope;
    public final String customerApiKey;

    private ApiConfiguration(Builder builder) {
        this.oauth2ProviderBaseUrl = builder.oauth2ProviderBaseUrl;
        this.guestApiBaseUrl = builder.guestApiBaseUrl;
        this.guestClientId = builder.guestClientId;
        this.guestClientSecret = builder.guestClientSecret;
        this.guestScope = builder.guestScope;
        this.guestApiKey = builder.guestApiKey;
        this.customerApiBaseUrl = builder.customerApiBaseUrl;
        this.customerClientId = builder.customerClientId;
        this.customerClientSecret = builder.customerClientSecret;
        this.customerScope = builder.customerScope;
        this.customerApiKey = builder.customerApiKey;
    }

    public String getCustomerApiBaseUrl() {
        return this.customerApiBaseUrl;
    }

    public String getCustomerApiKey() {
        return this.customerApiKey;
    }

    public String getCustomerClientId() {
        return this.customerClientId;
    }

    public String getCustomerClientSecret() {
        return this.customerClientSecret;
    }

    public String getCustomerScope() {
        return this.customerScope;
    }

    public String getGuestApiBaseUrl() {
        return this.guestApiBaseUrl;
    }

    public String getGuestApiKey() {
        return this.guestApiKey;
    }

    public String getGuestClientId() {
        return this.guestClientId;
    }

    public String getGuestClientSecret() {
        return this.guestClientSecret;
    }

    public String getGuestScope() {
        return this.guestScope;
    }

    public String getOauth2ProviderBaseUrl() {
        return this.oauth2ProviderBaseUrl;
    }

    public static class Builder {
        public String oauth2ProviderBaseUrl;
        public String guestApiBaseUrl;
        public String guestClientId;
        public String guestClientSecret;
        public String guestScope;
        public String guestApiKey;
        public String customerApiBaseUrl;
        public String customerClientId;
        public String customerClientSecret;
        public String customerScope;
        public String customerApiKey;

        public Builder() {
        }

        public Builder oauth2ProviderBaseUrl(String url) {
            this.oauth2ProviderBaseUrl = url;
            return this;
        }

        public Builder guestApiBaseUrl(String url) {
            this.guestApiBaseUrl = url;
            return this;
        }

        public Builder guestClientId(String clientId) {
            this.guestClientId = clientId;
            return this;
        }

        public Builder guestClientSecret(String clientSecret) {
            this.guestClientSecret = clientSecret;
            return this;
        }

        public Builder guestApiKey(String apiKey) {
            this.guestApiKey = apiKey;
            return this;
        }

        public Builder customerApiBaseUrl(String url) {
            this.customerApiBaseUrl = url;
            return this;
        }

        public Builder customerClientId(String clientId) {
            this.customerClientId = clientId;
            return this;
        }

        public Builder customerClientSecret(String clientSecret) {
            this.customerClientSecret = clientSecret;
            return this;
        }

        public Builder customerApiKey(String apiKey) {
            this.customerApiKey = apiKey;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(this);
        }
    }
}
