/*
 * Keeps the data bytes of a category 0x16, frame id 0x01 message, as returned by Message, for the
 * listener to read.
 */
package protocol.frame.response;

import protocol.frame.Response;
import protocol.packet.Message;

public class DataResponse implements Response
{
    public final byte[] data;

    public DataResponse(Message message) {
        data = message.getData();
    }

    public byte[] getData() {
        return data;
    }

    public static boolean isPayloadMatching(Message message) {
        return message != null && message.getCategoryId() == 0x16 && message.getFrameId() == 0x01;
    }
}
