package com.melrivio.quanorex.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.rlm.RealmCity;
import app.quanorex.api.CityStore;
import app.util.AppContext;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The phone screen dials the number it shows, the selected city's before the configured one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent call() {
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        phone.findViewById(R.id.phone_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("Call " + call.getData().getSchemeSpecificPart() + "?", phone.phoneNumber.getText().toString());
        return call;
    }

    @Test
    public void theScreenDialsTheNumberItShows() {
        BuildConfigurationUtils.init(app);
        AppContext.preferences = app.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);
        Realm.init(app);
        RealmConfiguration realm = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(realm);
        Realm.setDefaultConfiguration(realm);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        CityStore.getInstance().setSelectedCityId("");
        Intent configured = call();
        assertEquals(Intent.ACTION_CALL, configured.getAction());
        assertEquals("tel:" + BuildConfigurationUtils.getConfiguration().getPhoneNumber(), configured.getDataString());

        RealmCity city = new RealmCity();
        city.id = "c-test";
        city.contactPhoneNumber = "+33499999999";
        city.termsOfUseUpdateDatetime = "2024-01-15T00:00:00Z";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(city));
        CityStore.getInstance().setSelectedCityId("c-test");
        assertEquals("tel:+33499999999", call().getDataString());
    }
}
