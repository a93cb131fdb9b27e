/*
 * Connects CalendarActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners that forward confirm clicks
 * to onConfirmClick and start or end clicks to onStartEndClick. The three clickable views are also
 * kept here so that unbind can detach their listeners. unbind then clears every bound field and
 * works only once; a second call throws. The activity's bound fields are usable only between
 * construction and unbind.
 */
package com.melrivio.quanorex.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.melrivio.quanorex.R;

public class CalendarActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to tell that the bindings
     * were already cleared.
     */
    public CalendarActivity target;

    /**
     * These views are kept only so that unbind can remove the listeners set on them.
     */
    public View startButtonView;
    public View endButtonView;
    public View confirmButtonView;

    @UiThread
    public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field or method name if the id is missing from the
        // layout or has the wrong type.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.calendar_title, "field 'titleTxt'", TextView.class);
        target.startDateTxt = Utils.findRequiredViewAsType(source, R.id.calendar_start_date, "field 'startDateTxt'", TextView.class);
        target.endDateTxt = Utils.findRequiredViewAsType(source, R.id.calendar_end_date, "field 'endDateTxt'", TextView.class);
        target.startSelection = Utils.findRequiredView(source, R.id.calendar_start_selection, "field 'startSelection'");
        target.endSelection = Utils.findRequiredView(source, R.id.calendar_end_selection, "field 'endSelection'");
        // The confirm button is found once as a plain View and then cast, so that one reference
        // serves both the field and the listener; the variable is reused below for the start and
        // end buttons.
        View view = Utils.findRequiredView(source, R.id.calendar_confirm_btn, "field 'confirmButton' and method 'onConfirmClick'");
        target.confirmButton = Utils.castView(view, R.id.calendar_confirm_btn, "field 'confirmButton'", AppCompatButton.class);
        confirmButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot finish the
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onConfirmClick(clicked);
            }
        });
        target.calendarViewPager = Utils.findRequiredViewAsType(source, R.id.calendar_view_pager, "field 'calendarViewPager'", ViewPager.class);
        target.calendarStrictTimeLabel = Utils.findRequiredViewAsType(source, R.id.calendar_strict_time_label, "field 'calendarStrictTimeLabel'", AppCompatTextView.class);

        // The start and end buttons share onStartEndClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.calendar_start_btn, "method 'onStartEndClick'");
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStartEndClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_end_btn, "method 'onStartEndClick'");
        endButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStartEndClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarActivity target = this.target;
        // Unbinding twice is an error here and is not silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.startDateTxt = null;
        target.endDateTxt = null;
        target.startSelection = null;
        target.endSelection = null;
        target.confirmButton = null;
        target.calendarViewPager = null;
        target.calendarStrictTimeLabel = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that reach the activity.
        startButtonView.setOnClickListener(null);
        startButtonView = null;
        endButtonView.setOnClickListener(null);
        endButtonView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
