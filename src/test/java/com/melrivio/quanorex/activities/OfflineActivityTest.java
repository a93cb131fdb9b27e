package com.melrivio.quanorex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.resetRealm;
import static com.melrivio.quanorex.MainLooper.signInAsSeededCustomer;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.config.Bluetooth;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.offline.OfflineWithBookingFragment;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.views.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.offline.OfflineCannotUnlockFragment;
import app.offline.OfflineNoBookingFragment;
import backend.Backend;
import vubox.VuboxDevice;
import vubox.VuboxRadio;

/**
 * Signed in as the customer whose booking (b-1001, car v-101, box QNX101) is on
 * now, the main screen links to the box; then the network goes and the offline screen drives the
 * box over Bluetooth alone.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private VuboxDevice box;
    private ActivityController<MainActivity> main;

    @Before
    public void startSignedInNearTheCar() {
        backend = startBackend(app);
        resetRealm(app);
        box = new VuboxDevice("QNX101", "MDAxMTIyMzM0NDU1NjY3Nzg4OTlhYWJiY2NkZGVlZmY=", "cGFpci0xMDE=");
        VuboxRadio.install(app, box);
        MelrivioSdkManager.Bluetooth_Mgr.init(app);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = mainScreenIntent(app);
        signInAsSeededCustomer();
        main = openMainScreen(app, next);
        int[] polls = {0};
        waitUntil(() -> {
            if (polls[0]++ % 10 == 0) {
                MelrivioSdkManager.Scheduler_Mgr.pollingTask.run();
            }
            return "b-1001".equals(MelrivioSdkManager.Journey_Mgr.getJourney().getId());
        });
    }

    @After
    public void stopTheBackend() {
        MelrivioSdkManager.Bluetooth_Mgr.destroyConnection();
        backend.stop();
    }

    /** The network goes or comes back, as the system tells the app. */
    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OfflineActivity goOffline() {
        backend.stop();
        network(false);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the main screen did not open the offline screen", opened);
        assertEquals(OfflineActivity.class.getName(), opened.getComponent().getClassName());
        main.pause();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return offline;
    }

    private static void press(OfflineWithBookingFragment page, int action) {
        waitUntil(() -> page.bleActionText.getText().toString().equals(page.getString(action)) && page.bleActionBtn.isShown());
        page.bleActionBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theMainScreenLinksToTheBoxAndTheOfflineScreenUnlocksAndLocksIt() {
        waitUntil(() -> MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus() == BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY);
        assertEquals(app.getString(R.string.Bluetooth_connected_banner), ShadowToast.getTextOfLatestToast());

        OfflineActivity offline = goOffline();
        OfflineWithBookingFragment page = (OfflineWithBookingFragment) offline.getSupportFragmentManager().findFragmentById(R.id.layout_offline_content);
        assertTrue(box.locked);
        press(page, R.string.Offline_ble_action_unlock);
        assertFalse(box.locked);
        waitUntil(() -> MelrivioSdkManager.Journey_Mgr.getJourney().getStatus() == VlgJourney.JourneyStatus.IN_TRIP);

        // the card is out of its holder: the lock is refused with that reason, titled after the action
        box.errors = 0x40;
        press(page, R.string.Offline_ble_action_pause);
        CustomDialog refused = (CustomDialog) offline.getSupportFragmentManager().findFragmentByTag("bluetooth_error_dlg");
        assertEquals("Pause failed", refused.titleText.getText().toString());
        assertEquals(app.getString(R.string.Offline_ble_error_pause_cardIsMissing), refused.messageText.getText().toString());
        refused.dismiss();
        assertFalse(box.locked);

        box.errors = 0;
        press(page, R.string.Offline_ble_action_pause);
        assertTrue(box.locked);
        waitUntil(() -> MelrivioSdkManager.Journey_Mgr.getJourney().getStatus() == VlgJourney.JourneyStatus.ON_STOP_OVER);

        network(true);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void withoutUnlockingOrWithoutABookingTheOfflineScreenSaysSo() {
        Bluetooth bluetooth = BuildConfigurationUtils.getConfiguration().getFeatures().getBluetooth();
        bluetooth.setCanUnlock(false);
        try {
            OfflineActivity offline = goOffline();
            assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.layout_offline_content) instanceof OfflineCannotUnlockFragment);
        } finally {
            bluetooth.setCanUnlock(true);
        }
        MelrivioSdkManager.Journey_Mgr.clearJourney();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.layout_offline_content) instanceof OfflineNoBookingFragment);
    }
}
