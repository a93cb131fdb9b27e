package com.melrivio.quanorex.sdk.model.vlg;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.Point;
import com.cocoahero.android.geojson.Position;

import app.data.rlm.RlmStation;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Station where a booked vehicle is picked up and returned.
 */
public class VlgStation {

    public String id = null;
    public String name = null;
    public Double lat = null;
    public Double lon = null;
    public String address = null;

    /**
     * Builds from a feature of a layer's GeoJSON content: the feature id is the station id, its
     * point gives the position and its properties "name" and "address" the texts.
     */
    public VlgStation(Feature feature) {
        this.id = feature.getIdentifier();
        JSONObject properties = feature.getProperties();
        if (properties != null) {
            this.name = properties.optString("name", null);
            this.address = properties.optString("address", null);
        }
        if (feature.getGeometry() instanceof Point) {
            Position position = ((Point) feature.getGeometry()).getPosition();
            this.lat = position.getLatitude();
            this.lon = position.getLongitude();
        }
    }

    public VlgStation(RlmStation rlmStation) {
        this.id = rlmStation.getId();
        this.name = rlmStation.getName();
        this.lat = rlmStation.getLat();
        this.lon = rlmStation.getLon();
        this.address = rlmStation.getAddress();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    public final String toIndentedString(java.lang.Object o) {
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
        VlgStation station = (VlgStation) o;
        return Objects.equals(id, station.id) &&
                Objects.equals(name, station.name) &&
                Objects.equals(lat, station.lat) &&
                Objects.equals(lon, station.lon) &&
                Objects.equals(address, station.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, lat, lon, address);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgStation {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
        sb.append("    address: ").append(toIndentedString(address)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
