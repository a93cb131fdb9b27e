/*
 * Binds the active-journey views onto a JourneyFragActive and wires each action button's click
 * handler. The three text fields and the direction view are required. Every other view is looked
 * up with findViewById and gets a listener only if the layout contains it, so layouts that leave
 * out some actions still bind. Pause and resume record the expected state, then pick between the
 * vehicle box over Bluetooth and the API. Cancel first asks for confirmation in a dialog.
 */
package com.melrivio.quanorex.journey;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.managers.StatesMgr;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.views.CustomDialog;

import app.util.AppContext;
import app.util.BundleUtil;
import app.analytics.AnalyticsLogger;
import app.journey.BlePauseTripCallback;
import app.journey.BleResumeTripCallback;
import app.booking.extend.BookingFetchCallback;
import app.booking.extend.BookingExtendController;

public class JourneyFragActive_ViewBinding implements Unbinder {

  /**
   * Icons that got a click listener are kept on the binding as well; each stays null when its
   * layout lacks that icon.
   */
  public View cancelViewIcon;
  public View directionIcon;
  public View endViewIcon;
  public View extendViewIcon;
  public View pauseViewIcon;
  public View reportViewIcon;
  public View resumeViewIcon;
  public View startViewIcon;

  public JourneyFragActive_ViewBinding(final JourneyFragActive target, View source) {

    // A required lookup throws when the view is missing or has another type, while the
    // findViewById calls below just leave the field null.
    target.modelName = Utils.findRequiredViewAsType(source, R.id.journey_active_model_name, "field 'modelName'", TextView.class);
    target.vehiclePlate = Utils.findRequiredViewAsType(source, R.id.journey_active_vehicle_plate, "field 'vehiclePlate'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.journey_active_status, "field 'status'", TextView.class);

    target.cancelView = source.findViewById(R.id.journey_cancel_view);
    target.cancelViewIcon = source.findViewById(R.id.journey_cancel_view_icon);
    if (target.cancelViewIcon != null) {
      this.cancelViewIcon = target.cancelViewIcon;
      target.cancelViewIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          // The fragment's buttons are disabled before the dialog opens; whichever option is
          // chosen goes to onCancelBookingChoice.
          target.setButtonsEnabled(false);
          AnalyticsLogger.logEvent("CancelBookingAction");
          FragmentManager fragmentManager = target.getActivity().getSupportFragmentManager();
          String title = target.getString(R.string.MyBookings_cancelBooking_confirm_title);
          String message = target.getString(R.string.MyBookings_cancelBooking_confirm_message);
          String positiveButton = target.getString(R.string.General_confirm);
          String negativeButton = target.getString(R.string.General_cancel);
          Integer iconResource = R.drawable.icon_shutdown_black;
          CustomDialog.ButtonClickListener resultListener = result -> target.onCancelBookingChoice(result);
          // The dialog arguments come together in steps: newBundle takes the icon and title,
          // putString adds the message and positive label, and newDialog gets the negative label
          // and a false is_cancellable flag.
          Bundle bundle = BundleUtil.newBundle("icon_resource", iconResource, "title", title);
          bundle.putString("message", message);
          bundle.putString("positive_button", positiveButton);
          CustomDialog dialog = BundleUtil.newDialog(bundle, "negative_button", negativeButton, "is_cancellable", false);
          // setArguments applies this bundle to the dialog that newDialog returned.
          dialog.setArguments(bundle);
          dialog.buttonListener = resultListener;
          // Choosing an option reaches onCancelBookingChoice through resultListener.
          dialog.show(fragmentManager, "cancel_confirm_dialog");
        }
      });
    }

    target.startView = source.findViewById(R.id.journey_start_view);
    target.startViewIcon = source.findViewById(R.id.journey_start_view_icon);
    if (target.startViewIcon != null) {
      this.startViewIcon = target.startViewIcon;
      target.startViewIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          // Start and end hand off wholly to the fragment, with no analytics event or button
          // disabling here.
          target.onStartClick();
        }
      });
    }

    // The start action's progress indicator is optional and gets no listener.
    target.startViewIconProgress = source.findViewById(R.id.journey_start_view_icon_progress);

    target.pauseView = source.findViewById(R.id.journey_pause_view);
    target.pauseViewIcon = source.findViewById(R.id.journey_pause_view_icon);
    if (target.pauseViewIcon != null) {
      this.pauseViewIcon = target.pauseViewIcon;
      target.pauseViewIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          // Buttons are disabled and ON_STOP_OVER is recorded as currentState before either
          // request is sent, so both paths start from the same state.
          target.setButtonsEnabled(false);
          AnalyticsLogger.logEvent("PauseTripAction");
          target.startFadeAnimation(target.pauseView);
          target.currentState = StatesMgr.StateEnum.ON_STOP_OVER;
          // Pause through the vehicle box when linked, otherwise through the API.
          if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox()) {
            MelrivioSdkManager.Bluetooth_Mgr.requestPauseTrip(new BlePauseTripCallback(target));
          } else {
            target.pauseTrip();
          }
        }
      });
    }

    target.resumeView = source.findViewById(R.id.journey_resume_view);
    target.resumeViewIcon = source.findViewById(R.id.journey_resume_view_icon);
    if (target.resumeViewIcon != null) {
      this.resumeViewIcon = target.resumeViewIcon;
      target.resumeViewIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          // This mirrors pause: IN_TRIP is recorded before either the Bluetooth request or
          // resumeTrip runs.
          target.setButtonsEnabled(false);
          AnalyticsLogger.logEvent("ResumeTripAction");
          target.startFadeAnimation(target.resumeView);
          target.currentState = StatesMgr.StateEnum.IN_TRIP;
          // Resume through the vehicle box when linked, otherwise through the API.
          if (MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox()) {
            MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(new BleResumeTripCallback(target));
          } else {
            target.resumeTrip();
          }
        }
      });
    }

    target.endView = source.findViewById(R.id.journey_end_view);
    target.endViewIcon = source.findViewById(R.id.journey_end_view_icon);
    if (target.endViewIcon != null) {
      this.endViewIcon = target.endViewIcon;
      target.endViewIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.onEndClick();
        }
      });
    }

    target.extendView = source.findViewById(R.id.journey_extend_view);
    // Unlike the other icons, this one is cast to AppCompatImageView: a view of another type
    // throws, while a missing one leaves the field null and skips the listener.
    target.extendViewIcon = Utils.castView(source.findViewById(R.id.journey_extend_view_icon), R.id.journey_extend_view_icon, "field 'extendViewIcon'", AppCompatImageView.class);
    if (target.extendViewIcon != null) {
      this.extendViewIcon = target.extendViewIcon;
      target.extendViewIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          // The host must be a MainActivity, because this cast runs on every tap, even when the
          // flag below blocks the request.
          BookingExtendController controller = BookingExtendController.instance;
          MainActivity activity = (MainActivity) target.getActivity();
          // Only one current booking request at a time.
          if (!BookingExtendController.extendInProgress) {
            // extendInProgress is static, so it is shared by all instances; this handler sets it
            // but never clears it, and taps do nothing while it is true.
            BookingExtendController.extendInProgress = true;
            controller.activity = activity;
            MelrivioSdkManager.Api_Mgr.getCurrentBookingRequest(new BookingFetchCallback(controller));
          }
        }
      });
    }

    // The direction view is required, and its icon is wired further down.
    target.getDirectionView = Utils.findRequiredView(source, R.id.journey_get_direction_view, "field 'getDirectionView'");
    target.reportView = source.findViewById(R.id.journey_report_view);
    target.reportViewIcon = source.findViewById(R.id.journey_report_view_icon);
    if (target.reportViewIcon != null) {
      this.reportViewIcon = target.reportViewIcon;
      target.reportViewIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.setButtonsEnabled(false);
          AnalyticsLogger.logEvent("DamageReportAction");
          // The first argument is true only when the last status is IN_TRIP or ON_STOP_OVER and
          // false for any other state; the second is always true.
          target.openDamageReport(MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP)
                  || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER),
                  true);
        }
      });
    }

    // The Bluetooth indicator is optional and is only bound, with no listener.
    target.bleConnectedIndicator = source.findViewById(R.id.ble_connected_indicator);

    // The direction icon is kept only on the binding; the fragment gets no field for it.
    this.directionIcon = source.findViewById(R.id.journey_get_direction_view_icon);
    if (this.directionIcon != null) {
      this.directionIcon.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          AnalyticsLogger.logEvent("DirectionAction");
          VlgJourneyVehicle journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
          // For an empty journey vehicle the tap only logs the event. Otherwise the vehicle's
          // latitude and longitude are turned into doubles for the LatLng passed to
          // openDirections.
          if (!journeyVehicle.isEmpty()) {
            AppContext.openDirections(target.getActivity(),
                    new LatLng(journeyVehicle.getLat().doubleValue(), journeyVehicle.getLon().doubleValue()));
          }
        }
      });
    }
  }

  /**
   * Nothing is released here, so listeners and the fragment's view fields stay set after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
