/*
 * Decodes a Base64 string once, passes the bytes to FrameBuilder.build with the byte 65, and
 * returns that same frame list from every getFrames call.
 */
package protocol.frame.source;

import android.util.Base64;

import protocol.frame.FrameBuilder;
import protocol.frame.FrameSource;
import protocol.packet.Frame;

import java.util.List;

public class Base64FrameSource implements FrameSource {
    public final List<Frame> frames;

    public Base64FrameSource(String str) {
        frames = FrameBuilder.build((byte) 65, Base64.decode(str, Base64.DEFAULT));
    }

    @Override
    public List<Frame> getFrames() {
        return frames;
    }
}
