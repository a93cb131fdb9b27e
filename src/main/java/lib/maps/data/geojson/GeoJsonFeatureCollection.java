package lib.maps.data.geojson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The features of a GeoJSON FeatureCollection.
 */
public class GeoJsonFeatureCollection {
    public final List<GeoJsonFeature> features = new ArrayList<>();

    public GeoJsonFeatureCollection(JSONObject collection) throws JSONException {
        JSONArray array = collection.getJSONArray("features");
        for (int i = 0; i < array.length(); i++) {
            features.add(new GeoJsonFeature(array.getJSONObject(i)));
        }
    }
}
