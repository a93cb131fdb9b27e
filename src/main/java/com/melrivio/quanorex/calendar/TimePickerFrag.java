/*
 * Shows an hour picker, a minute picker and a read-only AM/PM indicator in a fragment, and turns
 * their values into selectedTime for an OnTimeSelectListener. newInstance puts the minute step and
 * start date into arguments, which onCreate reads before onCreateView sets up the pickers and
 * applies initDate. User scrolling is debounced: each picker change cancels a pending
 * TimePickerUpdateTask and posts it again 500 ms later. setDateTime moves the pickers either at
 * once, reporting immediately, or step by step through ValueAnimator.
 */
package com.melrivio.quanorex.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.calendar.pager.TimePickerUpdateTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawnlin.numberpicker.NumberPicker;
import com.melrivio.quanorex.R;

import app.util.AppContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

import org.joda.time.DateTime;

/**
 * Time picker built from hour, minute and AM/PM number pickers.
 */

public class TimePickerFrag extends Fragment {

    /**
     * Receives selectedTime after the pickers settle, or at once from a non-animated setDateTime.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(DateTime time);
    }

    @BindView(R.id.calendar_hour_picker)
    public NumberPicker hourPicker;
    @BindView(R.id.calendar_minute_picker)
    public NumberPicker minutePicker;
    @BindView(R.id.calendar_ampm_picker)
    public NumberPicker ampmPicker;
    @BindView(R.id.calendar_ampm_space)
    public View ampmSpace;

    /**
     * Holds the last applied time; only its hour and minute are replaced by the picker values, and
     * its date part is kept.
     */
    public DateTime selectedTime = new DateTime();
    public boolean is12HourFormat = false;
    /**
     * Must be at least 1, because it divides 59 and the minute of the hour.
     */
    public int minuteStep = 1;
    /**
     * Twenty-four hour labels. Picker value n is always hour-of-day n, and in 12-hour mode only
     * the text shown for it changes.
     */
    public String[] displayedValues;
    public DateTime initDate = new DateTime();

    public OnTimeSelectListener timeListener;

    /**
     * Builds one label per step from 0 to 59. A step of 15 gives 59/15 = 3, so the labels are
     * "00", "15", "30" and "45". The picker value is an index into these labels.
     */
    public final String[] getMinuteValues() {
        DecimalFormat f = new DecimalFormat("00");
        int maxValue = 59 / minuteStep;
        String [] result = new String[maxValue + 1];
        for (int i = 0; i <= maxValue; i++) {
            result[i] = f.format(i * minuteStep);
        }
        return result;
    }

    public final void applySelectedTime() {
        // Turns the minute index back into minutes, for example index 2 with a step of 15 gives
        // minute 30.
        selectedTime = selectedTime.withHourOfDay(hourPicker.getValue()).withMinuteOfHour(minutePicker.getValue() * minuteStep);
        if (timeListener != null) {
            timeListener.onTimeSelected(selectedTime);
        }
    }

    /**
     * Moves a picker one value at a time towards a target value.
     */
    public class ValueAnimator {

        public int i = 0;
        public boolean increase;
        public int steps;
        public NumberPicker picker;

        /**
         * Uses the looper of the thread that creates the animator, so ticks run on that thread one
         * by one.
         */
        public final Handler handler = new Handler();

        /**
         * Each tick runs while i is at most steps, moves the picker one value through its
         * changeValueByOne method, and posts the next tick 50 ms later.
         */
        public final Runnable tickRunnable = () -> {
            if (++i <= this.steps) {
                try {
                    // Reflection is used to step the picker. Failures are caught, so the chain of
                    // ticks keeps running even when a step has no effect.
                    Method method = this.picker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
                    method.setAccessible(true);
                    method.invoke(this.picker, this.increase);
                } catch (NoSuchMethodException | InvocationTargetException exception) {
                } catch (IllegalAccessException exception) {
                } catch (IllegalArgumentException exception) {
                }
                handler.postDelayed(this.tickRunnable, 50);
            }
        };

        /**
         * Going from value 3 to 7 gives four increasing steps, about 200 ms in all. A target equal
         * to the current value gives zero steps, and the first tick does nothing.
         */
        public ValueAnimator(NumberPicker picker, int targetValue) {
            this.picker = picker;
            int delta = targetValue - picker.getValue();
            if (delta > 0) {
                this.increase = true;
                this.steps = delta;
            } else {
                this.increase = false;
                this.steps = -delta;
            }
        }

    }


    /**
     * A picker with the given minute step, showing initDate first, that reports to timeListener.
     */
    public static TimePickerFrag newInstance(int minuteStepper, DateTime initDate, OnTimeSelectListener timeListener) {
        TimePickerFrag fragment = new TimePickerFrag();
        Bundle args = new Bundle();
        args.putInt("minuteStepper", minuteStepper);
        args.putSerializable("initDate", initDate);
        fragment.setArguments(args);
        // The listener is kept only on this instance, not in the arguments Bundle.
        fragment.timeListener = timeListener;
        return fragment;
    }

    //-------------------FRAGMENT METHODS-------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the field defaults stay: a step of 1 and the current time.
        if (getArguments() != null) {
            minuteStep = getArguments().getInt("minuteStepper", 1);
            initDate = (DateTime) getArguments().getSerializable("initDate");
            if (initDate == null) {
                initDate = new DateTime();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_time_picker, container, false);
        ButterKnife.bind(this, root);

        ampmPicker.setMinValue(0);
        ampmPicker.setValue(0);
        // The layout uses 12-hour mode when the format string contains the letter a, the AM/PM
        // marker in date patterns.
        is12HourFormat = getString(R.string.BookingSearch_dates_format).contains("a") ? true : false;
        if (is12HourFormat) {
            displayedValues = new String[]{"12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
            ampmPicker.setDisplayedValues(new String[]{"AM", "PM"});
            ampmPicker.setMinValue(0);
            ampmPicker.setMaxValue(1);
            ampmPicker.setVisibility(View.VISIBLE);
            // AM/PM follows the hour picker and cannot be changed by the user.
            ampmPicker.setEnabled(false);
            ampmPicker.setFocusable(false);
            ampmPicker.setFocusableInTouchMode(false);
            ampmSpace.setVisibility(View.VISIBLE);
        } else {
            displayedValues = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
            ampmPicker.setVisibility(View.GONE);
            ampmSpace.setVisibility(View.GONE);
        }

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(displayedValues.length - 1);
        hourPicker.setDisplayedValues(displayedValues);
        hourPicker.setValue(0);
        hourPicker.setCameraDistance(3000f);
        minutePicker.setMinValue(0);
        // getMinuteValues is called twice here, and both calls build the same array, so the
        // maximum matches the label count.
        minutePicker.setMaxValue(getMinuteValues().length - 1);
        minutePicker.setDisplayedValues(getMinuteValues());
        minutePicker.setValue(0);
        // Init time
        setDateTime(initDate, false);

        // Setup listener with delay
        final Handler handler = new Handler();
        final Runnable workRunnable = new TimePickerUpdateTask(this);
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            handler.removeCallbacks(workRunnable);
            if(is12HourFormat) {
                // Hours 12 to 23 divided by 12 give 1, which means PM; for example, value 13 shows
                // "1" and sets PM.
                if(newVal/12 > 0)
                    ampmPicker.setValue(1);
                else
                    ampmPicker.setValue(0);
            }
            // Repeated changes within 500 ms reset the delay, so only the last one runs the task.
            handler.postDelayed(workRunnable, 500);
        });
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            handler.removeCallbacks(workRunnable);
            handler.postDelayed(workRunnable, 500);
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDateTime(DateTime time, Boolean animated) {
        selectedTime = AppContext.roundToStep(time, minuteStep);
        // Converts the rounded minute into a picker index; with a step of 15, minute 45 becomes
        // index 3.
        int val = selectedTime.getMinuteOfHour() / minuteStep;
        int hourInt = selectedTime.getHourOfDay();
        if(is12HourFormat) {
            if(hourInt > 11)
                ampmPicker.setValue(1);
            else
                ampmPicker.setValue(0);
        }
        // The animated path does not call applySelectedTime itself, while the direct path sets
        // both pickers and reports at once.
        if (animated) {
            ValueAnimator minuteAnimator = new ValueAnimator(minutePicker, val);
            minuteAnimator.handler.postDelayed(minuteAnimator.tickRunnable, 50);
            ValueAnimator hourAnimator = new ValueAnimator(hourPicker, hourInt);
            hourAnimator.handler.postDelayed(hourAnimator.tickRunnable, 50);
        } else {
            minutePicker.setValue(val);
            hourPicker.setValue(hourInt);
            applySelectedTime();
        }
    }

}
