/*
 * Manages a BLE link to one device chosen by vuboxId. connect() checks its inputs, decodes the key
 * and sets up frame crypto. It then either connects at once to a device already GATT-connected
 * under that name, or scans and matches advertised names against vuboxId. gattCallback then
 * discovers services, enables notifications and, once the descriptor write completes, runs a
 * PairAction with the secret; success reports CONNECTED_AND_READY. Outgoing commands are queued as
 * frames and written one at a time 200 ms apart, while notifications go to FrameReceiver, which
 * calls back onCommandReceived. disconnect() resets the connection state and is the only place
 * busy is cleared.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.ble.utils.CommonUtil;

import app.ble.action.ActionDispatcher;
import app.ble.action.PairAction;
import protocol.frame.FrameBuilder;
import protocol.frame.FrameReceiver;
import protocol.frame.FrameSource;
import protocol.frame.Response;
import protocol.frame.response.VuboxStatusResponse;
import protocol.packet.Frame;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Class used to manage Bluetooth device on application context.
 * It's independent from application state.
 */
public class BleConnection implements FrameReceiver.CommandListener {
    // GATT Profile constants
    public final static int FULL_FRAME_SIZE = 20;
    public final static int PAYLOAD_FRAME_SIZE = 16;
    public final static int ENCRYPTION_OFFSET = 1;
    /**
     * Reads and writes use separate services: notifications come from the characteristic under
     * serviceUuid, writes go to the characteristic under writeServiceUuid, and
     * onServicesDiscovered disconnects unless both services exist.
     */
    public final static UUID serviceUuid = UUID.fromString("00001911-0000-1000-8000-00805F9B34FB");
    public final static UUID writeServiceUuid = UUID.fromString("00002011-0000-1000-8000-00805F9B34FB");
    public final static UUID notifyCharacteristicUuid = UUID.fromString("00001921-0000-1000-8000-00805F9B34FB");
    public final static UUID writeCharacteristicUuid = UUID.fromString("00002021-0000-1000-8000-00805F9B34FB");
    /**
     * Descriptor on the notify characteristic that receives ENABLE_NOTIFICATION_VALUE; completion
     * of that write starts pairing.
     */
    public final static UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    // Bluetooth utility objects
    public final BluetoothListener listener;
    public final BluetoothAdapter bluetoothAdapter;
    public final BluetoothManager bluetoothManager;
    /**
     * Used only by connect() to decide whether to arm the scan timeout.
     */
    public final LocationManager locationManager;
    public final Context context;
    // BLE Scanner properties
    public BluetoothAdapter.LeScanCallback legacyScanCallback = null;
    /**
     * The same instance is passed to startScan in connect() and to stopScan in stopScanning(),
     * which is what lets stopScanning end that scan.
     */
    public ScanCallback scanCallback = null;
    // Connection status properties
    public String vuboxId = null;
    /**
     * Handed to PairAction once notifications are enabled.
     */
    public String secret = null;
    /**
     * Non-null from connectToDevice() until disconnect(); while it is set, connectToDevice() does
     * nothing.
     */
    public BluetoothGatt gatt = null;
    public BluetoothGattService service = null;
    public BluetoothGattService writeService = null;
    public BluetoothGattCharacteristic notifyCharacteristic = null;
    public BluetoothGattCharacteristic writeCharacteristic = null;
    /**
     * Set as soon as a matching scan result schedules a connection, so later results are ignored;
     * cleared on any GATT state change and by disconnect().
     */
    public boolean connecting = false;
    /**
     * Set once connect() has started an attempt and cleared only by disconnect(). While it is set,
     * every connect() returns false.
     */
    public boolean busy = false;
    /**
     * Posted for 3000 ms only when GPS is off or unknown; any scan result or stopScanning()
     * cancels it.
     */
    public final Runnable scanTimeoutTask;
    /**
     * Main-thread handler that holds the pending scan timeout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Frames waiting to be written, in order; only the synchronized writeCommand() and
     * sendNextFrame() change it.
     */
    public List<Frame> frameQueue = new ArrayList<>();
    /**
     * True while a send loop is scheduled; writeCommand() starts a loop only when it is false.
     */
    private boolean sending = false;

    public BleConnection(Context context, BluetoothListener listener) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
        this.scanTimeoutTask = () -> {
            listener.triggerError(VlgErrorsEnum.CODE_2007);
            disconnect();
        };
        // Without BLE support, both the manager and the adapter stay null, so isAdapterPresent()
        // is false and connect() returns false.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            this.bluetoothManager = null;
            bluetoothAdapter = null;
        } else {
            this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // A failed scan goes through disconnect(), which also reports the adapter status
                // to the listener.
                disconnect();
            }

            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                // Any result, matching or not, cancels the timeout, so once the scanner reports
                // anything the timeout never fires for this scan.
                handler.removeCallbacks(scanTimeoutTask);
                if (!connecting && result != null && !TextUtils.isEmpty(vuboxId)) {
                    String scanRecordDeviceName = (result.getScanRecord() == null) ? null : result.getScanRecord().getDeviceName();
                    String deviceName = (result.getDevice() == null) ? null : result.getDevice().getName();
                    // Case-insensitive substring match on either the advertised name or the device
                    // name; for example, vuboxId "AB12" matches the name "Vubox-ab12-x".
                    if ((!TextUtils.isEmpty(scanRecordDeviceName) && scanRecordDeviceName.toLowerCase().contains(vuboxId.toLowerCase()))
                            || (!TextUtils.isEmpty(deviceName) && deviceName.toLowerCase().contains(vuboxId.toLowerCase()))) {
                        // The connection starts 100 ms later, but connecting is set right away, so
                        // results that arrive during the delay are ignored.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> connectOn(BleConnection.this, result.getDevice(), false), 100);
                        connecting = true;
                    }
                }
            }
        };
    }

    public static void connectOn(BleConnection bleConnection, BluetoothDevice device, boolean autoConnect) {
        bleConnection.connectToDevice(device, autoConnect);
    }

    /**
     * Check if Bluetooth is connected
     *
     * @return Is connected
     */
    public boolean isConnected() {
        // Asks the BluetoothManager for the live GATT state of the device, so a gatt that exists
        // but has dropped its link counts as not connected.
        return bluetoothManager != null && gatt != null && bluetoothManager.getConnectionState(gatt.getDevice(), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Check if Bluetooth is enabled
     *
     * @return Is enabled
     */
    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Disconnect Bluetooth device.
     */
    public void disconnect() {
        // Stops the scan and timeout first, so neither can fire again after the state below is
        // cleared.
        stopScanning();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        this.vuboxId = null;
        this.secret = null;
        this.service = null;
        this.writeService = null;
        this.notifyCharacteristic = null;
        this.writeCharacteristic = null;
        this.connecting = false;
        this.busy = false;
        // Resets ActionDispatcher, through which pairing was dispatched.
        ActionDispatcher.reset();
        FrameReceiver.unregisterListenerForReceivedCommand(this);
        // Adapter on gives DISCONNECTED, adapter present but off gives NOT_ENABLED, and no adapter
        // gives NOT_AVAILABLE.
        if (isBluetoothEnabled()) {
            listener.updateStatus(BluetoothMgr.BluetoothStatus.DISCONNECTED);
        } else {
            if (isAdapterPresent()) {
                listener.updateStatus(BluetoothMgr.BluetoothStatus.NOT_ENABLED);
            } else {
                listener.updateStatus(BluetoothMgr.BluetoothStatus.NOT_AVAILABLE);
            }
        }
    }

    /**
     * Writes the head frame, then reschedules itself 200 ms later until it finds the queue empty.
     * For example, a 3-frame command is written at 0, 200 and 400 ms, and at 600 ms the loop
     * clears sending.
     */
    public final synchronized void sendNextFrame() {
        if (frameQueue.isEmpty()) {
            sending = false;
            return;
        }
        Frame frame = frameQueue.remove(0);
        byte[] frameData = frame.getRawBytes();
        // Copied to locals so that the null check and the write use the same references.
        BluetoothGatt currentGatt = gatt;
        BluetoothGattCharacteristic currentCharacteristic = writeCharacteristic;
        // A frame taken from the queue while there is no gatt or write characteristic is dropped
        // and not retried.
        if (currentGatt != null && currentCharacteristic != null) {
            currentCharacteristic.setValue(frameData);
            currentGatt.writeCharacteristic(currentCharacteristic);
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::sendNextFrame, 200);
    }

    /**
     * Called whether or not a scan is running; it also cancels any pending scan timeout.
     */
    public final void stopScanning() {
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        handler.removeCallbacks(scanTimeoutTask);
    }

    /**
     * Get current Vubox id
     *
     * @return Vubox id
     */
    public String getVuboxId() {
        return this.vuboxId;
    }

    // FrameReceiver callbacks

    @Override
    public void onCommandReceived(Response response) {
        // Only status responses are handled here; all other responses are ignored.
        if (response instanceof VuboxStatusResponse) {
            VuboxStatusResponse statusResponse = (VuboxStatusResponse) response;
            this.listener.updateVuboxStatus(statusResponse.getVuboxStatus());
        }
    }

    /**
     * Queue the frames of a command and send them to Vubox
     *
     * @param command Command to send
     */
    public synchronized void writeCommand(FrameSource command) {
        // Appends after any frames still queued and starts sending at once if no send loop runs.
        frameQueue.addAll(command.getFrames());
        // sending stays true until the queue drains, so a command that arrives mid-send only
        // appends its frames.
        if (!sending) {
            sending = true;
            sendNextFrame();
        }
    }

    /**
     * Check availability of an Android Bluetooth adapter
     *
     * @return Is available
     */
    public boolean isAdapterPresent() {
        return bluetoothAdapter != null;
    }

    /**
     * Requires an exact name match, ignoring case, unlike the substring match used for scan
     * results; returns null when there is no manager or no match.
     */
    public final BluetoothDevice findConnectedDevice(String deviceName) {
        if (bluetoothManager != null) {
            for (BluetoothDevice device : bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)) {
                if (!TextUtils.isEmpty(device.getName()) && device.getName().equalsIgnoreCase(deviceName)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Attempt to connect to Vubox device identified by given parameters.
     *
     * @param vuboxId   Vubox Id (used to start a specific Vubox scan)
     * @param keyData   Base64 encoded key used to set up the frame crypto
     * @param secretKey Secret used for pairing
     * @return Connection attempt triggered (false if busy, Bluetooth is unavailable or disabled, already connected, or a parameter is invalid)
     */
    public synchronized boolean connect(String vuboxId, String keyData, String secretKey) {
        if (busy) {
            return false;
        }
        // These checks run before any state changes, so a false result leaves the object
        // untouched.
        if (!isAdapterPresent() || !isBluetoothEnabled() || isConnected() || TextUtils.isEmpty(vuboxId) || TextUtils.isEmpty(keyData) || TextUtils.isEmpty(secretKey)) {
            return false;
        }
        byte[] decoded;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is turned into a false
            // return before any state changes.
            decoded = Base64.decode(keyData, Base64.DEFAULT);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
        // Built from the decoded bytes using the platform default charset.
        String key = new String(decoded);
        // SCANNING is reported on both paths, including the direct connection below.
        listener.updateStatus(BluetoothMgr.BluetoothStatus.SCANNING);
        this.vuboxId = vuboxId;
        this.secret = secretKey;
        // A device already GATT-connected to the phone under this exact name is used without
        // scanning.
        if (findConnectedDevice(vuboxId) != null) {
            connectToDevice(findConnectedDevice(vuboxId), false);
        } else {
            // With no LE scanner available, disconnect() clears the vuboxId and secret just set
            // and reports the adapter status.
            if (bluetoothAdapter.getBluetoothLeScanner() == null) {
                disconnect();
                return false;
            }
            // Arm the scan timeout when GPS is off or its state is unknown
            boolean gpsDisabled = this.locationManager != null ? !this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) : true;
            if (gpsDisabled) {
                handler.removeCallbacks(scanTimeoutTask);
                // The old callback is removed first, so at most one timeout is pending.
                handler.postDelayed(scanTimeoutTask, 3000);
            }
            // Report delay 0 delivers each result at once, and the empty filter list reports every
            // advertiser; matching happens in onScanResult.
            ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(0L).build();
            bluetoothAdapter.getBluetoothLeScanner().startScan(new ArrayList<>(), scanSettings, scanCallback);
        }
        // Crypto for both directions and the response listener are set up for this vuboxId;
        // disconnect() unregisters the listener.
        FrameBuilder.setupCrypto(key, vuboxId);
        FrameReceiver.setupCrypto(key, vuboxId);
        FrameReceiver.registerListenerForReceivedCommand(this);
        busy = true;
        return true;
    }

    public final synchronized void connectToDevice(BluetoothDevice device, boolean expectToBeAbleToAutoConnectLater) {
        // With Bluetooth off or a gatt already present, returns without action, so at most one
        // GATT client exists at a time.
        if (!isBluetoothEnabled() || gatt != null) {
            return;
        }
        // Ends any scan and cancels its timeout before connecting.
        stopScanning();
        listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTING);
        // The connectGatt overload with a fourth argument exists only from API 23 (M); older
        // versions use the three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, expectToBeAbleToAutoConnectLater, gattCallback, 2);
        } else {
            gatt = device.connectGatt(context, expectToBeAbleToAutoConnectLater, gattCallback);
        }
        connecting = true;
    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // Cleared on every state change, so after a drop a new scan result could schedule
            // another connection if vuboxId were still set.
            connecting = false;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.getDevice().toString();
                listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTED);
                // Service discovery is started 100 ms later on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(gatt::discoverServices, 100);
                stopScanning();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Losing the link resets everything through disconnect().
                disconnect();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt receiverGatt, int status) {
            // Both services must be present; otherwise, or if discovery fails, the connection is
            // torn down.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                service = receiverGatt.getService(serviceUuid);
                writeService = receiverGatt.getService(writeServiceUuid);
                if (service == null || writeService == null) {
                    disconnect();
                    return;
                }
                notifyCharacteristic = service.getCharacteristic(notifyCharacteristicUuid);
                writeCharacteristic = writeService.getCharacteristic(writeCharacteristicUuid);
                // Notifications are enabled locally and then on the device by writing the
                // descriptor, and that write completes in onDescriptorWrite.
                receiverGatt.setCharacteristicNotification(notifyCharacteristic, true);
                BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(descriptorUuid);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                receiverGatt.writeDescriptor(descriptor);
            } else {
                disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            byte[] data = descriptor.getValue();
            CommonUtil.byteToHex(data);
            // Pairing runs with this connection and the secret stored by connect(); success
            // reports CONNECTED_AND_READY, and failure tears down through disconnect().
            ActionDispatcher.perform(new PairAction(new ActionCallback() {
                @Override
                public void onSuccess(Object result) {
                    listener.updateStatus(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY);
                }

                @Override
                public void onFailure(VlgErrorsEnum error) {
                    error.name();
                    disconnect();
                }
            }, BleConnection.this, secret));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            byte[] value = characteristic.getValue();
            CommonUtil.byteToHex(value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] value = characteristic.getValue();
            CommonUtil.byteToHex(value);
            // Every notified value goes to FrameReceiver, which was given crypto and this listener
            // in connect().
            FrameReceiver.onFrameReceived(characteristic.getValue());
        }
    };
}
