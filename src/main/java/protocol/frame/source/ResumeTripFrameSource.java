/*
 * Builds its frame list once per instance and returns that same list object from every getFrames
 * call.
 */
package protocol.frame.source;

import protocol.frame.FrameBuilder;
import protocol.frame.FrameSource;
import protocol.packet.Frame;

import java.util.List;

public class ResumeTripFrameSource  implements FrameSource  {

    /**
     * Here the third byte is 50; the start, end and pause sources use 1, 2 and 49.
     */
    public final List<Frame> frames = FrameBuilder.build((byte) 1,
            (byte) 32, (byte) 50, new byte[]{});

    @Override
    public List<Frame> getFrames() {
        return frames;
    }
}
