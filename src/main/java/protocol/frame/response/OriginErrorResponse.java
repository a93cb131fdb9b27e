/*
 * Reads a category 0x16, frame id 0x02 message whose data starts with a status byte, where 0x00
 * means success, followed by two bytes exposed as the origin category and frame ids.
 */
package protocol.frame.response;

import protocol.frame.Response;
import protocol.packet.Message;

public class OriginErrorResponse implements Response
{
    public final boolean success;
    public final byte originCategoryId;
    public final byte originFrameId;

    public OriginErrorResponse(Message message) {
        // The data needs at least three bytes, or indexing throws.
        success = message.getData()[0] == 0x00;
        originCategoryId = message.getData()[1];
        originFrameId = message.getData()[2];
    }

    public boolean isSuccess() {
        return success;
    }

    public byte getOriginCategoryId() {
        return originCategoryId;
    }

    public byte getOriginFrameId() {
        return originFrameId;
    }

    public static boolean isPayloadMatching(Message message) {
        return message != null && message.getCategoryId() == 0x16 && message.getFrameId() == 0x02;
    }
}
