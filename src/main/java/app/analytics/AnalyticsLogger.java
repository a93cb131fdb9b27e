/*
 * Sends named events to up to two analytics backends. Segment receives an event only when the
 * build configuration enables it with a non-empty API key and contextRef still holds a context.
 * Firebase Analytics receives it through helper. Callers must assign both static fields first;
 * while a field is unset, that backend is skipped without any error.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Segment;

import java.lang.ref.WeakReference;

public final class AnalyticsLogger {


    /**
     * Weak reference, so this static field does not keep the context alive; once the context is
     * collected, Segment events are no longer sent.
     */
    public static WeakReference<Context> contextRef;

    public static FirebaseHelper helper;

    public static void logEvent(String eventName) {
        //Segment sdk
        Segment segment = BuildConfigurationUtils.getConfiguration().getFeatures().getSegment();
        // An empty event name is sent only to Firebase.
        if (segment != null && segment.isEnabled() && !TextUtils.isEmpty(segment.getApiKey()) && contextRef != null && contextRef.get() != null && !TextUtils.isEmpty(eventName)) {
            com.segment.analytics.Analytics.with(contextRef.get()).track(eventName, null, null);
        }
        //Google Analytics
        if (helper != null && helper.analytics != null) {
            helper.analytics.logEvent(eventName, null);
        }
    }

    /**
     * Firebase only, with the category passed as a "category" parameter.
     */
    public static void logCategorizedEvent(String category, String eventName) {
        //Google Analytics
        if (helper != null && helper.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            helper.analytics.logEvent(eventName, bundle);
        }
    }
}
