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
import app.ui.text.ItemsSelectionListener;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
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
import d.l.c.u.a0;
import d.l.c.u.e0;
import d.l.c.u.j0;
import d.l.c.u.k0;
import d.l.c.u.n0;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows cached stations on a map and returns the tapped station's id as "selected_station_id".
 * Only stations listed in the "available_stations_ids" extra can be picked.
 */
public class MapStationActivity extends RootActivity implements e0, a0.k_2, ItemsSelectionListener {

    public a0 mapView;

    public j0 style;
    public List<Feature> stationFeatures = new ArrayList<>();

    public Disposable availableSubscription;
    public Disposable locationSubscription;

    public ArrayList<String> availableStationIds = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_station);
        ButterKnife.bind(this);

        // These ids decide each feature's "available" property, and that property drives both the
        // icon and whether a tap is accepted.
        availableStationIds = getIntent().getStringArrayListExtra("available_stations_ids");

        Mapbox.getInstance(this, BuildConfigurationUtils.getConfiguration().getMap().getMapboxToken());
        if (Mapbox.getTelemetry() != null) {
            Mapbox.getTelemetry().disableTelemetrySession();
        }

        FragmentManager supportFragmentManager;
        k0 mapFragment;

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so it is found again by the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            mapFragment = new k0();
            transaction.add(R.id.mapbox_view, mapFragment, "activity.station.map");
            transaction.commit();
        } else {
            mapFragment = (k0) getSupportFragmentManager().findFragmentByTag("activity.station.map");
        }
        a0 map = mapFragment.c;
        if (map == null) {
            mapFragment.a.add(this);
        } else {
            a(map);
        }

        if (!AppContext.hasPermission((Context) this, "android.permission.ACCESS_FINE_LOCATION")) {
            AppContext.requestPermissions(this, /*REQUEST_LOCATION_PERMISSIONS*/9852, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        }
    }

    /**
     * Both subscriptions are made again in onResume, so disposing them here keeps listeners from
     * piling up across resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(availableSubscription, locationSubscription);
    }

    @Override
    public final void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grants) {
        super.onRequestPermissionsResult(reqCode, permissions, grants);
        AppContext.onRequestPermissionsResult(this, reqCode, permissions, grants);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent("BookingCreateMapPage");
        // The user layer's visibility follows location availability. This does nothing until the
        // style has loaded, because hideLayer and showLayer return early while style is null.
        availableSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(newState -> {
            if (newState) {
                showLayer("user-layer");
            } else {
                hideLayer("user-layer");
            }
        });
        locationSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(l -> updateUserLocation(l));
    }

    @Override
    public void a(a0 map) {
        String style = BuildConfigurationUtils.getConfiguration().getMap().getMapboxStyleUrl();
        // Everything below runs only once the style is loaded. Until then the style field stays
        // null, so layer and source updates are skipped.
        j0.c_2 styleLoadedCallback = s -> {
            MapStationActivity.this.mapView = map;
            MapStationActivity.this.style = s;

            n0 ui = map.b;
            ui.c(false);
            ui.b(false);
            ui.a(false);
            ui.l = false;
            ui.k = false;

            Location defaultLocation = MelrivioSdkManager.Locator_Mgr.getDefaultLocation();
            int zoom = BuildConfigurationUtils.getConfiguration().getMap().getZoom();

            CameraPosition pos = new CameraPosition(new LatLng(defaultLocation.getLatitude(), defaultLocation.getLongitude()), zoom, -1, -1, null);
            d.l.c.p.a_2 update = CameraUpdateFactory.newCameraPosition(pos);
            map.c();
            map.d.a(map, update, null);

            // Sources are added before the layers that refer to them by id.
            s.a(new GeoJsonSource("station-source"));
            s.a(new GeoJsonSource("user-source"));

            Paint p = new Paint();
            // The SRC_IN filter paints every opaque pixel in the brand colour and keeps the alpha.
            // The source bitmap is recycled after drawing, so the untinted image is decoded a
            // second time.
            Bitmap stationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.station_picker_black);
            p.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(MapStationActivity.this, R.color.melrivio_color_brand), PorterDuff.Mode.SRC_IN));
            Bitmap carPickerTinted = Bitmap.createBitmap(stationBitmap.getWidth(), stationBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(carPickerTinted);
            c.drawBitmap(stationBitmap, 0, 0, p);
            stationBitmap.recycle();
            Bitmap carPickerDefault = BitmapFactory.decodeResource(getResources(), R.drawable.station_picker_black);

            // Despite the names, the icon-image expression below gives available stations
            // "station-image-selected" (tinted) and unavailable ones "station-image-unselected".
            s.a("station-image-selected", carPickerTinted, false);
            s.a("station-image-unselected", carPickerDefault, false);

            // The drawable is drawn into a bitmap at its intrinsic size because style images are
            // registered as bitmaps.
            Drawable userDrawable = ContextCompat.getDrawable(MapStationActivity.this, R.drawable.map_user_position);
            Canvas canvas = new Canvas();
            Bitmap bitmap = Bitmap.createBitmap(userDrawable.getIntrinsicWidth(), userDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            userDrawable.setBounds(0, 0, userDrawable.getIntrinsicWidth(), userDrawable.getIntrinsicHeight());
            userDrawable.draw(canvas);
            s.a("user-image", bitmap, false);

            Layer stationLayer = new SymbolLayer("station-layer", "station-source");
            d.l.c.y.b.b_2[] properties = new d.l.c.y.b.b_2[4];
            // Overlap is allowed so that stations close together are all drawn. The bottom anchor
            // puts the pin tip on the coordinate.
            properties[0] = new d.l.c.y.b.a_2<>("icon-allow-overlap", (Boolean) true);
            properties[1] = new d.l.c.y.b.a_2<>("icon-anchor", "bottom");
            // Selected stations are drawn larger
            d.l.c.y.a.a_2.c_2[] sizeStops = new d.l.c.y.a.a_2.c_2[2];
            // The match keys are the strings "true" and "false", because the features store
            // "selected" and "available" as string properties. Any other value falls back to size
            // 1.0.
            sizeStops[0] = new d.l.c.y.a.a_2.c_2("true", (Float) 1.5F);
            sizeStops[1] = new d.l.c.y.a.a_2.c_2("false", (Float) 1.0F);
            properties[2] = new d.l.c.y.b.a_2<>("icon-size", d.l.c.y.a.a_2.a(
                    new d.l.c.y.a.a_2("get", new d.l.c.y.a.a_2.a_3("selected")),
                    new d.l.c.y.a.a_2.a_3((Float) 1.0F),
                    sizeStops));
            // Available stations use the tinted image
            properties[3] = new d.l.c.y.b.a_2<>("icon-image", d.l.c.y.a.a_2.a(
                    new d.l.c.y.a.a_2("get", new d.l.c.y.a.a_2.a_3("available")),
                    new d.l.c.y.a.a_2.a_3("station-image-unselected"),
                    new d.l.c.y.a.a_2.c_2("true", "station-image-selected"),
                    new d.l.c.y.a.a_2.c_2("false", "station-image-unselected")));
            stationLayer.a(properties);

            s.b("addLayer");
            s.a.a(stationLayer);
            s.c.put(stationLayer.a(), stationLayer);

            // The user layer is added after the station layer, so it draws on top.
            Layer userLayer = new SymbolLayer("user-layer", "user-source");
            userLayer.a(new d.l.c.y.b.a_2<>("icon-image", "user-image"));

            s.b("addLayer");
            s.a.a(userLayer);
            s.c.put(userLayer.a(), userLayer);

            // Register this activity as map click listener
            ((d.l.c.u.z.c_2) mapView.f).this$0.r.f.add(this);

            // Visibility and position are set here as well, because earlier callbacks may have
            // arrived while the style was still null and been ignored.
            if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                showLayer("user-layer");
            } else {
                hideLayer("user-layer");
            }
            updateUserLocation(MelrivioSdkManager.Locator_Mgr.getLastLocation());

            // Stations come only from the local cache. A null result leaves the map with no
            // stations.
            List<RlmStation> cachedStations = AppContext.findAll(RlmStation.class);
            List<VlgStation> stations = new ArrayList<>();
            if (cachedStations != null) {
                for (RlmStation cachedStation : cachedStations) {
                    stations.add(new VlgStation(cachedStation));
                }
            }

            // Clearing first means a second style load does not duplicate features.
            stationFeatures.clear();
            for (VlgStation station : stations) {
                Feature f = Feature.fromGeometry(Point.fromLngLat(station.getLon(), station.getLat()));
                f.addStringProperty("id", station.getId());
                f.addStringProperty("selected", "false");
                f.addStringProperty("available", (availableStationIds.contains(station.getId())) ? "true" : "false");
                stationFeatures.add(f);
            }
            setSourceData("station-source", FeatureCollection.fromFeatures(stationFeatures));
        };

        j0.b_2 builder = new j0.b_2();
        builder.e = style;
        map.i = styleLoadedCallback;
        j0 previousStyle = map.l;
        if (previousStyle != null) {
            previousStyle.a();
        }
        map.l = new j0(builder, map.a, null);
        // If no style URL is configured, an empty version-8 style is loaded so the callback still
        // runs.
        if (!TextUtils.isEmpty(builder.e)) {
            map.a.d(builder.e);
        } else if (!TextUtils.isEmpty(null)) {
            map.a.b((String) null);
        } else {
            map.a.b("{\"version\": 8,\"sources\": {},\"layers\": []}");
        }
    }

    @Override
    public void onItemsSelected(int requestCode, List<String> itemIds) {
        // NOOP!
    }

    @Override
    public void onItemsRemoved(int reqCode, List<String> itemIds) {
        // The permission request in onCreate uses this same code.
        switch (reqCode) {
            case /*REQUEST_LOCATION_PERMISSIONS*/9852:
                MelrivioSdkManager.Locator_Mgr.startLocationUpdates();
                return;

        }
    }

    /**
     * This always returns false, so the map click is never marked as consumed. The user layer is
     * checked first, so a tap on the user's position never selects a station underneath. Only the
     * first station hit is used.
     */
    @Override
    public boolean a(LatLng point) {
        PointF screenPoint = mapView.c.a.a(point);

        List<Feature> mapFeatures = mapView.a.a(screenPoint, new String[]{"user-layer"}, null);
        List<Feature> stationFeatures = mapView.a.a(screenPoint, new String[]{"station-layer"}, null);

        if (!mapFeatures.isEmpty()) {
            // User clicking on map user representation live location.
            return false;
        } else if (!stationFeatures.isEmpty()) {
            // Unavailable stations ignore taps. Every feature gets this property when it is built.
            if (stationFeatures.get(0).getStringProperty("available").contentEquals("false")) {
                return false;
            }
            String stationId = stationFeatures.get(0).getStringProperty("id");
            AnalyticsLogger.logEvent("BookingCreateMapChoseStationAction");
            Intent intent = new Intent();
            intent.putExtra("selected_station_id", stationId);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }

    public final void updateUserLocation(Location location) {
        // A null location clears the user source so no stale point stays on the map.
        if (location == null) {
            setSourceData("user-source", null);
        } else {
            setSourceData(
                    "user-source",
                    FeatureCollection.fromFeature(Feature.fromGeometry(Point.fromLngLat(location.getLongitude(), location.getLatitude())))
            );
        }
    }

    /**
     * This does nothing before the style loads or when the layer id is unknown. The same holds for
     * showLayer.
     */
    public final void hideLayer(String layerId) {
        if (this.style == null) {
            return;
        }
        Layer l = this.style.a(layerId);
        if (l != null) {
            l.a(new d.l.c.y.b.a_2<>("visibility", "none"));
        }
    }

    public final void showLayer(String layerId) {
        if (this.style == null) {
            return;
        }
        Layer l = this.style.a(layerId);
        if (l != null) {
            l.a(new d.l.c.y.b.a_2<>("visibility", "visible"));
        }
    }

    public final void setSourceData(String sourceId, FeatureCollection collection) {
        j0 style = this.style;
        if (style == null) {
            return;
        }
        style.b("getSourceAs");
        GeoJsonSource source = (GeoJsonSource) (style.b.containsKey(sourceId) ? (Source) style.b.get(sourceId) : style.a.e(sourceId));
        // A null collection is replaced by an empty one, so passing null clears the source.
        if (collection == null) {
            collection = FeatureCollection.fromFeatures(new ArrayList<>());
        }
        if (source != null) {
            source.a(collection);
        }
    }
}
