package com.melrivio.quanorex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.realm.Realm;

/**
 * Test support: runs the app's main looper while the backend stand-in answers on its own threads,
 * and starts the app against that stand-in.
 */
public final class MainLooper {

    private MainLooper() {
    }

    /** Lets the main looper run, 100 ms at a time for up to 30 s of its clock, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 300 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Lets the main looper run 100 ms of its clock, then the backend's threads 50 ms. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        idle();
        assertTrue(view.isShown());
        assertTrue(view.performClick());
        idle();
    }

    /** A click on a view that must also be enabled. */
    public static void clickEnabled(View view) {
        idle();
        assertTrue(view.isShown());
        assertTrue(view.isEnabled());
        assertTrue(view.performClick());
        idle();
    }

    /** Runs the main looper until the call has answered, for at most 200 idles; it must have succeeded. */
    public static <T> Outcome<T> await(Outcome<T> outcome) {
        for (int i = 0; i < 200 && !outcome.done; i++) {
            idle();
        }
        assertTrue(outcome.done);
        assertNull(outcome.error);
        return outcome;
    }

    public static DialogFragment waitForDialog(FragmentActivity host, String tag) {
        for (int i = 0; i < 100; i++) {
            idle();
            DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + tag);
    }

    /** The dialog's positive button. */
    public static void confirm(FragmentActivity host, String tag) {
        waitForDialog(host, tag).getDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();
    }

    /** The backend stand-in, on the port of the configuration's API address. */
    public static Backend startBackend(Application app) {
        BuildConfigurationUtils.init(app);
        return Backend.start(URI.create(BuildConfigurationUtils.getConfiguration().getApi().getApiBaseUrl()).getPort());
    }

    /** No data left from an earlier start. */
    public static void resetRealm(Application app) {
        Realm.init(app);
        Realm.deleteRealm(MelrivioSdkManager.getInstance().buildRealmConfiguration());
    }

    /** Runs the main looper until the start asks for the next screen, and returns that screen's intent. */
    public static Intent mainScreenIntent(Application app) {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the start never opened the main screen", next);
        return next;
    }

    /** The main screen the start's intent opens; its location-usage prompt was answered on an earlier start. */
    public static ActivityController<MainActivity> openMainScreen(Application app, Intent next) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("loc_usage_show", false).commit();
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    public static void signInAsSeededCustomer() {
        Outcome<Void> signIn = new Outcome<>();
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer("claire.martin@example.org", "Quanorex-2024", "", "", signIn);
        await(signIn);
    }

    /**
     * From an empty Realm, the start up to the main screen, then signed in as the seeded customer;
     * returns the main screen's intent.
     */
    public static Intent startSignedIn(Application app) {
        resetRealm(app);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = mainScreenIntent(app);
        signInAsSeededCustomer();
        return next;
    }
}
