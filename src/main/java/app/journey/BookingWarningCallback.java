/*
 * Behaves like BookingAlarmCallback. A successful result, which must be a VlgBooking, reschedules
 * the expiration warning alarm for that booking's id through the fragment's context. Failures are
 * ignored.
 */
package app.journey;

import com.melrivio.quanorex.journey.JourneyFragActive;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.utils.AlarmBroadcastReceiver;

public class BookingWarningCallback implements ApiCallback {
    public final JourneyFragActive fragment;

    public BookingWarningCallback(JourneyFragActive actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public void onSuccess(Object result) {
        VlgBooking book = ((VlgBooking) result);
        AlarmBroadcastReceiver.rescheduleBookingWarning(fragment.getContext(), book.getId(), "AlarmBroadcastReceiver.booking_expiration_warning");
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {

    }
}
