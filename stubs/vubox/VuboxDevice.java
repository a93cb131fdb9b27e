package vubox;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import crypto.aes.AesCipher;
import protocol.frame.FrameBuilder;
import protocol.packet.Frame;
import protocol.packet.Message;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the car's Bluetooth box (the "vubox"), the device the app pairs with and sends trip
 * commands to. It plays the box's side of the frame protocol with the journey's device name,
 * session key and token: it answers the pairing hello with a raw ACK, checks the token and
 * answers with a result, then for each trip command (0x20/id) sends a challenge, checks the XOR
 * answer against the lower-cased device name, and sends the verdict and the command's result,
 * followed by its new status. It talks through the GATT profile the app expects (notify service
 * 0x1911/0x1921 with descriptor 0x2902, write service 0x2011/0x2021); the radio that carries
 * it (scan, connection) is Robolectric's, wired in the tests' VuboxRadio.
 */
public class VuboxDevice {

    public static final UUID NOTIFY_SERVICE = UUID.fromString("00001911-0000-1000-8000-00805F9B34FB");
    public static final UUID NOTIFY_CHARACTERISTIC = UUID.fromString("00001921-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE_SERVICE = UUID.fromString("00002011-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE_CHARACTERISTIC = UUID.fromString("00002021-0000-1000-8000-00805F9B34FB");
    public static final UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    /** The pairing request the app writes first; the box answers it with a raw ACK. */
    public static final byte[] HELLO = {(byte) 0xFF, 0, 0, 4, 0x15, 0x05, 0x20, 0x06};
    public static final byte[] RAW_ACK = {0x00, 0x10};

    public static final int STATE_WAITING_ORDER = 1;
    public static final int STATE_WAITING_CLIENT = 3;
    public static final int STATE_TRIP_EXECUTE = 5;
    public static final int STATE_WAITING_CLIENT_AFTER_PAUSE = 9;

    public final String name;
    public final byte[] token;
    public final AesCipher cipher;
    public final BluetoothGattService notifyService = new BluetoothGattService(NOTIFY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public final BluetoothGattService writeService = new BluetoothGattService(WRITE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public final BluetoothGattCharacteristic notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    public final BluetoothGattCharacteristic writeCharacteristic = new BluetoothGattCharacteristic(WRITE_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);

    /** Vubox state id sent in each status: 3 booked, 5 in trip, 9 paused, 1 trip ended. */
    public int state = STATE_WAITING_CLIENT;
    public boolean locked = true;
    /** Distance of the trip sent in each status, as an unsigned 16-bit value. */
    public int tripDistance = 0;
    /**
     * Common error bits (ErrorDecoder.CommonError) the box answers trip commands with; 0 carries
     * the command out. End trip sends them shifted into the high byte of its 16-bit mask.
     */
    public int errors = 0;

    public BluetoothGatt gatt = null;
    public BluetoothGattCallback app = null;
    public boolean notifying = false;
    public boolean paired = false;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SecureRandom random = new SecureRandom();
    public ByteArrayOutputStream incoming = null;
    public byte sequence = 0;
    public byte command = 0;
    public byte[] challenge = null;

    /**
     * @param name       device name, also the AES IV and the XOR key (ASCII, at most 16 chars)
     * @param sessionKey Base64 of the AES key written as hex digits
     * @param token      Base64 of the pairing secret
     */
    public VuboxDevice(String name, String sessionKey, String token) {
        this.name = name;
        this.token = Base64.decode(token, Base64.DEFAULT);
        this.cipher = new AesCipher(new String(Base64.decode(sessionKey, Base64.DEFAULT)), name);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CONFIG_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        notifyService.addCharacteristic(notifyCharacteristic);
        writeService.addCharacteristic(writeCharacteristic);
    }

    /**
     * A new link from the app: returns the callback to give the stack in place of the app's. It
     * passes every event on to the app and hands the app's writes to the box.
     */
    public BluetoothGattCallback connect(BluetoothGatt gatt, BluetoothGattCallback app) {
        this.gatt = gatt;
        this.app = app;
        notifying = false;
        paired = false;
        incoming = null;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    notifying = false;
                    paired = false;
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                if (CONFIG_DESCRIPTOR.equals(descriptor.getUuid())) {
                    notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicWrite(g, characteristic, status);
                if (WRITE_CHARACTERISTIC.equals(characteristic.getUuid())) {
                    onWrite(characteristic.getValue());
                }
            }
        };
    }

    /** One GATT write from the app: the hello, or one 20-byte frame of a token or a message. */
    public void onWrite(byte[] value) {
        if (Arrays.equals(value, HELLO)) {
            paired = false;
            notifyApp(RAW_ACK);
            return;
        }
        if (value.length != 20) {
            return;
        }
        if (value[2] == 1) {
            incoming = new ByteArrayOutputStream();
        } else if (incoming == null) {
            return;
        }
        incoming.write(value, 4, 16);
        if (value[2] != value[1]) {
            return;
        }
        byte[] payload = incoming.toByteArray();
        incoming = null;
        if (value[0] == 0x41) {
            onToken(payload);
        } else {
            try {
                onMessage(new Message(cipher.decrypt(payload)));
            } catch (Exception e) {
                // not encrypted with this box's key: ignored, as by a real box
            }
        }
    }

    /** The token arrives zero-padded to whole 16-byte frames, and is resent until answered. */
    public void onToken(byte[] received) {
        if (paired) {
            return;
        }
        boolean match = received.length >= token.length && Arrays.equals(Arrays.copyOf(token, received.length), received);
        send(0x00, 0x00, new byte[]{(byte) (match ? 0x00 : 0x01)});
        if (match) {
            paired = true;
            send(0x06, 0x41, status());
        }
    }

    public void onMessage(Message message) {
        if (!paired) {
            return;
        }
        if (message.getCategoryId() == 0x20) {
            command = message.getFrameId();
            challenge = new byte[8];
            random.nextBytes(challenge);
            send(0x16, 0x01, challenge);
        } else if (message.getCategoryId() == 0x16 && message.getFrameId() == 0x02 && challenge != null) {
            byte[] key = name.toLowerCase(Locale.ROOT).getBytes();
            byte[] expected = new byte[challenge.length];
            for (int i = 0; i < challenge.length; i++) {
                expected[i] = (byte) (challenge[i] ^ key[i % key.length]);
            }
            challenge = null;
            if (!Arrays.equals(expected, message.getData())) {
                send(0x16, 0x02, new byte[]{0x01, 0x20, command});
                return;
            }
            send(0x16, 0x02, new byte[]{0x00, 0x20, command});
            carryOut(command);
        }
    }

    /** Runs a checked trip command and sends its result, then the new status when it was done. */
    public void carryOut(byte id) {
        if (id == 0x02) {
            byte[] report = status();
            byte[] data = new byte[2 + report.length];
            data[0] = (byte) errors;
            System.arraycopy(report, 0, data, 2, report.length);
            send(0x20, id, data);
        } else {
            send(0x20, id, new byte[]{(byte) errors});
        }
        if (errors != 0) {
            return;
        }
        switch (id) {
            case 0x01:
            case 0x32:
                state = STATE_TRIP_EXECUTE;
                locked = false;
                break;
            case 0x31:
                state = STATE_WAITING_CLIENT_AFTER_PAUSE;
                locked = true;
                break;
            case 0x02:
                state = STATE_WAITING_ORDER;
                locked = true;
                break;
        }
        send(0x06, 0x41, status());
    }

    /** Status: byte 0 locked/closed/engine bits and the state id, then distance, autonomy, speed, voltage. */
    public byte[] status() {
        int autonomy = 250;
        return new byte[]{(byte) ((locked ? 0x80 : 0) | 0x40 | state), (byte) (tripDistance >> 8), (byte) tripDistance,
                (byte) ((autonomy >> 8) & 0x0F), (byte) autonomy, 0, 12};
    }

    /** Encrypts one message and notifies it as 20-byte frames. */
    public void send(int categoryId, int frameId, byte[] data) {
        byte[] encrypted;
        try {
            encrypted = cipher.encrypt(new Message((byte) categoryId, (byte) frameId, sequence++, data).getRawBytes());
        } catch (Exception e) {
            throw new IllegalStateException("the box's session key is not an AES key", e);
        }
        for (Frame frame : FrameBuilder.toFrames((byte) 0x01, FrameBuilder.splitPayload(encrypted))) {
            notifyApp(frame.getRawBytes());
        }
    }

    /**
     * Notifications reach the app from the main looper, after the write that caused them, and
     * only once the app has enabled them.
     */
    public void notifyApp(byte[] value) {
        handler.post(() -> {
            if (!notifying || app == null) {
                return;
            }
            notifyCharacteristic.setValue(value);
            app.onCharacteristicChanged(gatt, notifyCharacteristic);
        });
    }
}
