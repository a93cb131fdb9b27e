package com.melrivio.quanorex.map;

import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The map (request 3462) shows the cached stations, the available ones marked; a tap on an
 * available station returns its id, a tap on an unavailable one is not taken.
 */
@RunWith(RobolectricTestRunner.class)
public class MapStationActivityTest {

    @Test
    public void aTapOnAnAvailableStationReturnsItAndOneOnAnUnavailableStationDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = startBackend(app);
        try {
            // the start: guest sign-in and the data load (stations included), until the main screen is asked for
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            mainScreenIntent(app);

            // the extra the create tab's station field passes: the stations it found available
            ArrayList<String> available = new ArrayList<>();
            available.add("st-lyon-partdieu");
            Intent intent = new Intent(app, MapStationActivity.class).putStringArrayListExtra("available_stations_ids", available);
            MapStationActivity activity = Robolectric.buildActivity(MapStationActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            List<String> shown = new ArrayList<>();
            for (Feature station : activity.stationFeatures) {
                shown.add(station.getStringProperty("id") + "=" + station.getStringProperty("available"));
            }
            assertTrue(shown.toString(), shown.contains("st-lyon-partdieu=true"));
            assertTrue(shown.toString(), shown.contains("st-lyon-bellecour=false"));

            tap(activity, MelrivioSdkManager.Station_Mgr_SB.findStation("st-lyon-bellecour"));
            assertFalse(activity.isFinishing());

            tap(activity, MelrivioSdkManager.Station_Mgr_SB.findStation("st-lyon-partdieu"));
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String id = shadowOf(activity).getResultIntent().getStringExtra("selected_station_id");
            assertEquals("st-lyon-partdieu", id);
            // the create tab shows the name it looks up for the returned id
            assertEquals("Part-Dieu", MelrivioSdkManager.Station_Mgr_SB.findStation(id).getName());
        } finally {
            backend.stop();
        }
    }

    /** A finger down and up on the map view where the station is drawn. */
    private static void tap(MapStationActivity activity, VlgStation station) {
        View mapView = activity.getSupportFragmentManager().findFragmentByTag("activity.station.map").getView();
        PointF at = activity.mapView.getProjection().toScreenLocation(new LatLng(station.getLat(), station.getLon()));
        assertEquals(station.getId(), activity.mapView.queryRenderedFeatures(at, "station-layer").get(0).getStringProperty("id"));
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }
}
