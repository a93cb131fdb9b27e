package app.ble;

import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.ble.model.VlgVuboxStatus;

/**
 * Callback used to dispatch Bluetooth Mgr status updates.
 */
public interface BluetoothListener {

    /**
     * This method is called when Bluetooth status has changed
     * @param status New Bluetooth status
     */
    void updateStatus(BluetoothMgr.BluetoothStatus status);

    /**
     * This method is called when VuBox status updates are received
     * @param status New VuBox status
     */
    void updateVuboxStatus(VlgVuboxStatus status);

    /**
     * This method is called when any action triggers an error condition
     * @param errorsEnum an error enum
     */
    void triggerError(VlgErrorsEnum errorsEnum);
}
