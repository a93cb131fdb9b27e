/*
 * Handles the result of cancelling a booking from the summary screen. A failure shows a short
 * error toast and keeps the activity open. A success sets RESULT_OK with an empty intent and
 * finishes the activity, so an activity that started it for a result can react.
 */
package app.booking.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.melrivio.quanorex.booking.BookingUpcomingSummaryActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

/**
 * Callback used to manage behavior on booking cancel
 */

public class CancelSummaryCallback implements ApiCallback<Void> {
    public final BookingUpcomingSummaryActivity activity;

    public CancelSummaryCallback(BookingUpcomingSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
        activity.getString(vlgErrorsEnum.getMessageResource());
        Toast.makeText(activity, "Error while canceling the booking", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Void aVoid) {
        Intent returnIntent = new Intent();
        // The result has to be set before finish() for the caller to receive it.
        activity.setResult(activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
