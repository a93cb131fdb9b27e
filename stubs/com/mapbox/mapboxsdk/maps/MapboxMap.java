// Stands in for the Mapbox Android map SDK (com.mapbox.mapboxsdk, a native map renderer that is
// not rebuilt here): the map of a MapView. It keeps the camera and the style it is
// given; a style counts as loaded on the next main-looper turn (nothing is fetched). A tap on the
// view reaches the click listeners as a LatLng, and queryRenderedFeatures gives the Point features
// of the given visible symbol layers' GeoJSON sources whose icon lies under the screen point.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {

    /** Half the size of a tappable map icon, in dp. */
    private static final float ICON_HIT_RADIUS_DP = 22;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, null);
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Negative zoom, tilt or bearing and a null target or padding keep the current value. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(this);
        CameraPosition current = cameraPosition;
        cameraPosition = new CameraPosition(
                next.target != null ? next.target : current.target,
                next.zoom >= 0 ? next.zoom : current.zoom,
                next.tilt >= 0 ? next.tilt : current.tilt,
                next.bearing >= 0 ? next.bearing : current.bearing,
                next.padding != null ? next.padding : current.padding);
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        Style loading = new Style(builder);
        style = loading;
        handler.post(() -> {
            if (style == loading && callback != null) {
                callback.onStyleLoaded(loading);
            }
        });
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> features = new ArrayList<>();
        if (style == null) {
            return features;
        }
        float hitRadius = ICON_HIT_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            if (!(layer instanceof SymbolLayer) || "none".equals(layer.getVisibility().value)) {
                continue;
            }
            Source source = style.getSource(((SymbolLayer) layer).getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            List<Feature> hits = new ArrayList<>();
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                if (feature.geometry() instanceof Point
                        && distance(coordinates, screenLocation(feature)) <= hitRadius) {
                    hits.add(feature);
                }
            }
            hits.sort(Comparator.comparingDouble(feature -> distance(coordinates, screenLocation(feature))));
            features.addAll(hits);
        }
        return features;
    }

    /** A tap on the map view: the listeners get its LatLng until one consumes it. */
    void notifyOnMapClickListeners(PointF tapPoint) {
        LatLng point = projection.fromScreenLocation(tapPoint);
        for (OnMapClickListener listener : onMapClickListeners) {
            if (listener.onMapClick(point)) {
                return;
            }
        }
    }

    private PointF screenLocation(Feature feature) {
        Point point = (Point) feature.geometry();
        return projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
    }

    private static double distance(PointF a, PointF b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    public interface OnMapClickListener {

        boolean onMapClick(LatLng point);
    }
}
