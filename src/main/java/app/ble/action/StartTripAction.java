package app.ble.action;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

import app.ble.BleConnection;
import protocol.frame.Response;
import protocol.frame.response.StartTripResponse;
import protocol.frame.response.DataResponse;
import protocol.frame.response.OriginErrorResponse;
import protocol.frame.source.StartTripFrameSource;
import protocol.frame.source.XorFrameSource;

public class StartTripAction extends BaseAction {

    public StartTripAction(ActionCallback callback, BleConnection vubox) {
        super(callback, vubox);
    }

    @Override
    public void execute() {
        // The timer is armed before the write so a missing reply is still covered.
        startTimeout(10000);
        StartTripFrameSource frameSource = new StartTripFrameSource();
        vubox.writeCommand(frameSource);
    }

    @Override
    public void onCommandReceived(Response response) {
        if (response instanceof DataResponse) {
            XorFrameSource frameSource = new XorFrameSource(((DataResponse) response).getData(), vubox.getVuboxId());
            vubox.writeCommand(frameSource);
        } else if (response instanceof OriginErrorResponse) {
            // A successful OriginErrorResponse is not final; the action keeps waiting for the
            // StartTripResponse.
            if (!((OriginErrorResponse) response).isSuccess()) {
                fail(VlgErrorsEnum.CODE_2006);
            }
        } else if (response instanceof StartTripResponse) {
            if (((StartTripResponse) response).isSuccess()) {
                succeed(null);
            } else {
                // Unlike pausing, no error list is examined here, so every failed start maps to
                // CODE_2230.
                fail(VlgErrorsEnum.CODE_2230);
            }
        }
    }

}
