/*
 * Runs the pause-trip exchange over the BLE connection and reports one result to the callback.
 * execute arms the timeout and writes the command; onCommandReceived then answers intermediate
 * replies and settles only on a PauseTripResponse, or fails early on an unsuccessful
 * OriginErrorResponse. Other response types are ignored, so the action keeps waiting.
 */
package app.ble.action;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

import app.ble.BleConnection;
import protocol.frame.Response;
import protocol.frame.response.PauseTripResponse;
import protocol.frame.response.DataResponse;
import protocol.frame.response.OriginErrorResponse;
import protocol.packet.ErrorDecoder;
import protocol.frame.source.PauseTripFrameSource;
import protocol.frame.source.XorFrameSource;

import java.util.List;

public class PauseTripAction extends BaseAction {

    public PauseTripAction(ActionCallback callback, BleConnection vubox) {
        super(callback, vubox);
    }

    @Override
    public void execute() {
        // The timer is armed before the write so it covers a reply that never comes; pausing
        // allows 15000, against 10000 for starting and resuming.
        startTimeout(15000);
        PauseTripFrameSource frameSource = new PauseTripFrameSource();
        vubox.writeCommand(frameSource);
    }

    @Override
    public void onCommandReceived(Response response) {
        if (response instanceof DataResponse) {
            // A DataResponse does not end the action: it is answered with a frame built from its
            // data and the connection's vubox id, and the action waits for the next reply.
            XorFrameSource frameSource = new XorFrameSource(((DataResponse) response).getData(), vubox.getVuboxId());
            vubox.writeCommand(frameSource);
        } else if (response instanceof OriginErrorResponse) {
            // A successful OriginErrorResponse neither succeeds nor fails the action; it keeps
            // waiting.
            if (!((OriginErrorResponse) response).isSuccess()) {
                fail(VlgErrorsEnum.CODE_2006);
            }
        } else if (response instanceof PauseTripResponse) {
            PauseTripResponse pauseTripResponse = (PauseTripResponse) response;
            if (pauseTripResponse.isSuccess()) {
                succeed(null);
            } else {
                List<ErrorDecoder.CommonError> errors = pauseTripResponse.getErrors();
                // The first matching check wins, so errors holding both
                // ERROR_DOORS_OR_WINDOWS_OPEN and ERROR_KEYMISSING fail with CODE_2251. A list
                // with none of these five errors, an empty one included, falls through to
                // CODE_2250.
                if (errors.contains(ErrorDecoder.CommonError.ERROR_APC_ON)) {
                    fail(VlgErrorsEnum.CODE_2252);
                } else if (errors.contains(ErrorDecoder.CommonError.ERROR_DOORS_OR_WINDOWS_OPEN)) {
                    fail(VlgErrorsEnum.CODE_2251);
                } else if (errors.contains(ErrorDecoder.CommonError.ERROR_KEYMISSING)) {
                    fail(VlgErrorsEnum.CODE_2253);
                } else if (errors.contains(ErrorDecoder.CommonError.ERROR_CARDMISSING)) {
                    fail(VlgErrorsEnum.CODE_2255);
                } else if (errors.contains(ErrorDecoder.CommonError.ERROR_P_NOT_ENGAGED)) {
                    fail(VlgErrorsEnum.CODE_2254);
                } else {
                    fail(VlgErrorsEnum.CODE_2250);

                }
            }
        }
    }

}
