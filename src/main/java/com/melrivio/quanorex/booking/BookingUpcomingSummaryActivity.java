/*
 * Shows the summary of one upcoming booking. Its id comes from the launching intent's "booking_id"
 * extra and the booking itself is looked up through the SDK booking manager. onCreate binds the
 * views, shows or hides feature-gated actions, and loads the vehicle image while holding the enter
 * transition until the image arrives or fails. It then fills the info text, model name and status.
 * The booking field set there is also read by the click handlers in the view-binding class, so it
 * must be set before any click. Cancel confirmations come back through handleCancelDialogResult,
 * and extend calendar results come back through onActivityResult.
 */
package com.melrivio.quanorex.booking;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.RootActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingStatusEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;
import com.melrivio.quanorex.views.CustomDialog;

import app.analytics.AnalyticsLogger;
import app.booking.callbacks.CancelSummaryCallback;
import app.booking.extend.BookingExtendController;
import app.ui.text.DateTimeUtils;
import app.ui.text.VehicleImageUrls;

import app.util.AppContext;

public class BookingUpcomingSummaryActivity extends RootActivity {

    // View references
    @BindView(R.id.book_summary_model_pic)
    public AppCompatImageView modelPic;
    @BindView(R.id.summary_model_info)
    public TextView modelInfo;
    @BindView(R.id.summary_model_name)
    public TextView modelName;
    @BindView(R.id.summary_status)
    public TextView status;
    @BindView(R.id.summary_next_text_view)
    public View textNextView;
    @BindView(R.id.summary_cancel_booking_view)
    public View cancelView;
    @BindView(R.id.summary_get_direction_view)
    public View getDirectionView;
    @BindView(R.id.summary_extend_view)
    public View extendView;

    // Booking shown on this screen
    public VlgBooking booking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_upcoming_summary);
        ButterKnife.bind(this);
        // The extend action is shown only when the extend-booking feature flag is on. Otherwise it
        // is set to GONE and takes no layout space.
        extendView.setVisibility(BuildConfigurationUtils.getConfiguration()
                .getFeatures()
                .getExtendBookingEnabled() ? View.VISIBLE : View.GONE);
        // This is the inverse of the extend rule: the directions action is removed when the
        // configuration limits directions to in-trip use.
        getDirectionView.setVisibility(BuildConfigurationUtils.getConfiguration()
                .getFeatures()
                .getGetDirectionsOnlyInTripEnabled() ? View.GONE : View.VISIBLE);
        // Postponing keeps the shared-element enter animation of modelPic from starting before its
        // image is ready. Both Glide listener callbacks below restart it, so neither a failed nor
        // a successful load leaves the screen waiting.
        supportPostponeEnterTransition();
        // Get booking ID out of extras
        Bundle extras = getIntent().getExtras();
        String bookingId = extras.getString("booking_id");
        // And access booking model
        booking = MelrivioSdkManager.Booking_Mgr_SB.findBooking(bookingId);

        // Load the model image
        String vehicleImageUrlTemplate = booking.getVehicleModel().getIconUrl();
        // The model icon URL is a format template, and the value from VehicleImageUrls is
        // substituted into it.
        String vehicleImageUrl = String.format(vehicleImageUrlTemplate, VehicleImageUrls.vehicleImageUrl(modelPic.getContext(), false));
        // The cross-fade from the placeholder to the loaded image lasts 300 ms.
        DrawableCrossFadeFactory fadeOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestBuilder<Drawable> request = Glide.with(modelPic.getContext()).load(vehicleImageUrl);
        request.transition(DrawableTransitionOptions.with(fadeOptions));
        request
                .placeholder(R.drawable.img_general_car_hr)
                .error(R.drawable.img_general_car_hr)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        supportStartPostponedEnterTransition();
                        // Returning false lets Glide continue its normal handling, so the error
                        // drawable is still shown after the transition restarts.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        supportStartPostponedEnterTransition();
                        return false;
                    }
                })
                .into(modelPic);

        // profileName stays null when no profile of the current user matches the booking's profile
        // id. A null value later selects the text variants without a business name.
        String profileName = null;
        VlgUserProfile userProfile = AppContext.findProfile(MelrivioSdkManager.Api_Mgr.getCurrentUser(), booking.getProfileId());
        if (userProfile != null) {
            // When the configuration hides company names, a fixed placeholder string is shown
            // instead of the profile's entity name.
            if (BuildConfigurationUtils.getConfiguration().getUi().getProfiles().shouldHideCompanyName()) {
                profileName = getString(R.string.BookingSummary_InfoBusiness_namePlaceholder);
            } else {
                profileName = userProfile.getEntityName();
            }
        }
        // With more than one city, the text includes the city name and the dates are printed in
        // the booking city's time zone. With one city, or with none since a size of 0 also fails
        // this test, the dates use the current zone and no city is shown. For example, 2 cities
        // selects the InfoWithCity strings and 1 city selects the Info strings.
        if (MelrivioSdkManager.Cities_Mgr.getCities().size() > 1) {
            // The business name is added only when the B2B feature is off and a profile name was
            // found. With B2B on, the plain variant is used even if a profile matched.
            if (!BuildConfigurationUtils.getConfiguration().getFeatures().getB2bEnabled() && profileName != null) {
                modelInfo.setText(AppContext.formatSpannable(this,
                        getString(R.string.BookingSummary_InfoWithCity_WithBusiness),
                        DateTimeUtils.getSearchDatesFormatter(this).print(booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                        DateTimeUtils.getSearchDatesFormatter(this).print(booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                        booking.getStation().getName(),
                        booking.getCity().getName(),
                        profileName));
            } else {
                modelInfo.setText(AppContext.formatSpannable(
                        this,
                        getString(R.string.BookingSummary_InfoWithCity),
                        new String[]{DateTimeUtils.getSearchDatesFormatter(this).print(booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                DateTimeUtils.getSearchDatesFormatter(this).print(booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                booking.getStation().getName(),
                                booking.getCity().getName()})
                );
            }
        } else {
            if (!BuildConfigurationUtils.getConfiguration().getFeatures().getB2bEnabled() && profileName != null) {
                modelInfo.setText(AppContext.formatSpannable(this,
                        getString(R.string.BookingSummary_Info_WithBusiness),
                        DateTimeUtils.getSearchDatesFormatter(this).print(booking.getStartDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                        DateTimeUtils.getSearchDatesFormatter(this).print(booking.getEndDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                        booking.getStation().getName(),
                        profileName));
            } else {
                modelInfo.setText(AppContext.formatSpannable(
                        this,
                        getString(R.string.BookingSummary_Info),
                        new String[]{DateTimeUtils.getSearchDatesFormatter(this).print(booking.getStartDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                DateTimeUtils.getSearchDatesFormatter(this).print(booking.getEndDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                booking.getStation().getName()})
                );
            }
        }


        modelName.setText(booking.getVehicleModel().getName());

        // Only CONFIRMED shows the confirmed text and hides both the next-step text and the cancel
        // action. Every other status is displayed as pending, and the user can cancel it.
        if (booking.getStatus().equals(VlgBookingStatusEnum.CONFIRMED)) {
            status.setText(getString(R.string.Booking_status_confirmed));
            textNextView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        } else {
            status.setText(getString(R.string.Booking_status_pending));
            textNextView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        }

        // This names modelPic for the shared-element enter transition that was postponed above.
        ViewCompat.setTransitionName(modelPic, "upcoming_booking_model_icon_transition");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.supportFinishAfterTransition();
    }

    /**
     * Called by the cancel dialog's button listener. POSITIVE logs the event and asks the SDK to
     * cancel the booking, with CancelSummaryCallback holding this activity for the outcome.
     * NEGATIVE only logs. Any other button type does nothing.
     */
    public void handleCancelDialogResult(CustomDialog.ButtonType response) {
        switch (response) {
            case POSITIVE: {
                // Tell the booking service to delete this booking
                AnalyticsLogger.logEvent("ConfirmCancelAction");
                MelrivioSdkManager.Api_Mgr.cancelScheduledBooking(booking.getId(),
                        new CancelSummaryCallback(BookingUpcomingSummaryActivity.this));
            }
            break;

            case NEGATIVE: {
                AnalyticsLogger.logEvent("CancelCancelAction");
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the extend calendar request
            case 3259: {
                // The calendar result is handed to the controller singleton that the extend click
                // started. Other request codes get only the superclass handling.
                BookingExtendController.instance.onCalendarResult(resultCode, data);
            }
            break;
        }
    }
}
