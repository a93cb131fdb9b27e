package com.melrivio.quanorex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import b.s.a_2;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Segment;
import com.melrivio.quanorex.sdk.MelrivioSdkApplication;

import app.analytics.AnalyticsLogger;
import app.booking.extend.AppInitializer;
import app.quanorex.common.lifecycle.PushMessageHandlingService;

import d.m.a.b_2;
import d.m.a.d_2;
import d.m.a.t;

import java.io.File;
import java.util.Locale;

/**
 * Application entry point. It also sends activities to the splash screen until startup has
 * completed.
 */
public class AppApplication extends MelrivioSdkApplication {

    public static Context appContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs only while a_2.b is false.
        if (!a_2.b) {
            ApplicationInfo applicationInfo = null;
            try {
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                }
                if (applicationInfo != null) {
                    a_2.a(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "", true);
                }
            } catch (Exception e2) {
                // Any install failure is rethrown unchecked with its message, so the process does
                // not go on half-initialised.
                throw new RuntimeException("MultiDex installation failed (" + e2.getMessage() + ").");
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The splash activity is excluded, otherwise it would keep relaunching itself.
        if (!isInitCompleted() && !(activity instanceof SplashScreenActivity)) {
            Intent intent = new Intent(activity, SplashScreenActivity.class);
            // CLEAR_TASK with NEW_TASK drops the task that was being opened. NO_HISTORY keeps the
            // splash out of the back stack once it is left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Locale defaultLanguageFromSharedPreferences = Locale.getDefault();
        Locale newLocale = new Locale(getString(R.string.language));
        if (!defaultLanguageFromSharedPreferences.equals(newLocale.getLanguage())) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(newLocale);
            getApplicationContext().createConfigurationContext(configuration);
        }
        super.onActivityResumed(activity);
    }

    @Override
    public void onAppBackground() {
        // Returns if the app is already in the background, so repeated calls do nothing.
        if (MelrivioSdkApplication.isAppBackground()) {
            return;
        }
        super.onAppBackground();
        if (PushMessageHandlingService.Companion == null) {
            throw null;
        }
        Segment segment = BuildConfigurationUtils.getConfiguration().getFeatures().getSegment();
        // Submits to the analytics executor only when the segment feature is on, has a non-empty
        // key and the context reference is still live.
        if (segment != null && segment.isEnabled() && !TextUtils.isEmpty(segment.getApiKey()) && AnalyticsLogger.contextRef != null && AnalyticsLogger.contextRef.get() != null) {
            b_2 analytics = b_2.b(AnalyticsLogger.contextRef.get());
            if (analytics == null) {
                throw null;
            }
            t operation = t.a;
            analytics.t_2.submit(new d_2(analytics, operation));
        }
    }

    @Override
    public void onAppForeground() {
        // Returns if the app is already in the foreground.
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
        // Set before anything else can read the static context.
        appContext = this;
        AppInitializer.INSTANCE.app = this;
        if (PushMessageHandlingService.Companion == null) {
            throw null;
        }
    }
}
