package app.calendar.pager;

import com.melrivio.quanorex.calendar.TimePickerFrag;

/**
 * Wraps applySelectedTime in a Runnable so it can be posted or scheduled.
 */
public class TimePickerUpdateTask implements Runnable {
    public final TimePickerFrag picker;

    public TimePickerUpdateTask(TimePickerFrag picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.applySelectedTime();
    }
}
