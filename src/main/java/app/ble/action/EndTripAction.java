/*
 * Ends a trip. It sends the end-trip frame, answers each DataResponse by writing back a frame
 * built from the received data and the connection's vubox id, and waits up to 15 seconds for a
 * TripEndResponse. That response either succeeds with the lite trip report or fails with an error
 * code chosen from the reported errors.
 */
package app.ble.action;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

import app.ble.BleConnection;
import protocol.frame.Response;
import protocol.frame.response.DataResponse;
import protocol.frame.response.OriginErrorResponse;
import protocol.frame.response.TripEndResponse;
import protocol.packet.ErrorDecoder;
import protocol.frame.source.EndTripFrameSource;
import protocol.frame.source.XorFrameSource;

import java.util.List;

public class EndTripAction extends BaseAction {

    public EndTripAction(ActionCallback callback, BleConnection vubox) {
        super(callback, vubox);
    }

    @Override
    public void execute() {
        startTimeout(15000);
        EndTripFrameSource frameSource = new EndTripFrameSource();
        vubox.writeCommand(frameSource);
    }

    @Override
    public void onCommandReceived(Response response) {
        if (response instanceof DataResponse) {
            // No timeout restart here: every exchanged frame must fit in the 15-second window
            // started by execute.
            XorFrameSource frameSource = new XorFrameSource(((DataResponse) response).getData(), vubox.getVuboxId());
            vubox.writeCommand(frameSource);
        } else if (response instanceof OriginErrorResponse) {
            // A successful OriginErrorResponse does nothing and the action keeps waiting for the
            // trip-end result.
            if (!((OriginErrorResponse) response).isSuccess()) {
                fail(VlgErrorsEnum.CODE_2006);
            }
        } else if (response instanceof TripEndResponse) {
            TripEndResponse tripEndResponse = (TripEndResponse) response;
            if (tripEndResponse.isSuccess()) {
                succeed(tripEndResponse.getTripReportLite());
            } else {
                // The checks run in a fixed priority and the first match wins, so errors holding
                // both KEYMISSING and APC_ON give CODE_2242.
                List<ErrorDecoder.EndTripError> errors = tripEndResponse.getErrors();
                if (errors.contains(ErrorDecoder.EndTripError.ERROR_APC_ON)) {
                    fail(VlgErrorsEnum.CODE_2242);
                } else if (errors.contains(ErrorDecoder.EndTripError.ERROR_DOORS_OR_WINDOWS_OPEN)) {
                    fail(VlgErrorsEnum.CODE_2241);
                } else if (errors.contains(ErrorDecoder.EndTripError.ERROR_TAG_OUTOFZONE)) {
                    fail(VlgErrorsEnum.CODE_2246);
                } else if (errors.contains(ErrorDecoder.EndTripError.ERROR_KEYMISSING)) {
                    fail(VlgErrorsEnum.CODE_2243);
                } else if (errors.contains(ErrorDecoder.EndTripError.ERROR_P_NOT_ENGAGED)
                        || errors.contains(ErrorDecoder.EndTripError.ERROR_REVERSE_GEAR_ENGAGED)) {
                    fail(VlgErrorsEnum.CODE_2244);
                } else if (errors.contains(ErrorDecoder.EndTripError.ERROR_OUT_OF_COM)) {
                    fail(VlgErrorsEnum.CODE_2245);
                } else {
                    // Reached when the list is empty or holds only errors that none of the checks
                    // above look for.
                    fail(VlgErrorsEnum.CODE_2240);
                }
            }
        }
    }

}
