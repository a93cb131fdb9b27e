/*
 * Decodes a category 0x20, frame id 0x02 message into end-trip errors and a report object, both
 * built from that same message.
 */
package protocol.frame.response;

import com.melrivio.quanorex.ble.model.VlgTripReportLite;

import protocol.frame.Response;
import protocol.packet.ErrorDecoder;
import protocol.packet.ErrorDecoder.EndTripError;
import protocol.packet.Message;

import java.util.List;

public class TripEndResponse implements Response
{
    public final List<EndTripError> errors;
    public final VlgTripReportLite tripReportLite;

     /**
      * The report is built from the data bytes whatever the error decoding finds, so it exists
      * even when isSuccess is false.
      */
     public TripEndResponse(Message message) {
        errors = ErrorDecoder.getEndTripErrors(message);
        tripReportLite = new VlgTripReportLite(message.getData());
    }

    public List<EndTripError> getErrors() {
        return errors;
    }

    public VlgTripReportLite getTripReportLite() {
        return tripReportLite;
    }

    /**
     * Success when no errors were decoded, or when ERROR_OK is among them even next to other
     * errors.
     */
    public boolean isSuccess() {
        return errors.isEmpty() || errors.contains(EndTripError.ERROR_OK);
    }

    public static boolean isPayloadMatching(Message message) {
        return message != null && message.getCategoryId() == 0x20 && message.getFrameId() == 0x02;
    }
}
