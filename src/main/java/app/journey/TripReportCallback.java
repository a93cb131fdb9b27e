package app.journey;

import com.melrivio.quanorex.journey.JourneyFragActive;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import app.util.AppContext;

public class TripReportCallback implements ApiCallback {
    public final JourneyFragActive fragment;

    public TripReportCallback(JourneyFragActive actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // handleTripAction runs whether or not the report succeeds. Only success marks the damage
        // report as completed.
        this.fragment.handleTripAction();
    }

    @Override
    public void onSuccess(Object result) {
        AppContext.setDamageReportCompleted(fragment.getContext(), true);
        this.fragment.handleTripAction();
    }
}
