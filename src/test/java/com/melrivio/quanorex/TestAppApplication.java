package com.melrivio.quanorex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.segment.analytics.Analytics;

import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;

/**
 * The host's part that Robolectric leaves out; it runs this in place of AppApplication (its "Test"
 * name rule), and the app itself is unchanged. Before the app's onCreate, Android grants the
 * manifest's install-time permissions and starts the manifest's content providers. Each start is
 * also a new process: Robolectric runs the tests of a class in one JVM, so the Segment client that
 * an earlier test's start created is shut down, as its process would have ended.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
                for (String authority : info.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, provider);
                }
            }
            Field singleton = Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            Analytics earlier = (Analytics) singleton.get(null);
            if (earlier != null) {
                singleton.set(null, null);
                earlier.shutdown();
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
