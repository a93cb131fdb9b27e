package protocol.packet;

public abstract class Frame {

    /**
     * Size of a frame header, in bytes
     */
    public static final int FRAME_HEADER_SIZE = 4;
    /**
     * Size of a whole frame, in bytes
     */
    public static final int FRAME_SIZE = 20;

    public FrameHeader header;

    public int getIndexFrameCount() {
        return this.header.indexFrameCount;
    }

    public int getTotalFrameCount() {
        return this.header.totalFrameCount;
    }

    /**
     * @return raw bytes representation of the current frame
     */
    public abstract byte[] getRawBytes();
}
