/*
 * Looks up the four views of one profile row by id and stores them on the given ViewHolder.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class BookingSelectProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the row view lacks the id, so view_item_profile, which the adapter
     * inflates, must contain all four.
     */
    public BookingSelectProfileAdapter$ViewHolder_ViewBinding(BookingSelectProfileAdapter.ViewHolder target,
            View source) {
        target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", ImageView.class);
        target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", TextView.class);
        target.mProfileDesc = Utils.findRequiredViewAsType(source, R.id.profile_desc, "field 'mProfileDesc'", TextView.class);
        target.mSelectorCheck = Utils.findRequiredViewAsType(source, R.id.selector_check, "field 'mSelectorCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
