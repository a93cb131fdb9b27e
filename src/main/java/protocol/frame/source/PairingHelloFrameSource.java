/*
 * Each getFrames call returns a new one-element list holding a FixedFrame, whose raw bytes are a
 * constant array rather than FrameBuilder output.
 */
package protocol.frame.source;

import protocol.frame.FrameSource;
import protocol.packet.Frame;

import java.util.ArrayList;
import java.util.List;

public class PairingHelloFrameSource implements FrameSource {

    @Override
    public List<Frame> getFrames() {
        List<Frame> frames = new ArrayList<>();
        frames.add(new FixedFrame());
        return frames;
    }

    public static class FixedFrame extends Frame {

        /**
         * Eight bytes, unlike the 20-byte FRAME_SIZE; the one static array serves every instance
         * and getRawBytes returns it directly.
         */
        public static final byte[] fixedBytes = new byte[]{-1, 0, 0, 4, 21, 5, 32, 6};

        public FixedFrame() {
        }

        @Override
        public byte[] getRawBytes() {
            return fixedBytes;
        }
    }

}
