package lib.maps.data.geojson;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometries, each held as its GeoJSON coordinates.
 */
public class GeoJsonGeometryCollection {
    public final List<Object> geometries = new ArrayList<>();

    public GeoJsonGeometryCollection() {
    }

    public GeoJsonGeometryCollection(List<Object> geometries) {
        this.geometries.addAll(geometries);
    }

    public List<Object> getCoordinates() {
        return geometries;
    }
}
