/*
 * Handles the result of cancelling a booking from the upcoming-bookings fragment. A failure shows
 * a short error toast. A success drops the first entry of the fragment's adapter list, redraws the
 * list and reschedules the booking warning alarm for the booking id given at construction.
 */
package app.booking.callbacks;

import android.widget.Toast;

import com.melrivio.quanorex.booking.BookingUpcomingAdapter;
import com.melrivio.quanorex.booking.BookingUpcomingFrag;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.utils.AlarmBroadcastReceiver;

/**
 * Callback used to manage behavior on booking cancel
 */

public class CancelBookingCallback implements ApiCallback<Void> {
    public final BookingUpcomingFrag fragment;
    public final String bookingId;

    public CancelBookingCallback(BookingUpcomingFrag fragment, String bookingId) {
        this.fragment = fragment;
        this.bookingId = bookingId;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
        fragment.getString(vlgErrorsEnum.getMessageResource());
        Toast.makeText(fragment.getContext(), "Error while canceling the booking", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Void aVoid) {
        BookingUpcomingAdapter adapter = fragment.adapter;
        // The size check keeps remove(0) from throwing on an empty list, and notifyDataSetChanged
        // then redraws the whole list.
        if (adapter.bookings.size() > 0) {
            adapter.bookings.remove(0);
            adapter.notifyDataSetChanged();
        }
        // Runs even when the list was already empty, passing this callback's booking id and a
        // fixed key string.
        AlarmBroadcastReceiver.rescheduleBookingWarning(fragment.getContext(), bookingId, "AlarmBroadcastReceiver.booking_expiration_warning");
    }
}
