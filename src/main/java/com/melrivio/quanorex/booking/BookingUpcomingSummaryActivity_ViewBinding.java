/*
 * Binds the summary activity's views by id into its public fields and attaches debounced click
 * handlers to three icon views: directions, cancel and extend. Each handler reads
 * summaryActivity.booking when it is clicked, so the activity must have loaded its booking first.
 * The cancel handler opens a confirmation dialog that reports its button back to
 * handleCancelDialogResult. The extend handler starts BookingExtendController, whose calendar
 * result returns through the activity's onActivityResult. unbind clears the fields and listeners,
 * and it throws if it is called twice.
 */
package com.melrivio.quanorex.booking;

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
import com.melrivio.quanorex.views.CustomDialog;

import app.analytics.AnalyticsLogger;
import app.booking.extend.BookingExtendController;
import app.ui.text.DateTimeUtils;

import app.util.BundleUtil;
import app.util.AppContext;

public class BookingUpcomingSummaryActivity_ViewBinding implements Unbinder {
    public BookingUpcomingSummaryActivity target;
    public View directionIconView;
    public View cancelIconView;
    public View extendIconView;

    public BookingUpcomingSummaryActivity_ViewBinding(BookingUpcomingSummaryActivity summaryActivity, View view) {
        target = summaryActivity;
        summaryActivity.modelPic = Utils.findRequiredViewAsType(view, R.id.book_summary_model_pic, "field 'modelPic'", AppCompatImageView.class);
        summaryActivity.modelInfo = Utils.findRequiredViewAsType(view, R.id.summary_model_info, "field 'modelInfo'", TextView.class);
        summaryActivity.modelName = Utils.findRequiredViewAsType(view, R.id.summary_model_name, "field 'modelName'", TextView.class);
        summaryActivity.status = Utils.findRequiredViewAsType(view, R.id.summary_status, "field 'status'", TextView.class);
        summaryActivity.textNextView = Utils.findRequiredView(view, R.id.summary_next_text_view, "field 'textNextView'");
        summaryActivity.cancelView = Utils.findRequiredView(view, R.id.summary_cancel_booking_view, "field 'cancelView'");
        summaryActivity.getDirectionView = Utils.findRequiredView(view, R.id.summary_get_direction_view, "field 'getDirectionView'");
        summaryActivity.extendView = Utils.findRequiredView(view, R.id.summary_extend_view, "field 'extendView'");

        // The click targets are separate icon views, not the containers stored above. They are
        // kept in this class's own fields so that unbind can remove their listeners.
        View view_1 = Utils.findRequiredView(view, R.id.summary_get_direction_view_icon, "method 'onGetDirectionClick'");
        directionIconView = view_1;
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Show the directions to this booking
                AnalyticsLogger.logEvent("DirectionAction");
                // The destination is the latitude and longitude of the booking's station, read
                // when the user clicks.
                AppContext.openDirections(summaryActivity, new LatLng(summaryActivity.booking
                        .getStation()
                        .getLat(), summaryActivity.booking
                        .getStation()
                        .getLon())
                );
            }
        });

        view_1 = Utils.findRequiredView(view, R.id.summary_cancel_booking_view_icon, "method 'onCancelClick'");
        cancelIconView = view_1;
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A modal appears confirming the user's decision
                AnalyticsLogger.logEvent("CancelBookingAction");
                FragmentManager fm = summaryActivity.getSupportFragmentManager();
                String title = summaryActivity.getString(R.string.MyBookings_cancelBooking_confirm_title);
                String message = summaryActivity.getString(R.string.MyBookings_cancelBooking_confirm_message);
                String positiveButton = summaryActivity.getString(R.string.General_confirm);
                String negativeButton = summaryActivity.getString(R.string.General_cancel);
                Integer iconResource = R.drawable.icon_shutdown_black;
                // The lambda captures the activity, so the dialog's button result is routed to
                // handleCancelDialogResult.
                CustomDialog.ButtonClickListener resultListener = result -> summaryActivity.handleCancelDialogResult(result);
                // The arguments are built in steps: newBundle takes the icon and title, then the
                // message and positive label are added, and newDialog receives the negative label
                // and the cancellable flag.
                Bundle bundle = BundleUtil.newBundle("icon_resource", iconResource, "title", title);
                bundle.putString("message", message);
                bundle.putString("positive_button", positiveButton);
                CustomDialog cancelDialog = BundleUtil.newDialog(bundle, "negative_button", negativeButton, "is_cancellable", true);
                cancelDialog.setArguments(bundle);
                // The listener is assigned as a field rather than placed in the bundle, because a
                // lambda cannot be stored in a Bundle.
                cancelDialog.buttonListener = resultListener;
                cancelDialog.show(fm, "cancel_confirm_dialog");
            }
        });

        view_1 = Utils.findRequiredView(view, R.id.summary_extend_view_icon, "method 'onExtendClick'");
        extendIconView = view_1;
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Start and end dates are converted to the booking city's time zone before being
                // passed to the controller, the same conversion that the multi-city info text
                // uses.
                BookingExtendController
                        .instance
                        .start(summaryActivity,
                                summaryActivity.booking.getId(),
                                summaryActivity.booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(summaryActivity.booking.getCity().getId())),
                                summaryActivity.booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(summaryActivity.booking.getCity().getId())));
            }
        });
    }

    @Override
    public void unbind() {
        BookingUpcomingSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modelPic = null;
        target.modelInfo = null;
        target.modelName = null;
        target.status = null;
        target.textNextView = null;
        target.cancelView = null;
        target.getDirectionView = null;
        target.extendView = null;

        // Each listener is removed before its reference is nulled, so the views no longer hold
        // handlers that capture the activity.
        directionIconView.setOnClickListener(null);
        directionIconView = null;
        cancelIconView.setOnClickListener(null);
        cancelIconView = null;
        extendIconView.setOnClickListener(null);
        extendIconView = null;
    }
}
