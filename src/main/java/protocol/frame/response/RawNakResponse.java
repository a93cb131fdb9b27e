/*
 * Marks the two-byte frame 0x10 0x00, which FrameReceiver checks before the ACK pattern for input
 * that is not full frame size.
 */
package protocol.frame.response;

import protocol.frame.Response;

import java.util.Arrays;

public class RawNakResponse implements Response
{
    public static final byte[] RAW_NAK_FRAME = {0x10, 0x00};

    public static boolean isRawFrameMatching(byte[] frame) {
        return Arrays.equals(frame, RAW_NAK_FRAME);
    }
}
