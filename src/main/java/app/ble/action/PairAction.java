/*
 * Pairs with the box using a secret. It sends a hello frame, and each raw acknowledgement triggers
 * sending the Base64 secret, repeated every 2 seconds until a result or status frame arrives or
 * the 20-second window closes. The retry handler is kept apart from the base timeout, so stopping
 * retries needs its own removeCallbacks.
 */
package app.ble.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

import app.ble.BleConnection;
import protocol.frame.Response;
import protocol.frame.response.RawAckResponse;
import protocol.frame.response.ResultResponse;
import protocol.frame.response.VuboxStatusResponse;
import protocol.frame.source.Base64FrameSource;
import protocol.frame.source.PairingHelloFrameSource;

public class PairAction extends BaseAction {

    public final String secret;
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    private long retryDeadline;

    public final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Uses the same 20-second limit as the timeout. With a RawAck at 1 s, the secret goes
            // out at 1, 3, and so on to 19 s, ten sends, and the run at 21 s stops the chain.
            if (SystemClock.uptimeMillis() >= retryDeadline) {
                return;
            }
            Base64FrameSource frameSource = new Base64FrameSource(secret);
            vubox.writeCommand(frameSource);
            retryHandler.postDelayed(retryTask, 2000);
        }
    };

    public PairAction(ActionCallback callback, BleConnection vubox, String secret) {
        super(callback, vubox);
        this.secret = secret;
    }

    @Override
    public void execute() {
        // Set before startTimeout so the deadline and the timeout begin at almost the same moment.
        retryDeadline = SystemClock.uptimeMillis() + 20000;
        startTimeout(20000);
        PairingHelloFrameSource frameSource = new PairingHelloFrameSource();
        vubox.writeCommand(frameSource);
    }

    @Override
    public void cancel() {
        super.cancel();
        // succeed and fail do not remove retryTask, which is why ResultResponse and
        // VuboxStatusResponse remove it themselves before finishing.
        retryHandler.removeCallbacks(retryTask);
    }

    @Override
    public void onCommandReceived(Response response) {
        if (response instanceof RawAckResponse) {
            // Runs the task on the current thread, sending at once and then posting the next send.
            retryTask.run();
        } else if (response instanceof ResultResponse) {
            retryHandler.removeCallbacks(retryTask);
            if (((ResultResponse) response).isSuccess()) {
                succeed(null);
            } else {
                fail(VlgErrorsEnum.CODE_2005);
            }
        } else if (response instanceof VuboxStatusResponse) {
            retryHandler.removeCallbacks(retryTask);
            succeed(null);
        }
    }

}
