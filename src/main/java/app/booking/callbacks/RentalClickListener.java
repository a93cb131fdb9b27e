/*
 * Handles a click on one available rental in the booking creation list. It logs an analytics event
 * and packs the fragment's search dates, their zone ids and the rental's station, service and
 * model ids into a Bundle. It then replaces the main container with a summary fragment built from
 * that bundle and puts the change on the back stack.
 */
package app.booking.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.booking.BookingCreateAdapter;
import com.melrivio.quanorex.booking.BookingCreateFrag;
import com.melrivio.quanorex.booking.BookingCreateSummaryFrag;
import com.melrivio.quanorex.sdk.model.vlg.VlgAvailableRental;

import app.analytics.AnalyticsLogger;

public class RentalClickListener implements View.OnClickListener {
    public final BookingCreateAdapter.StationRentalItem owner;
    public final BookingCreateAdapter.ModelViewHolder holder;
    public final VlgAvailableRental rental;
    public final int position;

    public RentalClickListener(BookingCreateAdapter.StationRentalItem owner, BookingCreateAdapter.ModelViewHolder holder, int position, VlgAvailableRental rental) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.rental = rental;
    }

    @Override
    public void onClick(View view) {
        BookingCreateAdapter.BookingCreateCallback callback = owner.adapter.callback;
        // The adapter's callback is cast to BookingCreateFrag, so any other callback type throws
        // ClassCastException here.
        BookingCreateFrag fragment = (BookingCreateFrag) callback;
        AnalyticsLogger.logEvent("SelectingCarAction");
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_date", fragment.startDate);
        bundle.putSerializable("end_date", fragment.endDate);
        // The zone ids are stored as plain strings next to the serialized dates; startDate and
        // endDate must be non-null or getZone() throws.
        bundle.putString("start_time_zone", fragment.startDate.getZone().getID());
        bundle.putString("end_time_zone", fragment.endDate.getZone().getID());
        bundle.putString("station_id", rental.getStation().getId());
        bundle.putString("service_id", rental.getServiceId());
        bundle.putInt("model_id", rental.getModel().getId());
        // Navigation happens only when the host is MainActivity; otherwise, including a detached
        // fragment whose getActivity() returns null, the click only logs the event.
        if (fragment.getActivity() instanceof MainActivity) {
            FragmentManager fragmentManager = ((MainActivity) fragment.getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // fade in / fade out, no pop animations
            transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out, 0, 0);
            transaction.replace(R.id.main_container, new BookingCreateSummaryFrag(bundle));
            // A back-stack entry with no name lets the back button return to the rental list.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
