/*
 * Success refreshes the fragment's current journey, and failure calls fragment.resumeTrip(). On
 * failure the fragment must still be attached, because getActivity() is dereferenced first.
 */
package app.journey;

import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.journey.JourneyFragActive;

public class BleResumeTripCallback implements ActionCallback {
    public final JourneyFragActive fragment;

    public BleResumeTripCallback(JourneyFragActive actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onSuccess(Object data) {
        JourneyFragActive.refreshCurrentJourney(fragment);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        fragment.getActivity().getString(error.getMessageResource());
        fragment.resumeTrip();
    }
}
