/*
 * Receives a journey load result and casts a success value to VlgJourney. Neither outcome changes
 * any state.
 */
package app.journey;

import com.melrivio.quanorex.journey.JourneyFragActive;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;

public class JourneyLoadCallback implements ApiCallback {

    public JourneyLoadCallback(JourneyFragActive fragment) {
    }

    @Override
    public void onSuccess(Object result) {
        VlgJourney journey = (VlgJourney) result;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
    }
}
