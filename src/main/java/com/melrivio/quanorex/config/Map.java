/*
 * A Gson-mapped holder for coordinates, zoom level, and Mapbox style URL and token strings. Each
 * getter returns the stored boxed value, so a key missing from the JSON yields null. Unboxing that
 * null into a primitive double or int throws NullPointerException, so callers that need numbers
 * must check first.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Map {

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("mapboxStyleUrl")
    public String mapboxStyleUrl;

    @SerializedName("mapboxToken")
    public String mapboxToken;

    @SerializedName("zoom")
    public Integer zoom;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMapboxStyleUrl() {
        return mapboxStyleUrl;
    }

    public String getMapboxToken() {
        return mapboxToken;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMapboxStyleUrl(String mapboxStyleUrl) {
        this.mapboxStyleUrl = mapboxStyleUrl;
    }

    public void setMapboxToken(String mapboxToken) {
        this.mapboxToken = mapboxToken;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }
}
