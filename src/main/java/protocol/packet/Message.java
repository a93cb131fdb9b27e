/*
 * Lays out a message as category, frame id, type, a two-byte data length, the data and random
 * padding, or parses that layout back from raw bytes.
 */
package protocol.packet;

import com.melrivio.quanorex.ble.utils.CommonUtil;

import com.google.common.primitives.Bytes;

import java.util.Arrays;

public class Message {
    public final byte[] categoryId;
    public final byte[] frameId;
    public final byte[] messageType;
    public final byte[] dataLengthBytes;
    public final byte[] data;
    public final byte[] padding;

    public Message(byte categoryId, byte frameId, byte messageType, byte[] data) {
        this.categoryId = new byte[]{categoryId};
        this.frameId = new byte[]{frameId};
        this.messageType = new byte[]{messageType};
        dataLengthBytes = CommonUtil.toTwoByteArray(data.length);
        this.data = data;

        int size = this.categoryId.length + this.frameId.length + this.messageType.length + dataLengthBytes.length + data.length;

        // For example, 3 data bytes give size 8, padded to 15, and 20 data bytes give size 25,
        // padded to 31, so the total stays one byte short of a multiple of 16.
        int expectedSize = 15; // pad up to the next length of the form 16 * n + 15
        while (expectedSize < size) expectedSize += 16;

        padding = CommonUtil.generateRandomByteTab(expectedSize - size);
    }

    /**
     * raw must hold at least 5 bytes for the fixed fields.
     */
    public Message(byte[] raw) {
        this.categoryId = new byte[]{raw[0]};
        this.frameId = new byte[]{raw[1]};
        this.messageType = new byte[]{raw[2]};
        this.dataLengthBytes = Arrays.copyOfRange(raw, 3, 5);

        // The declared length, not raw.length, bounds the data, and all bytes after it are kept as
        // padding, so getRawBytes rebuilds the input.
        int dataLength = CommonUtil.fromTwoByteArray(dataLengthBytes);

        data = Arrays.copyOfRange(raw, 5, 5 + dataLength);
        padding = Arrays.copyOfRange(raw, 5 + dataLength, raw.length);
    }

    public byte getCategoryId() {
        return this.categoryId[0];
    }

    public byte[] getData() {
        return this.data;
    }

    public int getDataLength() {
        return CommonUtil.fromTwoByteArray(this.dataLengthBytes);
    }

    public byte getFrameId() {
        return this.frameId[0];
    }

    public byte[] getRawBytes() {
        return Bytes.concat(categoryId, frameId, messageType, dataLengthBytes, data, padding);
    }

}
