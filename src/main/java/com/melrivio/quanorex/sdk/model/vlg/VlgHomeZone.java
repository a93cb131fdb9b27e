/*
 * Describes a service's home zone as an id, a service id, a service type, a coordinates string and
 * a validity timestamp string. It is built either from an SwgHomeZone, whose GeoJSON zone is
 * parsed and merged into one geometry collection, or from a RealmHomeZone, whose stored values are
 * copied as they are. equals and hashCode cover all five fields.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import com.google.gson.JsonElement;
import com.melrivio.quanorex.sdk.model.swg.SwgHomeZone;

import lib.maps.data.geojson.GeoJsonFeature;
import lib.maps.data.geojson.GeoJsonFeatureCollection;
import lib.maps.data.geojson.GeoJsonGeometryCollection;
import com.google.gson.JsonParser;
import app.data.rlm.RealmHomeZone;

import java.util.Objects;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class VlgHomeZone  {
  public String id = null;
  public String serviceId = null;
  public String serviceType = null;
  public String coordinates = null;
  /**
   * Joda ISO-8601 text of the build time plus 24 hours; a zone built at 10:00 reads 10:00 the next
   * day.
   */
  public String datavalidity = null;

  public VlgHomeZone() {
  }


  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getServiceId() {
    return serviceId;
  }


  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }


  public String getServiceType() {
    return serviceType;
  }


  public void setServiceType(String serviceType) {
    this.serviceType = serviceType;
  }


  public String getCoordinates() {
    return coordinates;
  }


  public void setCoordinates(String coordinates) {
    this.coordinates = coordinates;
  }


  public String getDatavalidity() {
    return datavalidity;
  }


  public void setDatavalidity(String datavalidity) {
    this.datavalidity = datavalidity;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VlgHomeZone homeZone = (VlgHomeZone) o;
    return Objects.equals(this.id, homeZone.id) &&
        Objects.equals(this.serviceId, homeZone.serviceId) &&
        Objects.equals(this.serviceType, homeZone.serviceType) &&
        Objects.equals(this.coordinates, homeZone.coordinates) &&
        Objects.equals(this.datavalidity, homeZone.datavalidity) ;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, serviceId, serviceType, coordinates, datavalidity);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class VlgHomeZone {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    serviceId: ").append(toIndentedString(serviceId)).append("\n");
    sb.append("    serviceType: ").append(toIndentedString(serviceType)).append("\n");
    sb.append("    coordinates: ").append(toIndentedString(coordinates)).append("\n");
    sb.append("    datavalidity: ").append(toIndentedString(datavalidity)).append("\n");
    sb.append("}");
    return sb.toString();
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


  /**
   * Gson parses getZone() and requires a JSON object. That text is then re-parsed as an org.json
   * JSONObject for GeoJsonFeatureCollection, each feature's first geometry is collected, and the
   * merged collection's coordinates are stored as text.
   */
  public VlgHomeZone(SwgHomeZone serviceHomeZone) {
    
    id = serviceHomeZone.getId();
    serviceId = serviceHomeZone.getServiceId();
    serviceType = serviceHomeZone.getServiceType();
    
    JsonParser parser = new JsonParser();
    // This parse and getAsJsonObject sit outside the try, so malformed text or a non-object zone
    // throws Gson's unchecked exception out of the constructor; only JSONException is handled
    // below.
    JsonElement element = parser.parse(serviceHomeZone.getZone());
    element=element.getAsJsonObject();
    
    try {
      GeoJsonFeatureCollection geoJsonFeatures = new GeoJsonFeatureCollection(new JSONObject(element.toString()));
      GeoJsonGeometryCollection geoJsonGeometryCollection = new GeoJsonGeometryCollection();
      // merge the first geometry of every feature into a single collection
      for(GeoJsonFeature feature : geoJsonFeatures.features) {
        GeoJsonGeometryCollection geometryCollection = new GeoJsonGeometryCollection(feature.geometry.getCoordinates());
        // Only geometry 0 of each feature is kept, so every feature's coordinates must yield at
        // least one geometry for get(0). With zero features the merged collection stays empty.
        geoJsonGeometryCollection.geometries.add(geometryCollection.geometries.get(0));
      }
      
      GeoJsonFeature geoJsonFeature = new GeoJsonFeature(geoJsonGeometryCollection);
      coordinates = geoJsonFeature.geometry.getCoordinates().toString();
      datavalidity = new DateTime().plusHours(24).toString();
      
    } catch (JSONException e) {
     e.getMessage();
      // On a JSON error every field except id is cleared, so the object keeps its identity but
      // carries no zone data.
      serviceId = null;
      serviceType = null;
      coordinates = null;
      datavalidity = null;
    }
    
  }


  /**
   * Copies the stored values directly, with no parsing and no new validity time, so a zone
   * reloaded from Realm keeps its original expiry.
   */
  public VlgHomeZone(RealmHomeZone realmZone)  {
    
    id = realmZone.getId();
    serviceId = realmZone.getServiceId();
    serviceType = realmZone.getServiceType();
    coordinates = realmZone.getCoordinates();
    datavalidity = realmZone.getDatavalidity();
    
    
  }
}
