package protocol.frame;

import protocol.packet.Frame;

import java.util.List;

/**
 * FrameBuilder.build returns lists of this type, with frames indexed from 1.
 */
public interface FrameSource
{
    // Used when frame(s) should be sent to the device
    // All available commands should implement this interface
    List<Frame> getFrames();
}
