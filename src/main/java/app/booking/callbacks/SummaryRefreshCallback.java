package app.booking.callbacks;

import com.melrivio.quanorex.booking.BookingCreateSummaryFrag;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

/**
 * Refresh callback that creates the booking once the refresh is done, whatever its result
 */
public class SummaryRefreshCallback implements ApiCallback<Void> {
    public final BookingCreateSummaryFrag fragment;

    /**
     * @param fragment parent fragment
     */
    public SummaryRefreshCallback(BookingCreateSummaryFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
        fragment.createBooking();
    }

    @Override
    public void onSuccess(Void aVoid) {
        fragment.createBooking();
    }
}
