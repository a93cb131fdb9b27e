/*
 * Holds the FirebaseAnalytics instance for a context; AnalyticsLogger reads it through its static
 * helper field.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseHelper {

    public FirebaseAnalytics analytics;

    public FirebaseHelper(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }
}
