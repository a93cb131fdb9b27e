/*
 * Binds JourneyFragEmpty's views, each of them required, and wires the booking button. A tap logs
 * an analytics event. If the host is a MainActivity, the tap then switches navigation to the
 * booking-creation destination; under any other host it does nothing beyond the log.
 */
package com.melrivio.quanorex.journey;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;

import app.analytics.AnalyticsLogger;

public class JourneyFragEmpty_ViewBinding implements Unbinder {

  public View emptyBookingBtnView;

  public JourneyFragEmpty_ViewBinding(final JourneyFragEmpty target, View source) {

    target.journeyEmptyText = Utils.findRequiredViewAsType(source, R.id.journey_empty_text, "field 'journeyEmptyText'", TextView.class);
    target.journeyLoginText = Utils.findRequiredViewAsType(source, R.id.journey_login_text, "field 'journeyLoginText'", TextView.class);
    target.journeyNoKeyText = Utils.findRequiredViewAsType(source, R.id.journey_no_key_text, "field 'journeyNoKeyText'", TextView.class);
    // findRequiredView checks that the button is there and castView checks its type, so a missing
    // or mistyped button throws during binding.
    target.emptyBookingBtn = Utils.castView(Utils.findRequiredView(source, R.id.journey_empty_booking_btn, "field 'emptyBookingBtn' and method 'onEmptyBookClick'"), R.id.journey_empty_booking_btn, "field 'emptyBookingBtn'", AppCompatButton.class);
    this.emptyBookingBtnView = target.emptyBookingBtn;
    // The button is required, so its listener is set without a null check, unlike the optional
    // icons of the active screen.
    this.emptyBookingBtnView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        AnalyticsLogger.logEvent("GoBookingCreateAction");
        if (target.getActivity() instanceof MainActivity) {
          ((MainActivity) target.getActivity()).selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_CREATE);
        }
      }
    });
    target.keyPageIcon = Utils.findRequiredViewAsType(source, R.id.viewIcon, "field 'keyPageIcon'", AppCompatImageView.class);
  }

  /**
   * Nothing is released here; the listener and the bound fields stay set.
   */
  @Override
  public void unbind() {
  }
}
