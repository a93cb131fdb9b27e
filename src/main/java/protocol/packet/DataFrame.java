/*
 * Splits a fixed 20-byte frame into a 4-byte header and a 16-byte payload, or joins them back into
 * wire order.
 */
package protocol.packet;

import com.google.common.primitives.Bytes;

import java.util.Arrays;

/**
 * A {@link Frame} carrying a payload after its header
 *
 */
public class DataFrame extends Frame {

    public final byte[] payload;

    public DataFrame(FrameHeader header, byte[] payload) {
        this.header = header;
        this.payload = payload;
    }

    public DataFrame(byte[] raw) {
        // Any length other than 20 yields an all-zero header and an empty payload instead of an
        // exception.
        if (raw.length != FRAME_SIZE) {
            header = new FrameHeader((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
            payload = new byte[]{};
        } else {
            byte[] headerBytes = Arrays.copyOfRange(raw, 0, FRAME_HEADER_SIZE);
            byte[] payload = Arrays.copyOfRange(raw, FRAME_HEADER_SIZE, raw.length);

            this.header = new FrameHeader(headerBytes);
            this.payload = payload;
        }
    }

    public byte[] getPayload() {
        return this.payload;
    }

    @Override
    public byte[] getRawBytes() {
        // Header fields go out in the order they were read, so a 20-byte input round-trips to
        // equal bytes.
        return Bytes.concat(new byte[]{header.frameType, header.totalFrameCount, header.indexFrameCount, header.frameFlags}, this.payload);
    }
}
