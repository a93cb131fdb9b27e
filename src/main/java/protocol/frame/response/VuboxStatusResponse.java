/*
 * Holds the status object built from the data of a category 0x06, frame id 0x41 message, which
 * FrameReceiver tests right after the result type.
 */
package protocol.frame.response;

import com.melrivio.quanorex.ble.model.VlgVuboxStatus;

import protocol.frame.Response;
import protocol.packet.Message;

public class VuboxStatusResponse implements Response
{
    public final VlgVuboxStatus vuboxStatus;

    public VuboxStatusResponse(Message message)
    {
        vuboxStatus = new VlgVuboxStatus(message.getData());
    }

    public static boolean isPayloadMatching(Message message)
    {
        return message != null && message.getCategoryId() == 0x06 && message.getFrameId() == 0x41;
    }

    public VlgVuboxStatus getVuboxStatus() {
        return vuboxStatus;
    }
}
