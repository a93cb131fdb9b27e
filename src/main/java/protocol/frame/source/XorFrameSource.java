/*
 * Unmasks data by XOR with a repeating lowercased key, then splits the result into frames through
 * FrameBuilder.build, which getFrames returns.
 */
package protocol.frame.source;

import protocol.frame.FrameBuilder;
import protocol.frame.FrameSource;
import protocol.packet.Frame;

import java.util.List;

public class XorFrameSource implements FrameSource {
    public final List<Frame> frames;

    public XorFrameSource(byte[] data, String key) {
        byte[] encryptionKeyBytes = key.toLowerCase().getBytes();
        byte[] buffer = new byte[data.length];
        for (int i = 0; i < data.length; ++i) {
            // The key cycles: with key "ab", data bytes 0 to 4 use key indexes 0,1,0,1,0, and an
            // empty key makes this modulo throw ArithmeticException.
            int index = i % encryptionKeyBytes.length;
            int charToXor = encryptionKeyBytes[index];
            buffer[i] = (byte) (data[i] ^ charToXor);
        }
        this.frames = FrameBuilder.build((byte) 1, (byte) 22, (byte) 2, buffer);
    }

    @Override
    public List<Frame> getFrames() {
        return this.frames;
    }
}
