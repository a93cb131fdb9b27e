package com.melrivio.quanorex.activities;

import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.AdditionalTab;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.views.CustomDialog;
import com.melrivio.quanorex.views.LocationUsageFragment;
import com.melrivio.quanorex.webview.HostedWebFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.Backend;

/** On the main screen: the location prompt and the permission request once, the exit question; the web tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPromptsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private Intent mainIntent;

    @Before
    public void startTheApp() {
        backend = startBackend(app);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        mainIntent = mainScreenIntent(app);
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static LocationUsageFragment prompt(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocationUsageFragment) {
                return (LocationUsageFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theLocationPromptAndThePermissionRequestComeOnce() {
        MainActivity first = openMain();
        ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        prompt(first).dismiss_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prompt(first));

        MainActivity second = openMain();
        assertNull(prompt(second));
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void backAsksToExitAndNoStays() {
        MainActivity main = openMain();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog exit = (CustomDialog) main.getSupportFragmentManager().findFragmentByTag("exit_dialog");
        assertEquals("Leave the app?", exit.titleText.getText().toString());
        exit.getDialog().findViewById(R.id.dialog_negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        exit = (CustomDialog) main.getSupportFragmentManager().findFragmentByTag("exit_dialog");
        exit.getDialog().findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theWebTabShowsTheConfiguredPage() {
        AdditionalTab tab = BuildConfigurationUtils.getConfiguration().getFeatures().getAdditionalTab();
        tab.setEnabled(true);
        tab.urlParametersEnabled = true;
        MainActivity main = openMain();
        main.selectNavigationItem(MainActivity.Destination.FRAG_HELP_WEBVIEW);
        shadowOf(Looper.getMainLooper()).idle();
        HostedWebFrag web = (HostedWebFrag) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(tab.getUrl() + "?apps=true", shadowOf(web.mWebView).getLastLoadedUrl());
    }
}
