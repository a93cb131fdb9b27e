/*
 * Handles the reply to the end-date update. On success it shows a confirmation toast, moves the
 * booking's expiration warning to the new end, then refreshes bookings in MainActivity or finishes
 * any other host, and finally resets the controller. On failure, CODE_1302 leads to the
 * call-center dialog and any other error offers a retry.
 */
package app.booking.extend;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Notifications;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.utils.AlarmBroadcastReceiver;

import io.reactivex.functions.Action;

public class BookingUpdateCallback implements ApiCallback {

    public final BookingExtendController controller;

    public BookingUpdateCallback(BookingExtendController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object o) {
        final VlgBooking booking = (VlgBooking)o;

        // Show quick confirmation
        final int offsetY = controller.activity.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height);
        final LayoutInflater inflater = (LayoutInflater) controller.activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.extend_booking_succes_toast, null);
        Toast toast = new Toast(controller.activity.getBaseContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, offsetY);
        toast.show();

        // Reschedule booking warnings
        final Notifications not = BuildConfigurationUtils.getConfiguration().getNotifications();

        // Clears the existing warning for this booking and schedules a new one. The warning time
        // is the new end minus the configured delay in seconds; for example, an end of 18:00 with
        // a delay of 900 gives 17:45.
        AlarmBroadcastReceiver.rescheduleBookingWarning(controller.activity.getApplicationContext(), booking.getId(), "AlarmBroadcastReceiver.booking_expiration_warning");
        long warningDate = booking.getEndDate().minusSeconds(not.getBookingExpirationWarning().getDelay()).getMillis();

        AlarmBroadcastReceiver.scheduleBookingWarning(controller.activity.getApplicationContext(), booking.getId(), warningDate, "AlarmBroadcastReceiver.booking_expiration_warning");

        Activity activity = controller.activity;
        // MainActivity stays open and reloads its bookings to show the new end, while any other
        // host activity is closed.
        if (activity instanceof MainActivity) {
            MelrivioSdkManager.Booking_Mgr_SB.fetchBookings();
        } else {
            activity.finish();
        }
        // reset comes last because every step above reads controller.activity.
        controller.reset();
    }

    @Override
    public void onFailure(VlgErrorsEnum updateErrorCode) {
        if (updateErrorCode.equals(VlgErrorsEnum.CODE_1302)) {
            String dialogMessage = controller.activity.getString(R.string.ExtendBooking_extendPopUp_call_error_message);
            controller.showCallCenterDialog(dialogMessage);
        } else {
            // Retry reruns the possible-extension check rather than the update, so the user goes
            // through the offer and calendar again.
            BookingExtendController.showRetryDialog(controller, new Action() {
                @Override
                public void run() {
                    BookingExtendController.retryExtensionCheck(controller);
                }
            });
        }
    }
}
