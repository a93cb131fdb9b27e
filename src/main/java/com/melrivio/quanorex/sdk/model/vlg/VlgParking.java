package com.melrivio.quanorex.sdk.model.vlg;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.Point;
import com.cocoahero.android.geojson.Position;
import com.melrivio.quanorex.sdk.model.swg.SwgHomeZonesDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgOperatingHour;

import app.data.rlm.RlmOperatingHour;
import app.data.rlm.RlmParking;
import app.data.rlm.RlmString;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Parking of a layer, with its occupancy and opening hours from the zone details.
 */
public class VlgParking {

    public String id = null;
    public String type = null;
    public String name = null;
    public String description = null;
    public String address = null;
    public Double lat = null;
    public Double lon = null;
    public List<String> vehicleIds = null;
    public Integer maxSpots = null;
    public Integer occupiedSpots = null;
    public String detailsUrl = null;
    public Boolean openNow = null;
    public Boolean open24H = null;
    public List<VlgOperatingHour> operatingHours = null;

    /**
     * Builds from a feature of a layer's GeoJSON content: the feature id, its point and the
     * properties named after the fields.
     */
    public VlgParking(Feature feature) {
        this.id = feature.getIdentifier();
        JSONObject properties = feature.getProperties();
        if (properties != null) {
            this.type = properties.optString("type", null);
            this.name = properties.optString("name", null);
            this.description = properties.optString("description", null);
            this.address = properties.optString("address", null);
            this.maxSpots = properties.has("maxSpots") ? properties.optInt("maxSpots") : null;
            this.detailsUrl = properties.optString("detailsUrl", null);
        }
        if (feature.getGeometry() instanceof Point) {
            Position position = ((Point) feature.getGeometry()).getPosition();
            this.lat = position.getLatitude();
            this.lon = position.getLongitude();
        }
    }

    public VlgParking(RlmParking rlmParking) {
        this.id = rlmParking.getId();
        this.type = rlmParking.getType();
        this.name = rlmParking.getName();
        this.description = rlmParking.getDescription();
        this.address = rlmParking.getAddress();
        this.lat = rlmParking.getLat();
        this.lon = rlmParking.getLon();
        if (rlmParking.getVehicleIds() != null) {
            this.vehicleIds = new ArrayList<>();
            for (RlmString vehicleId : rlmParking.getVehicleIds()) {
                this.vehicleIds.add(vehicleId.getValue());
            }
        }
        this.maxSpots = rlmParking.getMaxSpots();
        this.occupiedSpots = rlmParking.getOccupiedSpots();
        this.detailsUrl = rlmParking.getDetailsUrl();
        this.openNow = rlmParking.getOpenNow();
        this.open24H = rlmParking.getOpen24H();
        if (rlmParking.getOperatingHours() != null) {
            this.operatingHours = new ArrayList<>();
            for (RlmOperatingHour rlmOperatingHour : rlmParking.getOperatingHours()) {
                this.operatingHours.add(new VlgOperatingHour(rlmOperatingHour));
            }
        }
    }

    /**
     * Takes the occupancy, the parked vehicles and the opening hours of the zone details.
     */
    public void updateParkingsDetails(SwgHomeZonesDetails details) {
        this.occupiedSpots = details.getOccupiedSpots();
        this.vehicleIds = details.getVehicleIds();
        if (details.getTimeDetails() != null) {
            this.openNow = details.getTimeDetails().getOpenNow();
            this.open24H = details.getTimeDetails().getOpen24H();
            this.operatingHours = null;
            if (details.getTimeDetails().getOpenedDuration() != null) {
                this.operatingHours = new ArrayList<>();
                for (SwgOperatingHour swgOperatingHour : details.getTimeDetails().getOpenedDuration()) {
                    this.operatingHours.add(new VlgOperatingHour(swgOperatingHour));
                }
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public List<String> getVehicleIds() {
        return vehicleIds;
    }

    public void setVehicleIds(List<String> vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    public Integer getMaxSpots() {
        return maxSpots;
    }

    public Integer getOccupiedSpots() {
        return occupiedSpots;
    }

    public void setOccupiedSpots(int occupiedSpots) {
        this.occupiedSpots = occupiedSpots;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public Boolean getOpenNow() {
        return openNow;
    }

    public Boolean getOpen24H() {
        return open24H;
    }

    public List<VlgOperatingHour> getOperatingHours() {
        return operatingHours;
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
        VlgParking parking = (VlgParking) o;
        return Objects.equals(id, parking.id) &&
                Objects.equals(type, parking.type) &&
                Objects.equals(name, parking.name) &&
                Objects.equals(description, parking.description) &&
                Objects.equals(address, parking.address) &&
                Objects.equals(lat, parking.lat) &&
                Objects.equals(lon, parking.lon) &&
                Objects.equals(vehicleIds, parking.vehicleIds) &&
                Objects.equals(maxSpots, parking.maxSpots) &&
                Objects.equals(occupiedSpots, parking.occupiedSpots) &&
                Objects.equals(detailsUrl, parking.detailsUrl) &&
                Objects.equals(openNow, parking.openNow) &&
                Objects.equals(open24H, parking.open24H) &&
                Objects.equals(operatingHours, parking.operatingHours);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, name, description, address, lat, lon, vehicleIds, maxSpots, occupiedSpots, detailsUrl, openNow, open24H, operatingHours);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgParking {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    address: ").append(toIndentedString(address)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
        sb.append("    vehicleIds: ").append(toIndentedString(vehicleIds)).append("\n");
        sb.append("    maxSpots: ").append(toIndentedString(maxSpots)).append("\n");
        sb.append("    occupiedSpots: ").append(toIndentedString(occupiedSpots)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
