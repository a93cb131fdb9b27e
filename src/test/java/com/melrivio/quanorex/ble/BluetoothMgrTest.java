package com.melrivio.quanorex.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.ble.model.VlgVuboxStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vubox.VuboxDevice;
import vubox.VuboxRadio;

/** Bluetooth to the car's box: connect, pair and unlock through BluetoothMgr and BleConnection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothMgrTest {
    private static final String NAME = "VBX-0042";
    // Base64 of the AES key written in hex, and of a 20-byte token (two frames)
    private static final String SESSION_KEY = "MDAxMTIyMzM0NDU1NjY3Nzg4OTlhYWJiY2NkZGVlZmY=";
    private static final String TOKEN = "AQIDBAUGBwgJCgsMDQ4PEBESExQ=";

    private final BluetoothMgr mgr = BluetoothMgr.INSTANCE;
    private final List<String> results = new ArrayList<>();
    private VuboxDevice box;

    private final BluetoothMgr.BluetoothConnectionCallback connection = new BluetoothMgr.BluetoothConnectionCallback() {
        @Override public void connectionSuccess() { results.add("connected"); }
        @Override public void connectionFailure(VlgErrorsEnum error) { results.add(error.name()); }
    };

    private final ActionCallback<Void> action = new ActionCallback<Void>() {
        @Override public void onSuccess(Void result) { results.add("done"); }
        @Override public void onFailure(VlgErrorsEnum error) { results.add(error.name()); }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        box = new VuboxDevice(NAME, SESSION_KEY, TOKEN);
        VuboxRadio.install(app, box);
        mgr.init(app);
    }

    @After
    public void tearDown() {
        mgr.destroyConnection();
    }

    private void run(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void unlocksTheCarOverBluetooth() {
        assertEquals(BluetoothMgr.BluetoothStatus.DISCONNECTED, mgr.getCurrentStatus());

        mgr.performConnection(NAME, SESSION_KEY, TOKEN, 20000, connection);
        run(5);
        assertEquals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY, mgr.getCurrentStatus());
        assertTrue(box.paired);

        box.tripDistance = 40000; // the high bit of the 16-bit field set
        mgr.requestStartTrip(action);
        run(2);
        assertEquals(List.of("connected", "done"), results);
        assertFalse(box.locked);
        assertEquals(VlgVuboxStatus.VuboxStatusEnum.STATE_TRIP_EXECUTE, mgr.getCurrentVuboxStatus().getStatus());
        assertEquals(40000, mgr.getCurrentVuboxStatus().getDistOfTrip());
    }

    @Test
    public void aRefusingBoxFailsTheUnlockAndTheLinkStaysUsable() {
        mgr.performConnection(NAME, SESSION_KEY, TOKEN, 20000, connection);
        run(5);
        box.errors = 0x08; // doors open

        mgr.requestStartTrip(action);
        run(2);
        box.errors = 0;
        mgr.requestStartTrip(action);
        run(2);

        assertEquals(List.of("connected", "CODE_2230", "done"), results);
    }

    @Test
    public void anAttemptThatFailsEarlyDoesNotBlockTheNextOne() {
        mgr.performConnection(NAME, "not base64!", TOKEN, 20000, connection);
        run(1);
        mgr.performConnection(NAME, SESSION_KEY, TOKEN, 20000, connection);
        run(5);

        assertEquals(List.of("CODE_9999", "connected"), results);
    }
}
