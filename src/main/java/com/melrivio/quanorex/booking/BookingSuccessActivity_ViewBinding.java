package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

/**
 * Field names differ from the layout IDs: timeZoneStart maps to tvTimeZoneStart, timeZoneEnd to
 * tvTimeZoneEnd, and tvPriceInfo to textView6. A layout rename has to be mirrored here.
 */
public class BookingSuccessActivity_ViewBinding implements Unbinder {

    public BookingSuccessActivity target;

    public BookingSuccessActivity_ViewBinding(BookingSuccessActivity target, View source) {
        // Stored on the binding but never cleared, because unbind is empty.
        this.target = target;

        target.btnDismiss = Utils.b(source, R.id.btnDismiss, "field 'btnDismiss'", Button.class);
        target.tvModelName = Utils.b(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
        target.tvPlateNumber = Utils.b(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
        target.tvPrice = Utils.b(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.ivCar = Utils.b(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
        target.tvStartDate = Utils.b(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.b(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        target.tvAddress = Utils.b(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvWarnings = Utils.b(source, R.id.tvWarnings, "field 'tvWarnings'", TextView.class);
        target.layoutWarnings = Utils.b(source, R.id.layoutWarnings, "field 'layoutWarnings'", LinearLayout.class);
        target.timeZoneStart = Utils.b(source, R.id.tvTimeZoneStart, "field 'timeZoneStart'", TextView.class);
        target.timeZoneEnd = Utils.b(source, R.id.tvTimeZoneEnd, "field 'timeZoneEnd'", TextView.class);
        // tvPriceInfo is shown and hidden together with tvPrice, so it must refer to the price
        // caption in the layout.
        target.tvPriceInfo = Utils.b(source, R.id.textView6, "field 'tvPriceInfo'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
