/*
 * Receives the available rentals for the booking creation fragment, and both outcomes hide the
 * loading indicator. On failure, the adapter loses all sections and the fragment's available
 * station ids are cleared. On success, the rentals are stored, passed to the adapter with the
 * selected station id, and the station ids are rebuilt from each rental's station.
 */
package app.booking.callbacks;

import com.melrivio.quanorex.booking.BookingCreateAdapter;
import com.melrivio.quanorex.booking.BookingCreateFrag;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgAvailableRental;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import java.util.List;

public class RentalsLoadCallback implements ApiCallback<List<VlgAvailableRental>> {
    public final BookingCreateFrag fragment;

    public RentalsLoadCallback(BookingCreateFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum exception) {
        fragment.showLoading(false);
        BookingCreateAdapter adapter = fragment.adapter;
        adapter.removeAllSections();
        adapter.notifyDataSetChanged();
        // Clearing the ids keeps stations from an earlier load from still counting as available.
        fragment.availableStationIds.clear();
    }

    @Override
    public void onSuccess(List<VlgAvailableRental> rentals) {
        fragment.showLoading(false);

        fragment.availableRentals = rentals;
        fragment.adapter.setRentals(fragment.availableRentals, fragment.selectedStationId);

        // The ids are cleared before refilling, so only this load's stations remain; a station
        // with several rentals is added once per rental unless the collection drops duplicates.
        fragment.availableStationIds.clear();
        for (VlgAvailableRental rental : fragment.availableRentals) {
            fragment.availableStationIds.add(rental.getStation().getId());
        }
    }
}
