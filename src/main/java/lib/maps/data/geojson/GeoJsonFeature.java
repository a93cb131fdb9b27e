package lib.maps.data.geojson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GeoJSON feature and its geometry.
 */
public class GeoJsonFeature {
    public final GeoJsonGeometryCollection geometry;

    public GeoJsonFeature(GeoJsonGeometryCollection geometry) {
        this.geometry = geometry;
    }

    GeoJsonFeature(JSONObject feature) throws JSONException {
        this(new GeoJsonGeometryCollection());
        geometry.geometries.add(feature.getJSONObject("geometry").get("coordinates"));
    }
}
