/*
 * Binds the booking summary fragment's views by id and attaches the book button's handler, which
 * either sends an anonymous user to sign in or starts the booking. For a signed-in user, the
 * handler first disables the book button and the terms switch so that further taps are ignored. It
 * then either accepts the selected city's terms of use through the API, with
 * SummaryRefreshCallback receiving the reply, or calls createBooking directly. The binding keeps
 * the fragment in a field so that unbind can clear every bound view and detach the listener
 * exactly once.
 */
package com.melrivio.quanorex.booking;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.account.AccountSignInActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;

import app.analytics.AnalyticsLogger;
import app.booking.callbacks.SummaryRefreshCallback;

public class BookingCreateSummaryFrag_ViewBinding implements Unbinder {
    public View bookButtonView;
    /**
     * Set by the constructor and nulled by unbind, so a null value means unbind has already run.
     */
    private BookingCreateSummaryFrag target;

    public BookingCreateSummaryFrag_ViewBinding(final BookingCreateSummaryFrag target, View source) {
        this.target = target;
        View view;
        target.mapSnapshot = Utils.findRequiredViewAsType(source, R.id.summary_map_snapshot, "field 'mapSnapshot'", AppCompatImageView.class);
        target.mapSnapshotMarker = Utils.findRequiredViewAsType(source, R.id.summary_map_snapshot_marker, "field 'mapSnapshotMarker'", AppCompatImageView.class);
        target.modelPic = Utils.findRequiredViewAsType(source, R.id.book_summary_model_pic, "field 'modelPic'", AppCompatImageView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        target.modelName = Utils.findRequiredViewAsType(source, R.id.summary_model_name, "field 'modelName'", TextView.class);
        // The handler reads termsOfUseSwitch and termsOfUseLayout, which are bound further down.
        // This works because the handler only runs on a click, after the constructor has finished.
        view = Utils.findRequiredView(source, R.id.summary_create_booking_btn, "field 'bookButton' and method 'onCreateBookingClick'");
        target.bookButton = Utils.castView(view, R.id.summary_create_booking_btn, "field 'bookButton'", AppCompatButton.class);
        bookButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // For anonymous users only the event is logged and sign-in opens; the button and
                // the switch stay enabled.
                if (!MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                    AnalyticsLogger.logEvent("BookingCreateLoginAction");
                    target.startActivity(new Intent(target.getActivity(), AccountSignInActivity.class));
                } else {
                    // Both controls are disabled before either request path starts, and the
                    // handler itself never re-enables them.
                    target.bookButton.setEnabled(false);
                    target.bookButton.setClickable(false);
                    target.termsOfUseSwitch.setEnabled(false);
                    target.termsOfUseSwitch.setClickable(false);
                    AnalyticsLogger.logEvent("BookingCreateBookCarAction");
                    // Terms of use shown: accept them before booking
                    if (target.termsOfUseLayout.getVisibility() == View.VISIBLE) {
                        // The city id is read from Cities_Mgr at click time rather than taken from
                        // the fragment.
                        MelrivioSdkManager.Api_Mgr.acceptCityTermsOfUse(MelrivioSdkManager.Cities_Mgr.getSelectedCityId(),
                                new SummaryRefreshCallback(target));
                    } else {
                        // The terms layout is hidden, so no acceptance is needed and booking
                        // starts at once.
                        target.createBooking();
                    }
                }
            }
        });
        target.stationAddress = Utils.findRequiredViewAsType(source, R.id.summary_station_address, "field 'stationAddress'", TextView.class);
        target.stationDistance = Utils.findRequiredViewAsType(source, R.id.summary_station_distance, "field 'stationDistance'", TextView.class);
        target.stationDistanceView = Utils.findRequiredView(source, R.id.summary_station_distance_view, "field 'stationDistanceView'");
        target.termsOfUseLayout = Utils.findRequiredView(source, R.id.terms_selector_layout, "field 'termsOfUseLayout'");
        target.termsOfUseSwitch = Utils.findRequiredViewAsType(source, R.id.terms_of_use_switch, "field 'termsOfUseSwitch'", SwitchCompat.class);
        target.summaryTermsOfUseText = Utils.findRequiredViewAsType(source, R.id.summary_terms_of_use_text, "field 'summaryTermsOfUseText'", TextView.class);
        target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", ImageView.class);
        target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", TextView.class);
        target.mProfileArrow = Utils.findRequiredViewAsType(source, R.id.profile_arrow, "field 'mProfileArrow'", ImageView.class);
        target.mProfileSelectorLayout = Utils.findRequiredViewAsType(source, R.id.profile_selector_layout, "field 'mProfileSelectorLayout'", LinearLayout.class);
        target.timeZoneStart = Utils.findRequiredViewAsType(source, R.id.tvTimeZoneStart, "field 'timeZoneStart'", TextView.class);
        target.timeZoneEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeZoneEnd, "field 'timeZoneEnd'", TextView.class);
    }

    /**
     * Clears the bound views on the target and detaches the click listener.
     */
    @Override
    public void unbind() {
        BookingCreateSummaryFrag target = this.target;
        // A second call to unbind returns here because the first call nulled target.
        if (target == null) {
            return;
        }
        // Cleared first, so that a re-entrant or repeated call stops at the null check above.
        this.target = null;
        target.mapSnapshot = null;
        target.mapSnapshotMarker = null;
        target.modelPic = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.modelName = null;
        target.bookButton = null;
        target.stationAddress = null;
        target.stationDistance = null;
        target.stationDistanceView = null;
        target.termsOfUseLayout = null;
        target.termsOfUseSwitch = null;
        target.summaryTermsOfUseText = null;
        target.mProfileIcon = null;
        target.mProfileName = null;
        target.mProfileArrow = null;
        target.mProfileSelectorLayout = null;
        target.timeZoneStart = null;
        target.timeZoneEnd = null;
        // bookButtonView is the only view given a listener in the constructor, so it is the only
        // one whose listener is detached.
        if (bookButtonView != null) {
            bookButtonView.setOnClickListener(null);
            bookButtonView = null;
        }
    }
}
