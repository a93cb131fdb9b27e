/*
 * Holds the four header bytes of a frame, read in this byte order: type, total frame count, frame
 * index and flags.
 */
package protocol.packet;

public class FrameHeader {
    public final byte frameType;
    public final byte totalFrameCount;
    public final byte indexFrameCount;
    public final byte frameFlags;

    public FrameHeader(byte frameType, byte totalFrameCount, byte indexFrameCount, byte frameFlags) {
        this.frameType = frameType;
        this.totalFrameCount = totalFrameCount;
        this.indexFrameCount = indexFrameCount;
        this.frameFlags = frameFlags;
    }

    public FrameHeader(byte[] raw) {
        // A slice of any length other than 4 becomes an all-zero header rather than an exception.
        if (raw.length != Frame.FRAME_HEADER_SIZE) {
            this.frameType = 0x00;
            this.totalFrameCount = 0x00;
            this.indexFrameCount = 0x00;
            this.frameFlags = 0x00;
        } else {
            this.frameType = raw[0];
            this.totalFrameCount = raw[1];
            this.indexFrameCount = raw[2];
            this.frameFlags = raw[3];
        }
    }

}
