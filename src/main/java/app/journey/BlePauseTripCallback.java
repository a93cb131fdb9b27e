/*
 * Handles the result of a Bluetooth pause action for a JourneyFragActive. Success does nothing. On
 * failure, the four listed error codes show the pause-failure dialog, and any other error calls
 * fragment.pauseTrip(). Failure handling needs the fragment attached, because getActivity() is
 * dereferenced first.
 */
package app.journey;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.journey.JourneyFragActive;

/**
 * Callback executed after BLE trip action
 */
public class BlePauseTripCallback implements ActionCallback {
    public final JourneyFragActive fragment;

    public BlePauseTripCallback(JourneyFragActive actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        fragment.getActivity().getString(error.getMessageResource());
        if (error.equals(VlgErrorsEnum.CODE_2251) || error.equals(VlgErrorsEnum.CODE_2252) || error.equals(VlgErrorsEnum.CODE_2253) || error.equals(VlgErrorsEnum.CODE_2254)) {
            JourneyFragActive.showPauseFailureDialog(this.fragment, false);
        } else {
            fragment.pauseTrip();
        }
    }
}
