// Stands in for the Mapbox Android map SDK (com.mapbox.mapboxsdk, a native map renderer that is
// not rebuilt here): the factory of camera updates.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }
}
