/*
 * Shared base for the active-journey screens. It subscribes to journey, vehicle, Bluetooth and
 * state streams in onResume and disposes them in onPause, and subclasses supply the layout and
 * react through updateForJourney. Click handlers disable the action buttons, may first demand a
 * damage report, then call the SDK trip APIs; failure callbacks stop the pulsing animation and
 * re-enable the buttons. journeyId, currentState and expiryTimer are shared between the
 * subscriptions, the click handlers and the callbacks. A damage report opened with request code
 * 3216 comes back through onActivityResult, which repeats the pending start or end action.
 */
package com.melrivio.quanorex.journey;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.FeatureActivity;
import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.dialog.TripChecklistDialog;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.managers.StatesMgr;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.quanorex.sdk.utils.CommonUtil;
import com.melrivio.quanorex.views.CustomDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.AppContext;
import app.analytics.AnalyticsLogger;
import app.journey.BookingAlarmCallback;
import app.journey.BookingWarningCallback;
import app.journey.BleStartTripCallback;
import app.journey.BleResumeTripCallback;
import app.journey.CancelCallback;
import app.journey.ExtendIconBlinkTask;
import app.journey.JourneyLoadCallback;
import app.journey.TripEndCallback;
import app.journey.TripReportCallback;
import app.reporting.ReportService;
import app.ui.text.VehicleImageUrls;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Subclasses provide the inflated layout, the vehicle image view and the per-status visibility of
 * the buttons.
 */
public abstract class JourneyFragActive extends Fragment {

    @BindView(R.id.journey_start_view)
    public View startView;

    @BindView(R.id.journey_start_view_icon)
    public View startViewIcon;

    @BindView(R.id.journey_start_view_icon_progress)
    public View startViewIconProgress;

    @BindView(R.id.journey_pause_view)
    public View pauseView;

    @BindView(R.id.journey_pause_view_icon)
    public View pauseViewIcon;

    @BindView(R.id.journey_resume_view)
    public View resumeView;

    @BindView(R.id.journey_resume_view_icon)
    public View resumeViewIcon;

    @BindView(R.id.journey_end_view)
    public View endView;

    @BindView(R.id.journey_end_view_icon)
    public View endViewIcon;

    @BindView(R.id.journey_report_view)
    public View reportView;

    @BindView(R.id.journey_report_view_icon)
    public View reportViewIcon;

    @BindView(R.id.journey_cancel_view)
    public View cancelView;

    @BindView(R.id.journey_cancel_view_icon)
    public View cancelViewIcon;

    @BindView(R.id.journey_extend_view)
    public View extendView;

    @BindView(R.id.journey_extend_view_icon)
    public AppCompatImageView extendViewIcon;

    @BindView(R.id.journey_active_model_name)
    public TextView modelName;

    @BindView(R.id.journey_active_vehicle_plate)
    public TextView vehiclePlate;

    @BindView(R.id.journey_active_status)
    public TextView status;

    @BindView(R.id.journey_get_direction_view)
    public View getDirectionView;

    @BindView(R.id.ble_connected_indicator)
    public View bleConnectedIndicator;

    /**
     * The four Disposables are created in onResume and disposed together in onPause, so each
     * resume replaces them with fresh subscriptions.
     */
    public Disposable journeySubscription;

    public Disposable vehicleSubscription;

    public Disposable bluetoothSubscription;

    public Disposable stateSubscription;

    /**
     * Set from each non-empty journey update and passed to the start, pause, resume, end and
     * cancel calls; it stays null until the first such update arrives.
     */
    public String journeyId;

    /**
     * At most one timer exists per resume; onPause cancels and clears it so the next resume can
     * schedule a new one.
     */
    public Timer expiryTimer = null;

    /**
     * Reset to UNKNOWN on pause, on pause or resume failures and when the state stream repeats the
     * same value; the Bluetooth handler reads it.
     */
    public StatesMgr.StateEnum currentState = StatesMgr.StateEnum.UNKNOWN;

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops a blink task still waiting, and nulling the field lets the first
        // journey update after the next resume schedule again.
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
        CommonUtil.dispose(journeySubscription, vehicleSubscription, bluetoothSubscription, stateSubscription);
        currentState = StatesMgr.StateEnum.UNKNOWN;
    }

    public abstract void updateForJourney(VlgJourney journey);

    public abstract AppCompatImageView getVehicleView();

    @Override
    public void onResume() {
        super.onResume();

        // Feature flags are read on every resume, so visibility follows the current configuration.
        extendView.setVisibility(BuildConfigurationUtils.getConfiguration().getFeatures().getExtendBookingEnabled() ? View.VISIBLE : View.GONE);
        getDirectionView.setVisibility(BuildConfigurationUtils.getConfiguration().getFeatures().getGetDirectionsOnlyInTripEnabled() ? View.VISIBLE : View.GONE);

        journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(journey -> {
            // Empty journeys are ignored, leaving journeyId, the timer and the views as they were.
            if (journey.isEmpty()) {
                return;
            }

            journeyId = journey.getId();

            if (extendViewIcon != null) {
                // Example: an expiration 90 s ahead gives a delay of about 90000 ms; a null or
                // past expiration leaves 0, so the blink task runs at once.
                long expiryTimeMs = 0;
                if (journey.getBookingExpiration() != null && journey.getBookingExpiration().isAfterNow()) {
                    expiryTimeMs = journey.getBookingExpiration().getMillis() - System.currentTimeMillis();
                }
                // Only the first update after a resume schedules the task; later updates with
                // another expiration do not reschedule it.
                if (expiryTimer == null) {
                    expiryTimer = new Timer();
                    expiryTimer.schedule(new ExtendIconBlinkTask(this), expiryTimeMs);
                }
            }

            updateForJourney(journey);
        });

        vehicleSubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyVehicleUpdate(vehicle -> {
            if (vehicle.isEmpty()) {
                return;
            }

            ImageView imageView = getVehicleView();
            if (imageView != null) {
                // The model's icon URL is used as a format template, and the value from
                // VehicleImageUrls fills its placeholder.
                String vehicleIconUrl = String.format(vehicle.getModel().getIconUrl(), VehicleImageUrls.vehicleImageUrl(imageView.getContext(), false));
                // A 300 ms cross-fade is applied, and the same generic car drawable serves as both
                // the placeholder and the error image.
                DrawableCrossFadeFactory transitionFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(vehicleIconUrl);
                request.transition(DrawableTransitionOptions.with(transitionFactory));
                request.placeholder(R.drawable.img_general_car_hr).error(R.drawable.img_general_car_hr).into(imageView);
            }

            modelName.setText(vehicle.getModel().getName());
            vehiclePlate.setText(vehicle.getPlate());
        });

        bluetoothSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(status -> {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout when the link
            // is not ready.
            bleConnectedIndicator.setVisibility(status.equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY) ? View.VISIBLE : View.INVISIBLE);
            // When the link becomes ready while currentState has ordinal 6, the Bluetooth manager
            // is asked to resume the trip, and BleResumeTripCallback handles the result.
            if (status.equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY) && currentState.ordinal() == 6) {
                MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(new BleResumeTripCallback(this));
            }
        });

        stateSubscription = MelrivioSdkManager.States_Mgr.listenStateUpdate(state -> {
            // An update equal to currentState clears it back to UNKNOWN; any other state leaves it
            // unchanged.
            if (currentState.equals(state)) {
                currentState = StatesMgr.StateEnum.UNKNOWN;
            }
        });

        // Re-enables buttons that an earlier action may have left disabled before the pause.
        setButtonsEnabled(true);
    }

    /**
     * Posts to the main looper so that API and Bluetooth callbacks on any thread can call it; the
     * null checks cover buttons absent from a subclass layout.
     */
    public final void setButtonsEnabled(boolean enabled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (endViewIcon != null) {
                endViewIcon.setEnabled(enabled);
            }
            if (reportViewIcon != null) {
                reportViewIcon.setEnabled(enabled);
            }
            if (resumeViewIcon != null) {
                resumeViewIcon.setEnabled(enabled);
            }
            if (pauseViewIcon != null) {
                pauseViewIcon.setEnabled(enabled);
            }
            if (startViewIcon != null) {
                // The start icon is toggled only while fully opaque; the booked screen dims it to
                // 0.3 when the trip cannot start, so this never re-enables a dimmed icon.
                if (startViewIcon.getAlpha() == 1.0f) {
                    startViewIcon.setEnabled(enabled);
                }
            }
            if (cancelViewIcon != null) {
                cancelViewIcon.setEnabled(enabled);
            }
        });
    }

    @Optional
    @OnClick
    public void onStartClick() {
        // Buttons stay disabled until a dialog choice, a failure callback or the next resume
        // re-enables them, which blocks repeated taps.
        setButtonsEnabled(false);
        // When a report is mandatory before unlock and the "damage_report_completed" preference is
        // false, the report dialog takes the place of the start.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getBeforeUnlockMandatory()
                && !PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("damage_report_completed", false)) {
            showDamageReportDialog(false);
        } else {
            AnalyticsLogger.logEvent("StartTripAction");

            // The trip is started over Bluetooth only when a box is linked and the configuration
            // allows Bluetooth unlock; otherwise it is started through the API.
            if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox() && BuildConfigurationUtils.getConfiguration().getFeatures().getBluetooth().getCanUnlock()) {
                MelrivioSdkManager.Bluetooth_Mgr.requestStartTrip(new BleStartTripCallback(this));
            } else {
                startTrip();
            }
        }
    }

    @Optional
    @OnClick
    public void onEndClick() {
        setButtonsEnabled(false);
        // The same gate as start, but it uses the after-unlock mandatory flag.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getAfterUnlockMandatory()
                && !PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("damage_report_completed", false)) {
            showDamageReportDialog(true);
        } else {
            AnalyticsLogger.logEvent("EndTripAction");

            int iconId = R.drawable.icon_shutdown_black;
            String title = getString(R.string.Key_endtrip_confirm_title);
            String message = getString(R.string.Key_endtrip_confirm_message);
            String positiveButtonText = getString(R.string.General_confirm);
            String negativeButtonText = getString(R.string.General_cancel);
            CustomDialog.ButtonClickListener listener = buttonType -> {
                // ordinal 0 is the positive button, 1 the negative one
                int ordinal = buttonType.ordinal();
                // Confirm fetches the current booking with BookingAlarmCallback, pulses the end
                // view and ends the trip for journeyId; decline only re-enables the buttons.
                if (ordinal == 0) {
                    AnalyticsLogger.logEvent("ConfirmEndTripAction");
                    MelrivioSdkManager.Api_Mgr.getCurrentBookingRequest(new BookingAlarmCallback(this));
                    startFadeAnimation(endView);
                    MelrivioSdkManager.Api_Mgr.endTrip(journeyId, new TripEndCallback(this));
                } else if (ordinal == 1) {
                    setButtonsEnabled(true);
                    AnalyticsLogger.logEvent("CancelEndTripAction");
                }
            };
            Bundle bundle = new Bundle();
            bundle.putSerializable("icon_resource", iconId);
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("positive_button", positiveButtonText);
            bundle.putString("negative_button", negativeButtonText);
            bundle.putBoolean("is_cancellable", false);
            CustomDialog dialog = new CustomDialog();
            dialog.setArguments(bundle);
            dialog.buttonListener = listener;
            dialog.show(getActivity().getSupportFragmentManager(), "end_confirm_dialog");
        }
    }

    /**
     * Handles the cancel-booking confirmation in the same way as end trip: confirm pulses the
     * cancel view and cancels the booking, and decline re-enables the buttons.
     */
    public void onCancelBookingChoice(CustomDialog.ButtonType buttonType) {
        // ordinal 0 is the positive button, 1 the negative one
        int ordinal = buttonType.ordinal();
        if (ordinal == 0) {
            AnalyticsLogger.logEvent("ConfirmCancelAction");
            MelrivioSdkManager.Api_Mgr.getCurrentBookingRequest(new BookingWarningCallback(this));
            startFadeAnimation(cancelView);
            MelrivioSdkManager.Api_Mgr.cancelBooking(journeyId, new CancelCallback(this));
        } else if (ordinal == 1) {
            AnalyticsLogger.logEvent("CancelCancelAction");
            setButtonsEnabled(true);
        }
    }

    public final void startTrip() {
        // The start view pulses until a failure clears it.
        startFadeAnimation(startView);
        // Both coordinates are null when no location is available, and they are passed on as they
        // are.
        Double[] loc = getLocationCoords();
        MelrivioSdkManager.Api_Mgr.startTrip(journeyId, loc[0], loc[1], new ArrayList<>(), new ApiCallback<Void>() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                // UI work is skipped when the fragment no longer has a live activity, so the start
                // view stays animated in that case.
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    AppContext.showApiError(getContext(), getFragmentManager(), vlgErrorsEnum);
                    restoreViewAfterAnimation(JourneyFragActive.this, startView);
                }
            }

            @Override
            public void onSuccess(Void response) {
                // A successful start resets the damage-report-completed flag through AppContext.
                AppContext.setDamageReportCompleted(getContext(), false);
            }
        });
    }

    public final void pauseTrip() {
        Double[] loc = getLocationCoords();
        MelrivioSdkManager.Api_Mgr.pauseTrip(journeyId, loc[0], loc[1], new ApiCallback<Void>() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                // True only for error CODE_1250 while the journey reports the engine off; this
                // selects the unknown-reason message, and every other error shows the checklist
                // message.
                boolean engineOn = vlgErrorsEnum.equals(VlgErrorsEnum.CODE_1250) && !MelrivioSdkManager.Journey_Mgr.getJourney().isEngineOn();
                showPauseFailureDialog(JourneyFragActive.this, engineOn);
            }

            @Override
            public void onSuccess(Void response) {
                //do nothing
            }
        });
    }

    /**
     * Static, so callbacks that hold only the fragment can call it; it shows the dialog, posts
     * clearing of the pause view's animation together with re-enabling the buttons, and resets
     * currentState.
     */
    public static void showPauseFailureDialog(JourneyFragActive fragment, boolean unknownReason) {
        int titleId = R.string.Trip_pause_failure_title;
        int messageId = unknownReason ? R.string.Trip_pause_failure_unknown_message : R.string.Trip_pause_failure_checklist;
        int buttonTitleId = R.string.Trip_pause_failure_button;
        TripChecklistDialog.Builder builder = new TripChecklistDialog.Builder();
        builder.setTitleId(titleId);
        builder.setMessageId(messageId);
        builder.setPositiveId(buttonTitleId);
        builder.setCancelable(true);
        DialogFragment dlg = builder.build();
        AppContext.showDialog(fragment.getActivity(), dlg, "pause_trip_failure_dlg");
        View pauseTripView = fragment.pauseView;
        new Handler(Looper.getMainLooper()).post(() -> fragment.clearAnimationAndEnable(pauseTripView));
        fragment.currentState = StatesMgr.StateEnum.UNKNOWN;
    }

    public final void resumeTrip() {
        Double[] loc = getLocationCoords();
        MelrivioSdkManager.Api_Mgr.resumeTrip(journeyId, loc[0], loc[1], new ApiCallback<Void>() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                // On failure this works like startTrip and also resets currentState; on success
                // the journey is reloaded.
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    AppContext.showApiError(getContext(), getFragmentManager(), vlgErrorsEnum);
                    restoreViewAfterAnimation(JourneyFragActive.this, resumeView);
                    currentState = StatesMgr.StateEnum.UNKNOWN;
                }
            }

            @Override
            public void onSuccess(Void response) {
                refreshCurrentJourney(JourneyFragActive.this);
            }
        });
    }

    /**
     * Reloads the journey at the last known location; JourneyLoadCallback receives the result.
     */
    public static void refreshCurrentJourney(JourneyFragActive fragment) {
        Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        MelrivioSdkManager.Api_Mgr.getCurrentJourney(location.getLatitude(), location.getLongitude(), new JourneyLoadCallback(fragment));
    }

    /**
     * Loads fade_in_out on the main thread; the animation keeps running until
     * clearAnimationAndEnable clears it.
     */
    public final void startFadeAnimation(View view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_out);
            view.startAnimation(anim);
        });
    }

    public void clearAnimationAndEnable(View view) {
        view.clearAnimation();
        setButtonsEnabled(true);
    }

    /**
     * Returns {lat, lng}, with both null when the locator reports no location.
     */
    public final Double[] getLocationCoords() {
        Double lat = null;
        Double lng = null;
        if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
            Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        return new Double[] {lat, lng};
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3216 matches the request code used in openDamageReport; the result code and the data are
        // not read.
        switch (requestCode) {
            case 3216:
                handleTripAction();
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    /**
     * Replays start when the start view is visible, otherwise end when the end view is visible;
     * both go through the damage-report gate again, so the dialog reappears while the preference
     * is still false.
     */
    public final void handleTripAction() {
        if (getActivity() == null) {
            return;
        }
        if (startView != null && startView.getVisibility() == View.VISIBLE) {
            onStartClick();
        } else if (endView != null && endView.getVisibility() == View.VISIBLE) {
            onEndClick();
        }
    }

    public final void showDamageReportDialog(boolean isAfterUnlock) {
        // If either id is empty, the dialog is not shown and the buttons are re-enabled so the
        // screen is not left disabled.
        String vehicleId = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId();
        String bookingId = MelrivioSdkManager.Journey_Mgr.getJourney().getId();
        if (TextUtils.isEmpty(vehicleId) || TextUtils.isEmpty(bookingId)) {
            setButtonsEnabled(true);
            return;
        }
        String title = getString(R.string.Report_alertReportMandatory_title);
        String message = getString(R.string.Report_alertReportMandatory_message);
        String positiveButtonText = getString(R.string.Report_alertReportMandatory_showReportButton_title);
        String negativeButtonText = getString(R.string.Report_alertReportMandatory_noDamageButton_title);
        CustomDialog.ButtonClickListener listener = buttonType -> {
            // ordinal 0 is the positive button, 1 the negative one
            int ordinal = buttonType.ordinal();
            // Positive opens the report screen for a result; negative records a "no damages"
            // report right away.
            if (ordinal == 0) {
                openDamageReport(isAfterUnlock, false);
            } else if (ordinal == 1) {
                setButtonsEnabled(true);
                AnalyticsLogger.logCategorizedEvent("damage_report", "dr_no_damages_sent_from_mandatory_alert");
                Double lat = null;
                Double lng = null;
                // Location errors are swallowed, so the coordinates stay null and the report is
                // still created.
                try {
                    Location l = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                    lat = l.getLatitude();
                    lng = l.getLongitude();
                } catch (Exception ignore) {
                }
                // After unlock the report is filed as DURING_TRIP, otherwise as BEFORE_TRIP;
                // TripReportCallback handles the outcome.
                ReportService.getInstance().getOrCreateReport(bookingId, vehicleId,
                        isAfterUnlock ? VlgReport.TimeLineEnum.DURING_TRIP : VlgReport.TimeLineEnum.BEFORE_TRIP,
                        lat, lng, new TripReportCallback(this));
            }
        };
        Bundle bundle = new Bundle();
        bundle.putSerializable("icon_resource", null);
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("positive_button", positiveButtonText);
        bundle.putString("negative_button", negativeButtonText);
        bundle.putBoolean("is_cancellable", false);
        CustomDialog dialog = new CustomDialog();
        dialog.setArguments(bundle);
        dialog.buttonListener = listener;
        dialog.show(getActivity().getSupportFragmentManager(), "damage_report");
    }

    /**
     * When opened directly there is no result, so no action is replayed; from the mandatory alert
     * it is started for result 3216, so onActivityResult replays the pending start or end.
     */
    public final void openDamageReport(boolean isAfterUnlock, boolean shouldOpenDirectly) {
        String userId = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin();
        String vehicleId = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId();
        String bookingId = MelrivioSdkManager.Journey_Mgr.getJourney().getId();
        // If any id is empty, the screen is not opened and the buttons are re-enabled.
        if (TextUtils.isEmpty(vehicleId) || TextUtils.isEmpty(bookingId) || TextUtils.isEmpty(userId)) {
            setButtonsEnabled(true);
            return;
        }
        if (shouldOpenDirectly) {
            AnalyticsLogger.logCategorizedEvent("damage_report", "dr_opened_from_top_bar");
        } else {
            AnalyticsLogger.logCategorizedEvent("damage_report", "dr_opened_from_mandatory_alert");
        }
        Intent intent = new Intent(getActivity(), FeatureActivity.class);
        // The feature type value is the same 3216 used as the request code below.
        intent.putExtra("feature_type", 3216);
        intent.putExtra("feature_is_in_trip", isAfterUnlock);
        intent.putExtra("vehicle_id", vehicleId);
        intent.putExtra("booking_id", bookingId);
        intent.putExtra("user_id", userId);
        if (shouldOpenDirectly) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 3216);
        }
    }

    /**
     * Static helper that posts clearing of the animation and re-enabling of the buttons to the
     * main thread, for the failure callbacks.
     */
    public static void restoreViewAfterAnimation(JourneyFragActive fragment, View view) {
        new Handler(Looper.getMainLooper()).post(() -> fragment.clearAnimationAndEnable(view));
    }
}
