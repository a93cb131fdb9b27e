/*
 * Receives a fetched booking, rebuilds the controller's bookingWindow from it and reruns the
 * possible-extension check. On failure, CODE_1311 opens the phone screen and ends the flow, and
 * any other error offers a retry.
 */
package app.booking.extend;

import android.content.Intent;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.views.PhoneActivity;

import app.analytics.AnalyticsLogger;
import app.ui.text.DateTimeUtils;

import io.reactivex.functions.Action;

public class BookingFetchCallback implements ApiCallback {

    public final BookingExtendController controller;

    public BookingFetchCallback(BookingExtendController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object o) {
        final VlgBooking booking = (VlgBooking)o;
        // Replaces any window left by start, so newEndDate and extendMaxDate go back to null.
        // Start and end are converted to DateTimeUtils.resolveCurrentZone().
        controller.bookingWindow = controller.new BookingWindow(
                booking.getId(), booking.getStartDate().toDateTime(DateTimeUtils.resolveCurrentZone()), booking.getEndDate().toDateTime(DateTimeUtils.resolveCurrentZone()));
        controller.checkPossibleExtension();
    }

    @Override
    public void onFailure(VlgErrorsEnum fetchErrorCode) {
        if (fetchErrorCode.equals(VlgErrorsEnum.CODE_1311)) {
            AnalyticsLogger.logEvent("EditAction");
            Intent intent = new Intent(controller.activity, PhoneActivity.class);
            controller.activity.startActivity(intent);
            controller.reset();
        } else {
            // Retry reruns checkPossibleExtension with whatever window the controller holds, not
            // this fetch.
            BookingExtendController.showRetryDialog(controller, new Action() {
                @Override
                public void run() {
                    BookingExtendController.retryExtensionCheck(controller);
                }
            });
        }
    }
}
