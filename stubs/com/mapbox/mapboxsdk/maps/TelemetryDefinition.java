// Stands in for the Mapbox Android map SDK (com.mapbox.mapboxsdk, a native map renderer that is
// not rebuilt here): its telemetry interface.
package com.mapbox.mapboxsdk.maps;

public interface TelemetryDefinition {

    void disableTelemetrySession();
}
