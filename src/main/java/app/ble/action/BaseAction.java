/*
 * Holds the shared lifecycle of one request and reply exchange with the box. The constructor
 * subscribes the action to every received frame, execute sends the first frame, and succeed, fail
 * or cancel end the exchange by clearing the timeout, dropping waiting and unsubscribing. The
 * timeout runs on the main looper and ends the action with CODE_2002.
 */
package app.ble.action;

import android.os.Handler;
import android.os.Looper;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

import app.ble.BleConnection;
import protocol.frame.FrameReceiver;
import protocol.frame.Response;

public abstract class BaseAction implements FrameReceiver.CommandListener {

    public final ActionCallback callback;
    public final BleConnection vubox;
    /**
     * Set only by startTimeout; ActionDispatcher reads it to decide whether another action may
     * start.
     */
    public boolean waiting = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            fail(VlgErrorsEnum.CODE_2002);
        }
    };

    public BaseAction(ActionCallback callback, BleConnection vubox) {
        this.callback = callback;
        this.vubox = vubox;
        // Listening begins here, before execute, so frames that arrive in between already reach
        // onCommandReceived.
        FrameReceiver.registerListenerForReceivedCommand(this);
    }

    @Override
    public abstract void onCommandReceived(Response data);

    public abstract void execute();

    public void startTimeout(long millis) {
        // Removes any earlier posting first, so a second call restarts the countdown rather than
        // scheduling two timeouts.
        cancelTimeout();
        waiting = true;
        handler.postDelayed(timeoutTask, millis);
    }

    public void cancel() {
        cancelTimeout();
        waiting = false;
        FrameReceiver.unregisterListenerForReceivedCommand(this);
    }

    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    public <T> void succeed(T s) {
        this.getClass().getSimpleName();
        cancelTimeout();
        // The callback runs while waiting is still true, so an action dispatched from inside
        // onSuccess is rejected with CODE_2003.
        callback.onSuccess(s);
        waiting = false;
        FrameReceiver.unregisterListenerForReceivedCommand(this);
    }

    public void fail(VlgErrorsEnum errorEnum) {
        this.getClass().getSimpleName();
        errorEnum.name();
        cancelTimeout();
        // As in succeed, waiting is cleared only after the callback returns.
        callback.onFailure(errorEnum);
        waiting = false;
        FrameReceiver.unregisterListenerForReceivedCommand(this);
    }

}
