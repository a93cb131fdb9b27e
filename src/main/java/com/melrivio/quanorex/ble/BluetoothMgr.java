/*
 * Keeps one shared Bluetooth manager that tracks the link state, publishes it and the device
 * status through two BehaviorSubjects, and reports each connection attempt to one pending
 * callback. init must run first, because ctx and bluetoothCore are set there and every other
 * method uses them. startBluetoothManager registers a receiver for adapter on/off changes, and
 * stopBluetoothManager unregisters it and disconnects. BleConnection is given this object as its
 * listener, and the updateStatus, updateVuboxStatus and triggerError callbacks drive the state
 * changes and end the pending attempt. Trip requests wrap bluetoothCore in action objects that are
 * handed to ActionDispatcher.
 */
package com.melrivio.quanorex.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.ble.model.VlgVuboxStatus;

import app.ble.BluetoothListener;
import app.ble.BleConnection;
import app.ble.action.EndTripAction;
import app.ble.action.PauseTripAction;
import app.ble.action.ResumeTripAction;
import app.ble.action.StartTripAction;
import app.ble.action.ActionDispatcher;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class BluetoothMgr implements BluetoothListener
{
    public static final BluetoothMgr INSTANCE = new BluetoothMgr();
    /**
     * Milliseconds allowed to reach CONNECTED_AND_READY. The timer is re-armed each time the
     * status becomes CONNECTING or CONNECTED.
     */
    public static final int FINALIZE_CONNECTION_TIMEOUT = 20000;
    public enum BluetoothStatus
    {
        NOT_AVAILABLE,
        MISSING_PERMISSION,
        NOT_ENABLED,
        DISCONNECTED,
        SCANNING,
        CONNECTING,
        CONNECTED,
        CONNECTED_AND_READY
    }

    /**
     * A BehaviorSubject replays its latest value to each new subscriber. This one holds nothing
     * until the first updateStatus call.
     */
    public final BehaviorSubject<BluetoothStatus> bleStatusSubject    = BehaviorSubject.create();
    public final BehaviorSubject<VlgVuboxStatus> vuboxStatusSubject = BehaviorSubject.create();

    public Context ctx                                              = null;
    public BleConnection bluetoothCore                       = null;
    /**
     * Starts as NOT_AVAILABLE. While the status is NOT_AVAILABLE or MISSING_PERMISSION, the
     * receiver ignores adapter-off events.
     */
    public BluetoothStatus currentStatus                            = BluetoothStatus.NOT_AVAILABLE;
    /**
     * Replaced with a new empty instance whenever updateStatus sets any status other than
     * CONNECTED_AND_READY.
     */
    public VlgVuboxStatus vlgVuboxStatus                          = new VlgVuboxStatus();

    /**
     * Only one attempt's callback is held at a time. It is cleared after any result is delivered.
     */
    public BluetoothConnectionCallback connectionCallback = null;
    public Handler connectionHandler = new Handler(Looper.getMainLooper());
    /**
     * On timeout this only disconnects, and only if the link is not yet ready. It does not call
     * the callback itself.
     */
    public Runnable connectionTimeoutRunnable = () -> {
            if (!currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY)) {
                destroyConnection();
            }
    };

    public static BluetoothMgr getInstance() {return INSTANCE;}

    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();

            // A missing state extra reads as BluetoothAdapter.ERROR, which falls through to the
            // default branch and does nothing.
            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                switch (state)
                {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        if (!currentStatus.equals(BluetoothStatus.NOT_AVAILABLE) && !currentStatus.equals(BluetoothStatus.MISSING_PERMISSION))
                        {
                            updateStatus(BluetoothStatus.NOT_ENABLED);
                            destroyConnection();
                        }
                        break;

                    case BluetoothAdapter.STATE_ON:
                        // Turning the adapter on only moves NOT_ENABLED to DISCONNECTED; any other
                        // status is left as it is.
                        if (currentStatus.equals(BluetoothStatus.NOT_ENABLED))
                        {
                            updateStatus(BluetoothStatus.DISCONNECTED);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * NO_ERROR calls connectionSuccess and any other code calls connectionFailure. In every case
     * it then cancels the timeout and clears the callback, so later results for the same attempt
     * are reported to no one.
     */
    private void fireConnectionResult(VlgErrorsEnum errorCode)
    {
        if (connectionCallback != null)
        {
            if (errorCode.equals(VlgErrorsEnum.NO_ERROR))
            {
                connectionCallback.connectionSuccess();
            }
            else
            {
                connectionCallback.connectionFailure(errorCode);
            }
        }

        connectionHandler.removeCallbacks(connectionTimeoutRunnable);
        connectionCallback = null;
    }

    public void init(Context ctx)
    {
        this.ctx   = ctx;
        // refreshStatus reads bluetoothCore, so the connection object must be created before it is
        // called.
        bluetoothCore = new BleConnection(this.ctx, this);

        refreshStatus();
    }

    public void startBluetoothManager()
    {
        IntentFilter bluetoothIntentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        ctx.registerReceiver(broadcastReceiver, bluetoothIntentFilter);

        refreshStatus();
    }

    public void stopBluetoothManager()
    {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // That exception is swallowed, so stop can run before start or twice and still
        // disconnects.
        try
        {
            ctx.unregisterReceiver(broadcastReceiver);
        }
        catch (IllegalArgumentException e)
        {
            e.getMessage();
        }

        destroyConnection();
    }

    public Disposable listenForBluetoothStatus(Consumer<BluetoothStatus> cons)
    {
        // Subscribers receive values on the main thread and get the current status at once if one
        // exists. Consecutive equal values are skipped.
        return bleStatusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(cons);
    }

    public Disposable listenForVuboxStatus(Consumer<VlgVuboxStatus> cons)
    {
        // Repeats are filtered by VlgVuboxStatus equality, so a status equal to the previous one
        // is not delivered again.
        return vuboxStatusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(cons);
    }

    public void performConnection(String serial, String pairingCode, String macAddress)
    {
        // A timeout of -1 means no timer is posted, and there is no callback.
        performConnection(serial, pairingCode, macAddress, -1, null);
    }

    public void performConnection(String serial, String pairingCode, String macAddress, int timeoutInMs, BluetoothConnectionCallback callback)
    {
        // Rejected input reaches the given callback at once as CODE_9999, and any attempt already
        // in progress keeps its own callback and timeout.

        if (currentStatus == BluetoothStatus.DISCONNECTED && !TextUtils.isEmpty(serial) && !TextUtils.isEmpty(pairingCode) && !TextUtils.isEmpty(macAddress)) {
            connectionCallback = callback;
            // A timeout of 0 still posts the timer; only negative values skip it. For example,
            // 15000 starts a 15 s timer, which updateStatus replaces with 20000 ms once the status
            // becomes CONNECTING or CONNECTED.
            if (timeoutInMs >= 0) {
                connectionHandler.postDelayed(connectionTimeoutRunnable, timeoutInMs);
            }

            // connect runs on a later turn of the main loop. If it returns false, the attempt ends
            // as CODE_9999 through fireConnectionResult.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!bluetoothCore.connect(serial, pairingCode, macAddress)) {
                    fireConnectionResult(VlgErrorsEnum.CODE_9999);
                }
            });
        } else if (callback != null) {
            callback.connectionFailure(VlgErrorsEnum.CODE_9999);
        }
    }

    public void destroyConnection()
    {
        bluetoothCore.disconnect();
    }

    public void refreshStatus()
    {
        // The checks run in order: adapter present, then fine location permission on API 23 and
        // later, then link state. The last branch only disconnects and sets no status itself.
        if (!bluetoothCore.isAdapterPresent())
        {
            updateStatus(BluetoothStatus.NOT_AVAILABLE);
        }
        else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (PackageManager.PERMISSION_GRANTED != androidx.core.content.ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)))
        {
            updateStatus(BluetoothStatus.MISSING_PERMISSION);
        }
        else
        {
            if (!bluetoothCore.isBluetoothEnabled() || !bluetoothCore.isConnected())
            {
                destroyConnection();
            }
        }
    }

    public boolean isLinkedToVubox()
    {
        return currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY);
    }

    public void enableBluetooth()
    {
        BluetoothAdapter adapter = bluetoothCore.bluetoothAdapter;
        // enable and disable are called only when an adapter exists and its state differs from the
        // one requested.
        if (adapter != null && !adapter.isEnabled())
        {
            bluetoothCore.bluetoothAdapter.enable();
        }
    }

    public void disableBluetooth()
    {
        BluetoothAdapter adapter = bluetoothCore.bluetoothAdapter;
        if (adapter != null && adapter.isEnabled())
        {
            bluetoothCore.bluetoothAdapter.disable();
        }
    }

    public VlgVuboxStatus getCurrentVuboxStatus()
    {
        return vlgVuboxStatus;
    }

    public BluetoothStatus getCurrentStatus()
    {
        return currentStatus;
    }



    @Override
    public void updateStatus(final BluetoothStatus newStatus)
    {
        newStatus.name();
        // Any status other than CONNECTED_AND_READY resets the device status and emits the empty
        // one. CONNECTED_AND_READY reports success, NOT_ENABLED and DISCONNECTED report CODE_9999,
        // and CONNECTING and CONNECTED re-arm the 20000 ms timeout. The link status is emitted
        // last, after the callback has run.
        currentStatus = newStatus;

        if (!isLinkedToVubox())
        {
            vlgVuboxStatus = new VlgVuboxStatus();
            vuboxStatusSubject.onNext(vlgVuboxStatus);
        }

        if (currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY)) {
            fireConnectionResult(VlgErrorsEnum.NO_ERROR);
        } else if (currentStatus.equals(BluetoothStatus.NOT_ENABLED) || currentStatus.equals(BluetoothStatus.DISCONNECTED)) {
            fireConnectionResult(VlgErrorsEnum.CODE_9999);
        } else if (currentStatus.equals(BluetoothStatus.CONNECTING) || currentStatus.equals(BluetoothStatus.CONNECTED)) {
            connectionHandler.removeCallbacks(connectionTimeoutRunnable);
            connectionHandler.postDelayed(connectionTimeoutRunnable, FINALIZE_CONNECTION_TIMEOUT);
        }

        bleStatusSubject.onNext(currentStatus);
    }

    @Override
    public void updateVuboxStatus(VlgVuboxStatus vuboxStatus)
    {
        // Device status updates are dropped unless the link is CONNECTED_AND_READY, so the empty
        // status set by updateStatus stays in place until then.
        if (!isLinkedToVubox())
        {
            return; // ignore status update
        }

        vuboxStatus.toString();
        vlgVuboxStatus = vuboxStatus;
        vuboxStatusSubject.onNext(vuboxStatus);
    }

    @Override
    public void triggerError(VlgErrorsEnum errorCode)
    {
        // Passes the code to the pending callback. Passing NO_ERROR would be reported as success.
        fireConnectionResult(errorCode);
    }

    public void requestStartTrip(final ActionCallback callback)
    {
        // Each trip request builds an action from the caller's callback and bluetoothCore, then
        // hands it to ActionDispatcher.perform.
        StartTripAction action = new StartTripAction(callback, bluetoothCore);
        ActionDispatcher.perform(action);
    }

    public void requestEndTrip(final ActionCallback callback)
    {
        EndTripAction action = new EndTripAction(callback, bluetoothCore);
        ActionDispatcher.perform(action);
    }

    public void requestPauseTrip(final ActionCallback callback)
    {
        PauseTripAction action = new PauseTripAction(callback, bluetoothCore);
        ActionDispatcher.perform(action);
    }

    public void requestResumeTrip(final ActionCallback callback)
    {
        ResumeTripAction action = new ResumeTripAction(callback, bluetoothCore);
        ActionDispatcher.perform(action);
    }

    /**
     * connectionSuccess is reached only when the status becomes CONNECTED_AND_READY.
     * connectionFailure carries the error code, CODE_9999 for rejected input, a failed connect, or
     * a disable or disconnect.
     */
    public interface BluetoothConnectionCallback {
        void connectionSuccess();
        void connectionFailure(VlgErrorsEnum errorCode);
    }
}
