/*
 * Connects the eleven views of the detailed first upcoming-booking row to the holder's fields and
 * clears them again. The constructor resolves each layout id under the given root view. The model
 * picture, model name, date text and registration plate are fetched with their concrete types. The
 * next label, the cancel, directions and extend containers and their icons are kept as plain View.
 * unbind nulls the same eleven fields, so the holder no longer points at the row's views.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class BookingUpcomingAdapter$FirstBookingViewHolder_ViewBinding implements Unbinder {
    public BookingUpcomingAdapter.FirstBookingViewHolder target;

    public BookingUpcomingAdapter$FirstBookingViewHolder_ViewBinding(BookingUpcomingAdapter.FirstBookingViewHolder holder, View source) {
        this.target = holder;
        holder.modelPic = Utils.findRequiredViewAsType(source, R.id.booking_model_pic, "field 'modelPic'", AppCompatImageView.class);
        holder.modelName = Utils.findRequiredViewAsType(source, R.id.booking_model_name, "field 'modelName'", TextView.class);
        holder.bookFromToAtIn = Utils.findRequiredViewAsType(source, R.id.booking_upcoming_from_to_at, "field 'bookFromToAtIn'", TextView.class);
        // These seven lookups take no type argument, so they stay plain View. The adapter only
        // toggles their visibility or attaches click listeners to them.
        holder.textNextView = Utils.findRequiredView(source, R.id.booking_upcoming_next_text_view, "field 'textNextView'");
        holder.cancelView = Utils.findRequiredView(source, R.id.booking_upcoming_cancel_view, "field 'cancelView'");
        holder.cancelBtn = Utils.findRequiredView(source, R.id.booking_upcoming_cancel_view_icon, "field 'cancelBtn'");
        holder.getDirectionView = Utils.findRequiredView(source, R.id.get_direction_view, "field 'getDirectionView'");
        holder.getDirectionBtn = Utils.findRequiredView(source, R.id.get_direction_view_icon, "field 'getDirectionBtn'");
        holder.extendView = Utils.findRequiredView(source, R.id.booking_upcoming_extend_view, "field 'extendView'");
        holder.extendBtn = Utils.findRequiredView(source, R.id.booking_upcoming_extend_view_icon, "field 'extendBtn'");
        holder.registrationPlate = Utils.findRequiredViewAsType(source, R.id.registration_plate, "field 'registrationPlate'", TextView.class);
    }

    @Override
    public void unbind() {
        BookingUpcomingAdapter.FirstBookingViewHolder target = this.target;
        // Setting target to null before the fields are cleared makes a second unbind throw instead
        // of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modelPic = null;
        target.modelName = null;
        target.bookFromToAtIn = null;
        target.textNextView = null;
        target.cancelView = null;
        target.cancelBtn = null;
        target.getDirectionView = null;
        target.getDirectionBtn = null;
        target.extendView = null;
        target.extendBtn = null;
        target.registrationPlate = null;
    }
}
