/*
 * Shows the controls of an active journey that is paused at a stop. onCreateView inflates the
 * layout and binds its views. updateForJourney then shows or hides the resume, end and
 * damage-report actions. These actions live in fields shared with JourneyFragActive, and they
 * exist only after binding, so updateForJourney must run after onCreateView.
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

public class JourneyFragActiveOnStopOver extends JourneyFragActive {

    @BindView(R.id.journey_active_model_pic)
    public AppCompatImageView vehicleView;

    @Override
    public void updateForJourney(VlgJourney journey) {

        // Nothing changes for an empty journey or any other status, so each action keeps whatever
        // visibility it had before.
        if ((!journey.isEmpty()) && journey.getStatus().equals(VlgJourney.JourneyStatus.ON_STOP_OVER)) {
            resumeView.setVisibility(journey.getCanResumeTrip() ? View.VISIBLE : View.GONE);
            endView.setVisibility(journey.getCanEndTrip() ? View.VISIBLE : View.GONE);

            // Display the report damage action based on the app configuration.
            reportView.setVisibility(
                    BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getAfterUnlockEnabled() ? View.VISIBLE : View.GONE
            );
        }
    }

    @Override
    public AppCompatImageView getVehicleView() {
        // Returns the vehicle picture bound from this layout, which stays null until onCreateView
        // has bound it.
        return vehicleView;
    }

    /*
    Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout.
        View view = inflater.inflate(R.layout.fragment_journey_active_on_stop_over, container, false);
        // Runs JourneyFragActiveOnStopOver_ViewBinding, which fills vehicleView and the shared
        // action views and wires their click handlers.
        ButterKnife.bind(this, view);

        return view;
    }
}
