/*
 * Application subclass that adds multidex support and sends any activity created before
 * initialization finishes back to the splash screen. On each resume it forces the resource locale
 * to the language in the language string resource, and on going to the background it flushes
 * Segment analytics. onCreate stores the instance in AppContext.context and
 * AppInitializer.INSTANCE.app.
 */
package com.melrivio.quanorex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Segment;
import com.melrivio.quanorex.sdk.MelrivioSdkApplication;

import app.analytics.AnalyticsLogger;
import app.startup.AppInitializer;
import app.util.AppContext;
import app.quanorex.common.lifecycle.PushMessageHandlingService;

import com.segment.analytics.Analytics;

import java.io.File;
import java.util.Locale;

public class AppApplication extends MelrivioSdkApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext, because it needs the base context
        // to be attached first.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The splash screen itself is let through, or it would keep relaunching itself; the flags
        // clear the task, so the app restarts from the splash screen with no back stack, and the
        // original activity is finished.
        if (!isInitCompleted() && !(activity instanceof SplashScreenActivity)) {
            Intent intent = new Intent(activity, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Locale defaultLanguageFromSharedPreferences = Locale.getDefault();
        Locale newLocale = new Locale(getString(R.string.language));
        // Only the language part is compared, so e.g. a default of en_US and a resource value of
        // en count as equal and the configuration is left alone.
        if (!defaultLanguageFromSharedPreferences.getLanguage().equals(newLocale.getLanguage())) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(newLocale);
            getResources().updateConfiguration(configuration, null);
        }
        super.onActivityResumed(activity);
    }

    @Override
    public void onAppBackground() {
        // Returns early when the superclass already reports the app as backgrounded, so the
        // superclass call and the flush are skipped.
        if (MelrivioSdkApplication.isAppBackground()) {
            return;
        }
        super.onAppBackground();
        if (PushMessageHandlingService.Companion == null) {
            throw null;
        }
        Segment segment = BuildConfigurationUtils.getConfiguration().getFeatures().getSegment();
        // Flushing needs Segment enabled with a non-empty API key and a context still held by
        // AnalyticsLogger.contextRef; if any of these is missing, the flush is skipped.
        if (segment != null && segment.isEnabled() && !TextUtils.isEmpty(segment.getApiKey()) && AnalyticsLogger.contextRef != null && AnalyticsLogger.contextRef.get() != null) {
            Analytics analytics = Analytics.with(AnalyticsLogger.contextRef.get());
            if (analytics == null) {
                throw null;
            }
            analytics.flush();
        }
    }

    @Override
    public void onAppForeground() {
        if (!MelrivioSdkApplication.isAppBackground()) {
            return;
        }
        super.onAppForeground();
        if (PushMessageHandlingService.Companion == null) {
            throw null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        AppInitializer.INSTANCE.app = this;
        if (PushMessageHandlingService.Companion == null) {
            throw null;
        }
    }
}
