/*
 * Fills the fragment's two view fields from the given root view by id, checking each type. A
 * missing view or a wrong type fails with a message naming the field. `unbind` does nothing.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class BookingSelectProfileFragment_ViewBinding implements Unbinder {
    public BookingSelectProfileFragment_ViewBinding(BookingSelectProfileFragment target, View source) {
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'mCloseBtn'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }

}
