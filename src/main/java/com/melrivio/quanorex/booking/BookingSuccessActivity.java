/*
 * Shows the confirmation screen after a booking is made, built entirely from the launching
 * intent's extras. Station and model are looked up by id through the SDK managers. The dates are
 * shown in the booking's own time zones, and the car image is loaded with Glide. Price and
 * warnings appear only when the configuration and extras call for them. The screen also starts a
 * bookings refresh whose result it ignores.
 */
package com.melrivio.quanorex.booking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;

import app.ui.text.DateTimeUtils;
import app.ui.text.VehicleImageUrls;

import app.util.AppContext;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

public class BookingSuccessActivity extends RootActivity {
    @BindView(R.id.btnDismiss)
    public Button btnDismiss;
    @BindView(R.id.tvModelName)
    public TextView tvModelName;
    @BindView(R.id.tvPlateNumber)
    public TextView tvPlateNumber;
    @BindView(R.id.ivCar)
    public ImageView ivCar;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvStartDate)
    public TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    public TextView tvEndDate;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvWarnings)
    public TextView tvWarnings;
    @BindView(R.id.layoutWarnings)
    public LinearLayout layoutWarnings;
    @BindView(R.id.tvTimeZoneStart)
    public TextView timeZoneStart;
    @BindView(R.id.tvTimeZoneEnd)
    public TextView timeZoneEnd;
    @BindView(R.id.textView6)
    public TextView tvPriceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_success);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Expects the extras `station_id` (string), `model_id` (int), `profile_id`, `start_date`,
        // `end_date`, `start_time_zone`, `end_time_zone` and, optionally, `warnings`.
        VlgStation station = MelrivioSdkManager.Station_Mgr_SB.findStation(extras.getString("station_id"));
        VlgVehicleModel model = MelrivioSdkManager.VehicleModel_Mgr_SB.findModel(extras.getInt("model_id"));
        String profileId = extras.getString("profile_id");

        DateTime searchStartDate = (DateTime) extras.getSerializable("start_date");
        DateTime searchEndDate = (DateTime) extras.getSerializable("end_date");
        DateTimeZone startTimeZone = DateTimeZone.forID(extras.getString("start_time_zone"));
        DateTimeZone endTimeZone = DateTimeZone.forID(extras.getString("end_time_zone"));

        // `withZoneRetainFields` keeps the wall-clock fields and swaps only the zone. A 10:00 UTC
        // value given `Europe/Paris` becomes 10:00 Paris time, whereas `withZone` would convert it
        // to 11:00 or 12:00.
        searchStartDate = searchStartDate.withZoneRetainFields(startTimeZone);
        searchEndDate = searchEndDate.withZoneRetainFields(endTimeZone);

        String imgUrl = model.getIconUrl();
        // The model's icon URL is a format template; `String.format` inserts the value from
        // `vehicleImageUrl` into it.
        imgUrl = String.format(imgUrl, VehicleImageUrls.vehicleImageUrl(ivCar.getContext(), false));

        // A 300 ms cross-fade in which the previous drawable fades out while the new one fades in.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(imgUrl)
                .transition(DrawableTransitionOptions.with(crossFadeFactory))
                .error(R.drawable.img_general_car_hr);
        // Replaces any listener set before this one.
        requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Both success and failure resume the postponed enter transition, so the
                        // animation never waits forever on the image. Returning false lets Glide
                        // still place the loaded or error drawable into `ivCar`.
                        supportStartPostponedEnterTransition();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        supportStartPostponedEnterTransition();
                        return false;
                    }
                });
        requestBuilder.into(ivCar);

        DateTimeFormatter fmt = DateTimeUtils.getSearchDatesFormatter(this);
        String startDate = fmt.print(searchStartDate);
        String endDate = fmt.print(searchEndDate);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);

        tvModelName.setText(model.getName());
        tvAddress.setText(station.getAddress());

        // Price and its caption are hidden only when business pricing is disabled and `profile_id`
        // matches a profile of the current user. In every other case the model's price at this
        // station is formatted into the placeholder string.
        if (!BuildConfigurationUtils.getConfiguration().getUi().getPricing().isPricingEnabledForBusiness() && AppContext.findProfile(MelrivioSdkManager.Api_Mgr.getCurrentUser(), profileId) != null) {
            tvPrice.setVisibility(View.GONE);
            tvPriceInfo.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPriceInfo.setVisibility(View.VISIBLE);
            tvPrice.setText(String.format(getString(R.string.BookingCreate_success_price_placeholder), MelrivioSdkManager.VehicleModel_Mgr_SB.getModelPrice(model.getId(), station.getId())));
        }

        btnDismiss.setOnClickListener(v -> {
            finish();
        });

        String warnings = extras.getString("warnings");
        // `isEmpty` treats null and "" alike, so a missing `warnings` extra hides the whole
        // warnings block.
        if (TextUtils.isEmpty(warnings)) {
            layoutWarnings.setVisibility(View.GONE);
        } else {
            tvWarnings.setText(warnings);
            layoutWarnings.setVisibility(View.VISIBLE);
        }

        // Refreshes the bookings; the result is not used here.
        MelrivioSdkManager.Api_Mgr.getMyBookings(new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(VlgErrorsEnum reason) {
            }
        });

        // Each label keeps its layout text and gets the zone id appended, for example "Start"
        // becomes "Start (Europe/Paris)". The text is appended even when the configuration hides
        // the label.
        timeZoneStart.setVisibility(BuildConfigurationUtils.getConfiguration().getUi().getTimeZoneLabelEnabled() ? View.VISIBLE : View.GONE);
        timeZoneStart.setText(timeZoneStart.getText() + " (" + searchStartDate.getZone().getID() + ")");
        timeZoneEnd.setVisibility(BuildConfigurationUtils.getConfiguration().getUi().getTimeZoneLabelEnabled() ? View.VISIBLE : View.GONE);
        timeZoneEnd.setText(timeZoneEnd.getText() + " (" + searchEndDate.getZone().getID() + ")");
    }
}
