/*
 * Booked-but-not-started screen: it inflates its layout and binds the views, and on ON_BOOK
 * updates it shows cancel, dims or enables start, and sets the ready status from the journey's
 * permissions.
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

public class JourneyFragActiveOnBook extends JourneyFragActive {

    @BindView(R.id.journey_active_model_pic)
    public AppCompatImageView vehicleView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_journey_active_on_book, container, false);
        ButterKnife.bind(this, view);
        // Report visibility is set once at creation from the before-unlock flag, not on each
        // update as in the in-trip screen.
        reportView.setVisibility(BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getBeforeUnlockEnabled() ? View.VISIBLE : View.GONE);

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
        // Updates with any other status are ignored.
        if (journey.isEmpty() || !journey.getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)) {
            return;
        }

        cancelView.setVisibility(journey.getCanCancelBooking() ? View.VISIBLE : View.GONE);

        // When start is not allowed the icon is dimmed to 0.3, disabled and covered by the
        // progress view; setButtonsEnabled skips it until the alpha returns to 1.
        if (journey.getCanStartTrip()) {
            startViewIcon.setAlpha(1f);
            startViewIcon.setEnabled(true);
            startViewIconProgress.setVisibility(View.GONE);
        } else {
            startViewIcon.setAlpha(0.3f);
            startViewIcon.setEnabled(false);
            startViewIconProgress.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the status line's space, and the text is cleared when the trip cannot
        // start.
        status.setVisibility(journey.getCanStartTrip() ? View.VISIBLE : View.INVISIBLE);
        status.setText(journey.getCanStartTrip() ? getString(R.string.Key_status_ready) : "");
    }
}
