/*
 * Connects the three views of a plain upcoming-booking row to the holder's fields and clears them
 * again. The constructor looks up each layout id under the given root view and stores the typed
 * view on the holder, and unbind drops those references.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class BookingUpcomingAdapter$BookingViewHolder_ViewBinding implements Unbinder {
    public BookingUpcomingAdapter.BookingViewHolder target;

    public BookingUpcomingAdapter$BookingViewHolder_ViewBinding(BookingUpcomingAdapter.BookingViewHolder holder, View source) {
        this.target = holder;
        holder.modelPic = Utils.findRequiredViewAsType(source, R.id.booking_model_pic, "field 'modelPic'", AppCompatImageView.class);
        holder.modelName = Utils.findRequiredViewAsType(source, R.id.booking_model_name, "field 'modelName'", TextView.class);
        holder.bookFromToAtIn = Utils.findRequiredViewAsType(source, R.id.booking_upcoming_from_to_at, "field 'bookFromToAtIn'", TextView.class);
    }

    @Override
    public void unbind() {
        BookingUpcomingAdapter.BookingViewHolder target = this.target;
        // Clearing target before the fields makes unbind single-use: a second call finds null and
        // throws, so a repeated unbind is reported rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modelPic = null;
        target.modelName = null;
        target.bookFromToAtIn = null;
    }
}
