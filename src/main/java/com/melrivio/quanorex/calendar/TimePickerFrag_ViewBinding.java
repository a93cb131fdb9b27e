/*
 * Looks up the hour, minute and AM/PM pickers and the spacer view by id in the fragment's root
 * view and assigns them to its public fields. A missing view throws at bind time, with a message
 * that names the field. unbind clears those fields and the stored target.
 */
package com.melrivio.quanorex.calendar;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.shawnlin.numberpicker.NumberPicker;
import com.melrivio.quanorex.R;

public class TimePickerFrag_ViewBinding implements Unbinder {
    public TimePickerFrag target;

    public TimePickerFrag_ViewBinding(TimePickerFrag timePickerFrag, View view) {
        this.target = timePickerFrag;
        timePickerFrag.hourPicker = Utils.findRequiredViewAsType(view, R.id.calendar_hour_picker, "field 'hourPicker'", NumberPicker.class);
        timePickerFrag.minutePicker = Utils.findRequiredViewAsType(view, R.id.calendar_minute_picker, "field 'minutePicker'", NumberPicker.class);
        timePickerFrag.ampmPicker = Utils.findRequiredViewAsType(view, R.id.calendar_ampm_picker, "field 'ampmPicker'", NumberPicker.class);
        timePickerFrag.ampmSpace = Utils.findRequiredView(view, R.id.calendar_ampm_space, "field 'ampmSpace'");
    }

    @Override
    public void unbind() {
        TimePickerFrag target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hourPicker = null;
        target.minutePicker = null;
        target.ampmPicker = null;
        target.ampmSpace = null;
    }
}
