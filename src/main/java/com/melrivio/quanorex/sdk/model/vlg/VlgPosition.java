package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgPosition;

import java.util.Objects;

/**
 * Geographic position (latitude, longitude).
 */
public class VlgPosition {

    public Double lat;
    public Double lon;

    public VlgPosition(SwgPosition position) {
        this.lat = position.getLat();
        this.lon = position.getLon();
    }

    public VlgPosition(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgPosition position = (VlgPosition) o;
        return Objects.equals(lat, position.lat) &&
                Objects.equals(lon, position.lon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lon);
    }

    @Override
    public String toString() {
        return "class VlgPosition {\n" +
                "    lat: " + lat + "\n" +
                "    lon: " + lon + "\n" +
                "}";
    }
}
