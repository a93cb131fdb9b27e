/*
 * Carries the errors that ErrorDecoder reads from a category 0x20, frame id 0x01 message.
 */
package protocol.frame.response;

import protocol.frame.Response;
import protocol.packet.ErrorDecoder;
import protocol.packet.ErrorDecoder.CommonError;
import protocol.packet.Message;

import java.util.List;

public class StartTripResponse implements Response
{
    public final List<CommonError> errors;

    public StartTripResponse(Message message) {
        errors = ErrorDecoder.getCommonErrors(message);
    }

    public List<CommonError> getErrors() {
        return errors;
    }

    /**
     * True when no errors were decoded, or when ERROR_OK is among them, whatever else the list
     * contains.
     */
    public boolean isSuccess() {
        return errors.isEmpty() || errors.contains(CommonError.ERROR_OK);
    }

    public static boolean isPayloadMatching(Message message) {
        return message != null && message.getCategoryId() == 0x20 && message.getFrameId() == 0x01;
    }
}
