package vubox;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;

/**
 * The radio between the app and a {@link VuboxDevice}, over Robolectric's Bluetooth shadows. It
 * lives with the tests because the shadows are test-scope; the box itself is a stand-in in stubs/.
 * It makes Bluetooth LE present, on and allowed, puts the box in range under its device name,
 * advertises it to the app's scans (the scanner shadow hands its own results only to scans with
 * a matching filter, and the app scans with an empty filter list), and accepts the app's GATT
 * connection with the box's services. Install it before the app's BluetoothMgr is initialised.
 */
public class VuboxRadio {

    public static final String ADDRESS = "00:11:22:33:44:55";
    public static final long ADVERTISING_INTERVAL_MS = 500;

    public final VuboxDevice box;
    public final BluetoothManager bluetoothManager;
    public final BluetoothAdapter adapter;
    public final BluetoothDevice remote;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean listedAsConnected = false;

    public final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            if (adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
                for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                    scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                            new ScanResult(remote, null, -50, SystemClock.elapsedRealtimeNanos()));
                }
            }
            handler.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    public static VuboxRadio install(Application app, VuboxDevice box) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter()).setEnabled(true);
        VuboxRadio radio = new VuboxRadio(box, manager);
        radio.handler.post(radio.advertising);
        return radio;
    }

    public VuboxRadio(VuboxDevice box, BluetoothManager bluetoothManager) {
        this.box = box;
        this.bluetoothManager = bluetoothManager;
        this.adapter = bluetoothManager.getAdapter();
        this.remote = adapter.getRemoteDevice(ADDRESS);
        shadowOf(remote).setName(box.name);
        // A new GATT client: the box's services become discoverable, the box sits between the
        // stack and the app's callback, and the link comes up on the next turn of the looper.
        shadowOf(remote).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            shadowGatt.addDiscoverableService(box.notifyService);
            shadowGatt.addDiscoverableService(box.writeService);
            shadowGatt.setGattCallback(box.connect(gatt, shadowGatt.getGattCallback()));
            handler.post(() -> {
                if (!listedAsConnected) {
                    shadowOf(bluetoothManager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, remote);
                    listedAsConnected = true;
                }
                shadowGatt.notifyConnection(ADDRESS);
            });
        });
    }
}
