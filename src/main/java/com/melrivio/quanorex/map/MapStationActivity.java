/*
 * Shows locally cached stations on a Mapbox map and returns the id of the available station the
 * user taps as the activity result. onCreate adds or restores the map fragment and asks for fine
 * location permission, and onMapReady then loads the configured style. The style callback builds
 * the sources, icons and layers and fills the station source. Until that callback stores the
 * style, the helpers that change layers and sources do nothing. The location subscriptions made in
 * onResume are disposed in onPause and made again on the next resume.
 */
package com.melrivio.quanorex.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.AnalyticsLogger;
import app.data.rlm.RlmStation;
import app.util.PermissionResultListener;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.RootActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.util.AppContext;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;
import com.mapbox.mapboxsdk.maps.UiSettings;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MapStationActivity extends RootActivity implements OnMapReadyCallback, MapboxMap.OnMapClickListener, PermissionResultListener {

    /**
     * Assigned only inside the style-loaded callback; the click listener is registered after that
     * assignment, so onMapClick never sees it null.
     */
    public MapboxMap mapView;

    /**
     * Null until the style finishes loading, and hideLayer, showLayer and setSourceData return
     * silently while it is null, so location events that arrive earlier are dropped.
     */
    public Style style;
    /**
     * Holds one feature per cached station and is cleared and rebuilt on every style load.
     */
    public List<Feature> stationFeatures = new ArrayList<>();

    public Disposable availableSubscription;
    public Disposable locationSubscription;

    /**
     * Replaced in onCreate by the intent extra; each id in it marks the station with the same id
     * as selectable.
     */
    public ArrayList<String> availableStationIds = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_station);
        ButterKnife.bind(this);

        availableStationIds = getIntent().getStringArrayListExtra("available_stations_ids");

        // Mapbox is initialized with the configured token before the map fragment is created or
        // restored below.
        Mapbox.getInstance(this, BuildConfigurationUtils.getConfiguration().getMap().getMapboxToken());
        if (Mapbox.getTelemetry() != null) {
            Mapbox.getTelemetry().disableTelemetrySession();
        }

        FragmentManager supportFragmentManager;
        SupportMapFragment mapFragment;

        // On first creation the fragment is added under a tag; after recreation the fragment
        // manager has restored it, so it is looked up by that tag instead of being added twice.
        if (savedInstanceState == null) {
            supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            mapFragment = new SupportMapFragment();
            transaction.add(R.id.mapbox_view, mapFragment, "activity.station.map");
            transaction.commit();
        } else {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag("activity.station.map");
        }
        mapFragment.getMapAsync(this);

        // Request code 9852 is the one onPermissionsGranted checks before starting location
        // updates.
        if (!AppContext.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
            AppContext.requestPermissions(this, /*REQUEST_LOCATION_PERMISSIONS*/9852, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both subscriptions are disposed so location callbacks stop while the activity is paused;
        // onResume creates fresh ones.
        CommonUtil.dispose(availableSubscription, locationSubscription);
    }

    @Override
    public final void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grants) {
        super.onRequestPermissionsResult(reqCode, permissions, grants);
        // The result is also handed to AppContext with this activity, which implements
        // PermissionResultListener.
        AppContext.onRequestPermissionsResult(this, reqCode, permissions, grants);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent("BookingCreateMapPage");
        // Toggles the user marker layer as location availability changes; before the style exists
        // these calls do nothing, which is why onMapReady applies the current state itself.
        availableSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(newState -> {
            if (newState) {
                showLayer("user-layer");
            } else {
                hideLayer("user-layer");
            }
        });
        // Each update replaces the whole content of the user source with a single point.
        locationSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(l -> updateUserLocation(l));
    }

    @Override
    public void onMapReady(MapboxMap map) {
        String style = BuildConfigurationUtils.getConfiguration().getMap().getMapboxStyleUrl();
        // Map and style are stored together only here, so other methods see both at once or
        // neither.
        Style.OnStyleLoaded styleLoadedCallback = s -> {
            MapStationActivity.this.mapView = map;
            MapStationActivity.this.style = s;

            UiSettings ui = map.getUiSettings();
            ui.setCompassEnabled(false);
            ui.setLogoEnabled(false);
            ui.setAttributionEnabled(false);
            ui.setRotateGesturesEnabled(false);
            ui.setTiltGesturesEnabled(false);

            Location defaultLocation = MelrivioSdkManager.Locator_Mgr.getDefaultLocation();
            int zoom = BuildConfigurationUtils.getConfiguration().getMap().getZoom();

            CameraPosition pos = new CameraPosition(new LatLng(defaultLocation.getLatitude(), defaultLocation.getLongitude()), zoom, -1, -1, null);
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(pos);
            map.moveCamera(update);

            // The sources start empty and are created before the layers that refer to them by id.
            s.addSource(new GeoJsonSource("station-source"));
            s.addSource(new GeoJsonSource("user-source"));

            // SRC_IN keeps the icon's alpha but replaces its colour with the brand colour, giving
            // a brand-coloured copy of the black picker.
            Paint p = new Paint();
            Bitmap stationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.station_picker_black);
            p.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MapStationActivity.this, R.color.melrivio_color_brand), PorterDuff.Mode.SRC_IN));
            Bitmap carPickerTinted = Bitmap.createBitmap(stationBitmap.getWidth(), stationBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(carPickerTinted);
            c.drawBitmap(stationBitmap, 0, 0, p);
            stationBitmap.recycle();
            // The picker is decoded again because the first bitmap was recycled after it was drawn
            // into the tinted copy.
            Bitmap carPickerDefault = BitmapFactory.decodeResource(getResources(), R.drawable.station_picker_black);

            s.addImage("station-image-selected", carPickerTinted, false);
            s.addImage("station-image-unselected", carPickerDefault, false);

            // The drawable is drawn at its intrinsic size into a bitmap, because addImage takes
            // bitmaps.
            Drawable userDrawable = ContextCompat.getDrawable(MapStationActivity.this, R.drawable.map_user_position);
            Canvas canvas = new Canvas();
            Bitmap bitmap = Bitmap.createBitmap(userDrawable.getIntrinsicWidth(), userDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            userDrawable.setBounds(0, 0, userDrawable.getIntrinsicWidth(), userDrawable.getIntrinsicHeight());
            userDrawable.draw(canvas);
            s.addImage("user-image", bitmap, false);

            Layer stationLayer = new SymbolLayer("station-layer", "station-source");
            PropertyValue<?>[] properties = new PropertyValue<?>[4];
            properties[0] = new LayoutPropertyValue<>("icon-allow-overlap", (Boolean) true);
            properties[1] = new LayoutPropertyValue<>("icon-anchor", "bottom");
            // Selected stations are drawn larger
            Expression.Stop[] sizeStops = new Expression.Stop[2];
            sizeStops[0] = new Expression.Stop("true", (Float) 1.5F);
            sizeStops[1] = new Expression.Stop("false", (Float) 1.0F);
            // Features built below always carry "false" here, so every station renders at size
            // 1.0; a value other than "true" or "false" also falls back to 1.0.
            properties[2] = new LayoutPropertyValue<>("icon-size", Expression.match(
                    new Expression("get", new Expression.ExpressionLiteral("selected")),
                    new Expression.ExpressionLiteral((Float) 1.0F),
                    sizeStops));
            // Available stations use the tinted image
            properties[3] = new LayoutPropertyValue<>("icon-image", Expression.match(
                    new Expression("get", new Expression.ExpressionLiteral("available")),
                    new Expression.ExpressionLiteral("station-image-unselected"),
                    new Expression.Stop("true", "station-image-selected"),
                    new Expression.Stop("false", "station-image-unselected")));
            stationLayer.setProperties(properties);

            s.addLayer(stationLayer);

            Layer userLayer = new SymbolLayer("user-layer", "user-source");
            userLayer.setProperties(new LayoutPropertyValue<>("icon-image", "user-image"));

            // The user layer is added after the station layer, so the user icon is drawn above the
            // stations.
            s.addLayer(userLayer);

            // Register this activity as map click listener
            mapView.addOnMapClickListener(this);

            // Applies the availability known now, since events delivered before the style loaded
            // were ignored.
            if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                showLayer("user-layer");
            } else {
                hideLayer("user-layer");
            }
            // A null last location leaves the user source as an empty collection.
            updateUserLocation(MelrivioSdkManager.Locator_Mgr.getLastLocation());

            // A null query result is treated as no stations, which leaves the station source
            // empty.
            List<RlmStation> cachedStations = AppContext.findAll(RlmStation.class);
            List<VlgStation> stations = new ArrayList<>();
            if (cachedStations != null) {
                for (RlmStation cachedStation : cachedStations) {
                    stations.add(new VlgStation(cachedStation));
                }
            }

            stationFeatures.clear();
            for (VlgStation station : stations) {
                // GeoJSON points take longitude first, then latitude.
                Feature f = Feature.fromGeometry(Point.fromLngLat(station.getLon(), station.getLat()));
                f.addStringProperty("id", station.getId());
                f.addStringProperty("selected", "false");
                // The value is the string "true" or "false", matching the stops of the icon-image
                // expression.
                f.addStringProperty("available", (availableStationIds.contains(station.getId())) ? "true" : "false");
                stationFeatures.add(f);
            }
            setSourceData("station-source", FeatureCollection.fromFeatures(stationFeatures));
        };

        map.setStyle(new Style.Builder().fromUri(style), styleLoadedCallback);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        // NOOP!
    }

    @Override
    public void onPermissionsGranted(int reqCode, List<String> grantedPermissions) {
        // Only request code 9852 starts location updates; any other code is ignored.
        switch (reqCode) {
            case /*REQUEST_LOCATION_PERMISSIONS*/9852:
                MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
                return;

        }
    }

    @Override
    public boolean onMapClick(LatLng point) {
        // queryRenderedFeatures works in screen pixels, so the tapped coordinate is first
        // projected to the screen.
        PointF screenPoint = mapView.getProjection().toScreenLocation(point);

        List<Feature> mapFeatures = mapView.queryRenderedFeatures(screenPoint, "user-layer");
        List<Feature> stationFeatures = mapView.queryRenderedFeatures(screenPoint, "station-layer");

        // A hit on the user icon takes priority, so a tap where it overlaps a station selects
        // nothing.
        if (!mapFeatures.isEmpty()) {
            // User clicking on map user representation live location.
            return false;
        } else if (!stationFeatures.isEmpty()) {
            // Only the first station hit is considered, and a station marked "false" is ignored
            // and the activity stays open.
            if (stationFeatures.get(0).getStringProperty("available").contentEquals("false")) {
                return false;
            }
            String stationId = stationFeatures.get(0).getStringProperty("id");
            AnalyticsLogger.logEvent("BookingCreateMapChoseStationAction");
            Intent intent = new Intent();
            intent.putExtra("selected_station_id", stationId);
            // The caller receives the id under "selected_station_id" with RESULT_OK, and the
            // activity closes.
            setResult(RESULT_OK, intent);
            finish();
        }
        // Every path returns false, so the click is never reported as consumed.
        return false;
    }

    public final void updateUserLocation(Location location) {
        if (location == null) {
            // setSourceData turns null into an empty collection, which removes the user marker.
            setSourceData("user-source", null);
        } else {
            setSourceData(
                    "user-source",
                    FeatureCollection.fromFeature(Feature.fromGeometry(Point.fromLngLat(location.getLongitude(), location.getLatitude())))
            );
        }
    }

    /**
     * Hides a layer through its visibility layout property; a missing style or layer makes this a
     * no-op.
     */
    public final void hideLayer(String layerId) {
        if (this.style == null) {
            return;
        }
        Layer l = this.style.getLayer(layerId);
        if (l != null) {
            l.setProperties(new LayoutPropertyValue<>("visibility", "none"));
        }
    }

    /**
     * Shows a layer again by setting its visibility layout property back to visible; a missing
     * style or layer is ignored.
     */
    public final void showLayer(String layerId) {
        if (this.style == null) {
            return;
        }
        Layer l = this.style.getLayer(layerId);
        if (l != null) {
            l.setProperties(new LayoutPropertyValue<>("visibility", "visible"));
        }
    }

    /**
     * Replaces a GeoJSON source's data, treating null as an empty collection; a missing style or
     * source leaves the map unchanged.
     */
    public final void setSourceData(String sourceId, FeatureCollection collection) {
        Style style = this.style;
        if (style == null) {
            return;
        }
        GeoJsonSource source = style.getSourceAs(sourceId);
        if (collection == null) {
            collection = FeatureCollection.fromFeatures(new ArrayList<>());
        }
        if (source != null) {
            source.setGeoJson(collection);
        }
    }
}
