// Stands in for the Mapbox Android map SDK (com.mapbox.mapboxsdk, a native map renderer that is
// not rebuilt here): a camera change applied by MapboxMap.moveCamera.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
