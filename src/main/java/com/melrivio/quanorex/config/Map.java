package com.melrivio.quanorex.config;

import d.j.d.v.b_2;

/**
 * Initial map settings. All fields are boxed and may be null, and no range is checked for
 * latitude, longitude or zoom.
 */
public class Map {

    @b_2("latitude")
    public Double latitude;

    @b_2("longitude")
    public Double longitude;

    @b_2("mapboxStyleUrl")
    public String mapboxStyleUrl;

    @b_2("mapboxToken")
    public String mapboxToken;

    @b_2("zoom")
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
