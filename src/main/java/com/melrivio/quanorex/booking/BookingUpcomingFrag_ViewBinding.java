/*
 * Connects a booking-list fragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and attaches a debounced click handler to the empty-state
 * button. unbind reverses all of this. The fields are only usable after the constructor has run,
 * and unbind works only once: a second call finds target already cleared and throws.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.views.EmptyRecyclerView;

import app.analytics.AnalyticsLogger;

public class BookingUpcomingFrag_ViewBinding implements Unbinder {
    public BookingUpcomingFrag target;
    /**
     * The button is kept here as well as in the fragment so that unbind can still detach its
     * listener after the fragment's field has been nulled.
     */
    public View emptyButtonView;

    public BookingUpcomingFrag_ViewBinding(BookingUpcomingFrag frag, View view) {
        this.target = frag;
        frag.bookingListView = Utils.findRequiredViewAsType(view, R.id.booking_upcoming_list, "field 'bookingListView'", EmptyRecyclerView.class);
        frag.bookingListEmptyView = Utils.findRequiredView(view, R.id.booking_list_empty, "field 'bookingListEmptyView'");
        frag.bookingEmptyText = Utils.findRequiredViewAsType(view, R.id.booking_upcoming_empty_text, "field 'bookingEmptyText'", TextView.class);
        frag.bookingUpcomingLoginText = Utils.findRequiredViewAsType(view, R.id.booking_upcoming_login_text, "field 'bookingUpcomingLoginText'", TextView.class);
        // One view serves as both a field and a click source, so it is looked up once here and
        // then cast to its button type on the next line.
        View emptyButton = Utils.findRequiredView(view, R.id.booking_upcoming_empty_btn, "field 'bookingUpcomingEmptyBtn' and method 'onLetsDriveClick'");
        frag.bookingUpcomingEmptyBtn = Utils.castView(emptyButton, R.id.booking_upcoming_empty_btn, "field 'bookingUpcomingEmptyBtn'", AppCompatButton.class);
        emptyButtonView = emptyButton;
        emptyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AnalyticsLogger.logEvent("GoBookingCreateAction");
                // Navigation to booking creation happens only when the host activity is a
                // MainActivity. In any other host the click is only logged.
                if (frag.getActivity() instanceof MainActivity) {
                    ((MainActivity) frag.getActivity()).selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_CREATE);
                }
            }
        });
    }

    @Override
    public void unbind() {
        BookingUpcomingFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookingListView = null;
        target.bookingListEmptyView = null;
        target.bookingEmptyText = null;
        target.bookingUpcomingLoginText = null;
        target.bookingUpcomingEmptyBtn = null;

        // Clearing the listener drops the anonymous handler, which holds the fragment captured by
        // the constructor.
        emptyButtonView.setOnClickListener(null);
        emptyButtonView = null;
    }
}
