/*
 * Reports success for a category 0x00, frame id 0x00 message when its first data byte is 0x00 or
 * 0x04; FrameReceiver tests this type before all others.
 */
package protocol.frame.response;

import protocol.frame.Response;
import protocol.packet.Message;

public class ResultResponse implements Response
{
    public final boolean success;

    public ResultResponse(Message message) {
        success = message.getData()[0] == 0x00 || message.getData()[0] == 0x04;
    }

    public boolean isSuccess() {
        return success;
    }

    public static boolean isPayloadMatching(Message message) {
        return message != null && message.getCategoryId() == 0x00 && message.getFrameId() == 0x00;
    }
}
