/*
 * Immutable holder for the default latitude and longitude handed to the SDK's location tracker at
 * init, created through the nested Builder.
 */
package com.melrivio.quanorex.sdk.config;

public class ClientConfiguration {
    public final Double defaultLat;
    public final Double defaultLon;

    private ClientConfiguration(Builder builder) {
        this.defaultLat = builder.defaultLat;
        this.defaultLon = builder.defaultLon;
    }

    public Double getDefaultLat() {
        return this.defaultLat;
    }

    public Double getDefaultLon() {
        return this.defaultLon;
    }

    public static class Builder {
        /**
         * Both default to 0.0 when the setters are not called; a setter given null stores null,
         * which build copies as it is.
         */
        public Double defaultLat = 0.0;
        public Double defaultLon = 0.0;

        public Builder() {
        }

        public Builder defaultLat(Double lat) {
            this.defaultLat = lat;
            return this;
        }

        public Builder defaultLon(Double lon) {
            this.defaultLon = lon;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
