// Stands in for the Mapbox Android map SDK (com.mapbox.mapboxsdk, a native map renderer that is
// not rebuilt here): the Mapbox entry point, which keeps the application context and
// access token. No telemetry module is shipped here, so getTelemetry() gives null, as the SDK
// does when its telemetry module is absent.
package com.mapbox.mapboxsdk;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.TelemetryDefinition;

public final class Mapbox {

    private static Mapbox INSTANCE;

    private final Context context;
    private String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (INSTANCE == null) {
            INSTANCE = new Mapbox(context.getApplicationContext(), accessToken);
        } else {
            INSTANCE.accessToken = accessToken;
        }
        return INSTANCE;
    }

    public static TelemetryDefinition getTelemetry() {
        return null;
    }
}
