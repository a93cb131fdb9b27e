package com.melrivio.quanorex.calendar;

import android.view.View;

import binding.util.ViewFinder;

import butterknife.Unbinder;

import com.shawnlin.numberpicker.NumberPicker;
import com.melrivio.quanorex.R;

public class TimePickerFrag_ViewBinding implements Unbinder {
    /**
     * Assigns the three pickers and the spacer by id. onCreateView configures them right after
     * binding, so each id must exist in fragment_time_picker.
     */
    public TimePickerFrag_ViewBinding(TimePickerFrag timePickerFrag, View view) {
        timePickerFrag.hourPicker = ViewFinder.findViewAsType(view, R.id.calendar_hour_picker, "field 'hourPicker'", NumberPicker.class);
        timePickerFrag.minutePicker = ViewFinder.findViewAsType(view, R.id.calendar_minute_picker, "field 'minutePicker'", NumberPicker.class);
        timePickerFrag.ampmPicker = ViewFinder.findViewAsType(view, R.id.calendar_ampm_picker, "field 'ampmPicker'", NumberPicker.class);
        timePickerFrag.ampmSpace = ViewFinder.findView(view, R.id.calendar_ampm_space, "field 'ampmSpace'");
    }
}
