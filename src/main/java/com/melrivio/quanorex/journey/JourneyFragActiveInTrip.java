/*
 * In-trip screen: it inflates its own layout, binds the views, and on each IN_TRIP journey update
 * shows pause and end according to the journey's permissions, and report according to the
 * after-unlock damage-report flag.
 */
package com.melrivio.quanorex.journey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;

public class JourneyFragActiveInTrip extends JourneyFragActive {

    @BindView(R.id.journey_active_model_pic)
    public AppCompatImageView vehicleView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_journey_active_in_trip, container, false);
        // Binding here fills the base-class views before onResume touches them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public AppCompatImageView getVehicleView() {
        return vehicleView;
    }

    @Override
    public void updateForJourney(VlgJourney journey) {
        // Updates with any other status are ignored, so the buttons keep their last state.
        if (journey.isEmpty() || !journey.getStatus().equals(VlgJourney.JourneyStatus.IN_TRIP)) {
            return;
        }

        pauseView.setVisibility(journey.getCanPauseTrip() ? View.VISIBLE : View.GONE);
        endView.setVisibility(journey.getCanEndTrip() ? View.VISIBLE : View.GONE);
        // Report visibility is evaluated again on every update from the after-unlock enabled flag.
        reportView.setVisibility(BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getAfterUnlockEnabled() ? View.VISIBLE : View.GONE);
    }
}
