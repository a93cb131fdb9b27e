package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Configuration;
import com.melrivio.quanorex.views.PhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A permission result reaches PhoneActivity split: granted to onPermissionsGranted, denied to onPermissionsDenied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextPermissionResultTest {

    @After
    public void reset() {
        BuildConfigurationUtils.config = null;
    }

    @Test
    public void grantedAndDeniedPermissionsReachTheirOwnCallbacks() {
        BuildConfigurationUtils.config = new Gson().fromJson("{\"phoneNumber\":\"0102030405\"}", Configuration.class);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.preferences = app.getSharedPreferences("melrivio_sdk_prefs", 0);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        PhoneActivity activity = Robolectric.buildActivity(PhoneActivity.class).setup().get();

        activity.onRequestPermissionsResult(16841,
                new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // the granted phone permission runs the call again, which now dials
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:0102030405", call.getData().toString());
        // the denied one shows the missing-permission message
        assertEquals(activity.getString(R.string.Phone_missing_permission), ShadowToast.getTextOfLatestToast());
    }
}
