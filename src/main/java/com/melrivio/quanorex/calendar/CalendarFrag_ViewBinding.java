/*
 * Finds the fragment's grid, month title and weekday row by id in the inflated view and stores
 * them in CalendarFrag's fields; it sets no click listeners. unbind nulls those fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.melrivio.quanorex.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class CalendarFrag_ViewBinding implements Unbinder {
    private CalendarFrag target;

    @UiThread
    public CalendarFrag_ViewBinding(CalendarFrag target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or has another type.
        target.calendarGrid = Utils.findRequiredViewAsType(source, R.id.calendar_grid, "field 'calendarGrid'", RecyclerView.class);
        target.calendarMonthAndYear = Utils.findRequiredViewAsType(source, R.id.calendar_month_and_year, "field 'calendarMonthAndYear'", TextView.class);
        target.calendarDaysLayout = Utils.findRequiredViewAsType(source, R.id.calendar_days, "field 'calendarDaysLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarGrid = null;
        target.calendarMonthAndYear = null;
        target.calendarDaysLayout = null;
    }
}
