/*
 * Routes every BLE action through one static slot, current, so that only one action waits for a
 * reply at a time. perform checks the link state, then the slot, before execute runs, and reset
 * cancels whatever is still waiting.
 */
package app.ble.action;

import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

public class ActionDispatcher {

    /**
     * Not cleared when an action finishes, so a finished action stays here with waiting false
     * until the next perform or reset.
     */
    public static BaseAction current;

    /**
     * Rejections go through fail, which also unregisters the listener the action registered in its
     * constructor.
     */
    public static void perform(BaseAction action) {
        action.getClass().getSimpleName();

        // A PairAction is allowed as soon as the link reports CONNECTED; any action, pairing
        // included, is allowed once isLinkedToVubox is true.
        if ((action instanceof PairAction
                && BluetoothMgr.getInstance().getCurrentStatus() == BluetoothMgr.BluetoothStatus.CONNECTED)
                || BluetoothMgr.getInstance().isLinkedToVubox()) {
            // The rejected action fails with CODE_2003 and current keeps pointing at the busy
            // action.
            if (current != null && current.waiting) {
                action.fail(VlgErrorsEnum.CODE_2003);
                return;
            }
            current = action;
            action.execute();
        } else {
            action.fail(VlgErrorsEnum.CODE_2004);
        }
    }

    public static void reset() {
        if (current != null && current.waiting) {
            current.cancel();
        }

        current = null;
    }

}
