/*
 * Connects each annotated view field of `BookingSuccessActivity` to the view with the matching id
 * under the given source view. Every lookup is required and type-checked, so a layout lacking any
 * of these ids fails at bind time with the field named in the message.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class BookingSuccessActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity passed to the constructor; `unbind` does not clear it.
     */
    public BookingSuccessActivity target;

    /**
     * Assigns all thirteen fields in one pass. `ButterKnife.bind(this)` in the activity reaches
     * this constructor with the activity's window view as `source`.
     */
    public BookingSuccessActivity_ViewBinding(BookingSuccessActivity target, View source) {
        this.target = target;

        target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btnDismiss, "field 'btnDismiss'", Button.class);
        target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvWarnings = Utils.findRequiredViewAsType(source, R.id.tvWarnings, "field 'tvWarnings'", TextView.class);
        target.layoutWarnings = Utils.findRequiredViewAsType(source, R.id.layoutWarnings, "field 'layoutWarnings'", LinearLayout.class);
        target.timeZoneStart = Utils.findRequiredViewAsType(source, R.id.tvTimeZoneStart, "field 'timeZoneStart'", TextView.class);
        target.timeZoneEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeZoneEnd, "field 'timeZoneEnd'", TextView.class);
        // The field name differs from the layout id here: `tvPriceInfo` is bound to `textView6`.
        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'tvPriceInfo'", TextView.class);
    }

    /**
     * Leaves every bound field and `target` as they are.
     */
    @Override
    public void unbind() {
    }

}
