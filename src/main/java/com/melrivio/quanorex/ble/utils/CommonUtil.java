/*
 * Static helpers for BLE byte handling: hex formatting, random byte arrays, slicing, big-endian
 * 16-bit conversion, and reading the device name out of an advertising scan record. It also
 * disposes RxJava subscriptions. The trip report model slices packets with subbytes, and the
 * status model decodes two-byte fields with fromTwoByteArray.
 */
package com.melrivio.quanorex.ble.utils;

import io.reactivex.disposables.Disposable;

import java.security.SecureRandom;

public class CommonUtil {
    public static String byteToHex(byte[] in) {
        if (in == null || in.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : in) {
            // Formatter renders a negative byte as unsigned, so -1 becomes "FF" and every byte
            // gives exactly two digits.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static byte[] generateRandomByteTab(int size) {
        // A negative size returns an empty array instead of throwing NegativeArraySizeException.
        // Size 0 also gives an empty array.
        if (size < 0) {
            return new byte[]{};
        }
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    public static void dispose(Disposable... subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (Disposable subscription : subscriptions) {
            // Null entries and subscriptions that are already disposed are skipped, so calling
            // this twice is harmless.
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    /**
     * Copies from min to the end. For a 10-byte packet and min 2, the result is bytes 2 to 9,
     * eight bytes.
     */
    public static byte[] subbytes(byte[] bytes, int min) {
        return subbytes(bytes, min, bytes.length);
    }

    public static byte[] subbytes(byte[] bytes, int min, int max) {
        // max is exclusive. If max is less than min, creating the array throws.
        byte[] _return = new byte[max - min];
        getBytes(bytes, min, max, _return, 0);
        return _return;
    }

    public static void getBytes(byte[] bytes, int min, int max, byte[] _return, int i) {
        System.arraycopy(bytes, min, _return, i, max - min);
    }

    public static int fromTwoByteArray(byte[] bytes) {
        // Big-endian, with each byte masked so it does not sign-extend. For example {0x01, 0xF4}
        // gives 256 + 244 = 500, and the result always lies in 0 to 65535.
        return (int) ((bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
    }

    public static byte[] toTwoByteArray(int value) {
        byte[] bytes = new byte[2];
        // Keeps only the low 16 bits, high byte first, so 500 gives {0x01, 0xF4} and any higher
        // bits are dropped.
        bytes[0] = (byte) (value >>> 8);
        bytes[1] = (byte) value;
        return bytes;
    }

    public static String parseNameFromScanRecord(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int index = 0;
        // Walks advertising structures laid out as a length byte, then a type byte, then data,
        // where the length counts the type byte plus the data.
        while (index < scanRecord.length - 2) {
            int length = scanRecord[index++] & 0xFF;
            // length is unsigned int.
            if (length == 0) {
                // A zero length marks the end of the significant part of the record.
                break;
            }
            int type = scanRecord[index] & 0xFF;
            // 0x08 and 0x09 are the Bluetooth shortened and complete local name types.
            if (type == 0x08 || type == 0x09) {
                // Stops rather than reading past the end of the array when the structure is
                // truncated.
                if (index + length > scanRecord.length) {
                    break;
                }
                // Copies the length-1 data bytes after the type byte. For 05 09 'A' 'B' 'C' 'D',
                // four bytes are copied and the result is "ABCD". new String uses the platform
                // default charset.
                byte[] bytes = new byte[length - 1];
                int dest = 0;
                int src = index + 1;
                while (--length > 0) {
                    bytes[dest++] = scanRecord[src++];
                }
                return new String(bytes);
            }
            // index sits on the type byte, so adding length lands on the next length byte.
            index += length;
        }
        return null;
    }

}
