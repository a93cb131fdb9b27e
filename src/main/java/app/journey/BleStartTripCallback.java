/*
 * Result handler for a Bluetooth trip-start action on a JourneyFragActive. On failure it calls
 * fragment.startTrip(). The fragment must still be attached then, because getActivity() is read
 * first.
 */
package app.journey;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.journey.JourneyFragActive;

import app.util.AppContext;

public class BleStartTripCallback implements ActionCallback {
    public final JourneyFragActive fragment;

    public BleStartTripCallback(JourneyFragActive actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onSuccess(Object data) {
        // A successful lock clears the damage-report-completed flag.
        AppContext.setDamageReportCompleted(fragment.getContext(), false);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        fragment.getActivity().getString(error.getMessageResource());
        fragment.startTrip();
    }
}
