/*
 * Marks the two-byte frame 0x00 0x10, which FrameReceiver checks only for input that is not full
 * frame size.
 */
package protocol.frame.response;

import protocol.frame.Response;

import java.util.Arrays;

public class RawAckResponse implements Response
{
    public static final byte[] RAW_ACK_FRAME = {0x00, 0x10};

    public static boolean isRawFrameMatching(byte[] frame) {
        return Arrays.equals(frame, RAW_ACK_FRAME);
    }
}
