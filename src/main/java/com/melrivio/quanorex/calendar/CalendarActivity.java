package com.melrivio.quanorex.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.RootActivity;

import app.util.AppContext;

import app.calendar.pager.CalendarPagerAdapter;
import app.calendar.pager.RotatePageTransformer;
import app.ui.text.DateTimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.format.DateTimeFormatter;

import static app.calendar.pager.CalendarLimits.STEP_MINUTES;
import static app.calendar.pager.CalendarLimits.MIN_LEAD_MINUTES;
import static app.calendar.pager.CalendarLimits.MAX_BOOKING_DAYS;
import static app.calendar.pager.CalendarLimits.MAX_EXTEND_DAYS;
import static app.calendar.pager.CalendarLimits.MAX_BOOKING_DURATION_DAYS;
import static app.calendar.pager.CalendarLimits.LIMIT_MAX_MINUTES;
import static app.calendar.pager.CalendarLimits.STEP_DURATION_MINUTES;
import static app.calendar.pager.CalendarLimits.MIN_BOOKING_MINUTES;
import static app.calendar.pager.CalendarLimits.STRICT_LIMIT_TIME;
import static app.calendar.pager.CalendarLimits.LIMIT_MIN_MINUTES;
import static app.ui.text.DateTimeUtils.now;

/**
 * Screen for picking a booking range, or only a new end date when extending a booking. The chosen
 * dates go back to the caller as the activity result.
 */
public class CalendarActivity extends RootActivity implements CalendarGridAdapter.DayPickListener, TimePickerFrag.OnTimeSelectListener {

    @BindView(R.id.calendar_title)
    public TextView titleTxt;
    @BindView(R.id.calendar_start_date)
    public TextView startDateTxt;
    @BindView(R.id.calendar_end_date)
    public TextView endDateTxt;
    @BindView(R.id.calendar_start_selection)
    public View startSelection;
    @BindView(R.id.calendar_end_selection)
    public View endSelection;
    @BindView(R.id.calendar_confirm_btn)
    public AppCompatButton confirmButton;
    @BindView(R.id.calendar_view_pager)
    public ViewPager calendarViewPager;
    @BindView(R.id.calendar_strict_time_label)
    public AppCompatTextView calendarStrictTimeLabel;

    public CalendarPagerAdapter pagerAdapter;
    public DateTimeFormatter dateFormatter;

    public DateTime startDate;
    public DateTime endDate;
    public TimePickerFrag timePickerFrag;

    public DateTime currentBookingEnd;
    public Boolean extendBookingMode;
    public DateTime maxExtendDate;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);

        this.dateFormatter = DateTimeUtils.getSearchDatesFormatter(this);

        // withZoneRetainFields keeps the wall-clock fields and swaps only the zone, so the instant
        // can change. Joda's forID falls back to the default zone for a null ID. A missing
        // "date_start" extra makes this cast and call throw.
        startDate = ((DateTime) getIntent().getSerializableExtra("date_start")).withZoneRetainFields(DateTimeZone.forID(getIntent().getStringExtra("date_start_time_zone")));
        endDate = ((DateTime) getIntent().getSerializableExtra("date_end")).withZoneRetainFields(DateTimeZone.forID(getIntent().getStringExtra("date_end_time_zone")));
        if (state != null && state.containsKey("date_start") && state.containsKey("date_end")) {
            startDate = (DateTime) state.getSerializable("date_start");
            endDate = (DateTime) state.getSerializable("date_end");
        }

        extendBookingMode = getIntent().getBooleanExtra("is_extend_booking_mode", false);
        currentBookingEnd = (DateTime) getIntent().getSerializableExtra("date_current_booking_end");
        maxExtendDate = (DateTime) getIntent().getSerializableExtra("date_extend_max");
        if(maxExtendDate != null) {
            maxExtendDate = AppContext.roundToStep(maxExtendDate, STEP_MINUTES);
        }
        // Extend mode fixes the start. isStartSelected reads startSelection's visibility, so
        // hiding it also sends every pick to the end date.
        if(extendBookingMode) {
            titleTxt.setText(R.string.ExtendBooking_calendar_title);
            startSelection.setVisibility(View.INVISIBLE);
            endSelection.setVisibility(View.VISIBLE);
            startDateTxt.setAlpha(0.5f);
        } else {
            titleTxt.setText(R.string.DateRange_Title);
            startSelection.setVisibility(View.VISIBLE);
            endSelection.setVisibility(View.INVISIBLE);
        }

        // is_anonymous defaults to true when the extra is absent.
        pagerAdapter = new CalendarPagerAdapter(getSupportFragmentManager(),
                startDate,
                endDate,
                this,
                getIntent().getBooleanExtra("is_anonymous", true),
                extendBookingMode,
                maxExtendDate,
                currentBookingEnd);
        calendarViewPager.setAdapter(pagerAdapter);
        calendarViewPager.setPageTransformer(true, new RotatePageTransformer());
        // Opens the pager on the start date's month, counted in whole months from the current
        // month. Both dates are moved to day 1 at midnight so the day and time can't shorten the
        // count. For example, now 20 March and start 5 May gives page 2.
        calendarViewPager.setCurrentItem(Months.monthsBetween(now().withDayOfMonth(1).withMillisOfDay(0), startDate.withDayOfMonth(1).withMillisOfDay(0)).getMonths(), false);
        updateViews();

        // timePickerFrag is created only when STRICT_LIMIT_TIME is false, and every later use checks
        // the same flag first.
        if(!STRICT_LIMIT_TIME) { // date & time selection
            calendarStrictTimeLabel.setVisibility(View.GONE);
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            Fragment timePickerFragment;
            DateTime initDate;
            // The picker's step is STEP_MINUTES, a value used as a minute count everywhere else
            // too.
            int minuteStepper = STEP_MINUTES;
            if (isStartSelected()) {
                initDate = startDate;
            } else {
                initDate = endDate;
            }
            timePickerFragment = TimePickerFrag.newInstance(minuteStepper, initDate, this);
            timePickerFrag = (TimePickerFrag) timePickerFragment;
            ft.replace(R.id.calendar_time_picker_container, timePickerFragment, "timePickerFrag");
            ft.commit();
        } else { // date only selection
            calendarStrictTimeLabel.setText(R.string.DateRange_StrictTimeLabel);
            calendarStrictTimeLabel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume(){
        super.onResume();

        if(!STRICT_LIMIT_TIME) { // date & time selection
            if (isStartSelected()) {
                timePickerFrag.setDateTime(startDate, true);
            } else {
                timePickerFrag.setDateTime(endDate, true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("date_start", startDate);
        outState.putSerializable("date_end", endDate);
    }

    /**
     * In extend mode the start button does nothing, so the end stays selected. Switching passes
     * false to setDateTime, while updateViews and onResume pass true.
     */
    @OnClick({R.id.calendar_start_btn, R.id.calendar_end_btn})
    public void onStartEndClick(View view) {
        final int id = view.getId();
        if (id != R.id.calendar_end_btn) {
            if (id == R.id.calendar_start_btn) {
                if(!extendBookingMode) {
                    startSelection.setVisibility(View.VISIBLE);
                    endSelection.setVisibility(View.INVISIBLE);
                    if(!STRICT_LIMIT_TIME) { // date & time selection
                        timePickerFrag.setDateTime(startDate, false);
                    }
                }
            }
        } else {
            startSelection.setVisibility(View.INVISIBLE);
            endSelection.setVisibility(View.VISIBLE);
            if(!STRICT_LIMIT_TIME) { // date & time selection
                timePickerFrag.setDateTime(endDate, false);
            }
        }
    }

    /**
     * Uses the same keys onCreate reads. Zone IDs go separately so the caller can restore them
     * with withZoneRetainFields.
     */
    @OnClick(R.id.calendar_confirm_btn)
    public void onConfirmClick(View view) {
        final Intent data = new Intent();
        data.putExtra("date_start", startDate);
        data.putExtra("date_end", endDate);
        data.putExtra("date_start_time_zone", startDate.getZone().getID());
        data.putExtra("date_end_time_zone", endDate.getZone().getID());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onTimeSelected(DateTime pickedDay) {
        // Only hour and minute come from pickedDay; the selected date keeps its year, month and
        // day.
        if (isStartSelected()) {
            startDate = startDate
                    .withHourOfDay(pickedDay.getHourOfDay())
                    .withMinuteOfHour(pickedDay.getMinuteOfHour());
        } else {
            endDate = endDate
                    .withHourOfDay(pickedDay.getHourOfDay())
                    .withMinuteOfHour(pickedDay.getMinuteOfHour());
        }

        // Every pick is clamped before the views refresh, so an out-of-range pair is never shown.
        adjustSelectedTimes();

        updateViews();
    }

    @Override
    public void onDateSelected(DateTime pickedTime) {
        pickedTime.toString();
        if (isStartSelected()) {
            // The date fields come from pickedTime; hour and minute of the current selection are
            // kept.
            startDate = pickedTime
                    .withHourOfDay(startDate.getHourOfDay())
                    .withMinuteOfHour(startDate.getMinuteOfHour());
        } else {
            endDate = pickedTime
                    .withHourOfDay(endDate.getHourOfDay())
                    .withMinuteOfHour(endDate.getMinuteOfHour());
        }

        adjustSelectedTimes();

        updateViews();
    }

    /**
     * Writes the adjusted pair back in one step at the end. In extend mode start never changes;
     * otherwise clampRange does the work.
     */
    public final void adjustSelectedTimes() {
        DateTime[] selectedDates;
        // In extend mode only the end date is adjusted; otherwise both dates are clamped.
        if(extendBookingMode) {
            final DateTime startDate = this.startDate;
            final DateTime endDate = this.endDate;
            final DateTime maxEndDate = this.maxExtendDate;
            final DateTime currentBookingEndDate = this.currentBookingEnd;

            DateTime newStart = startDate;
            DateTime newEnd = endDate;

            if(STRICT_LIMIT_TIME) {
                // 1 when the start offset lies after the end offset
                int hoursOfOffset = LIMIT_MIN_MINUTES > LIMIT_MAX_MINUTES ? 1 : 0;
                int offsetDays = Math.max(MAX_BOOKING_DURATION_DAYS, hoursOfOffset);

                // set to start of the day
                newEnd = newEnd.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);

                // move to the daily end offset
                newEnd = newEnd.plusMinutes(LIMIT_MAX_MINUTES);
            } else {
                // respect minimum duration
                if (currentBookingEndDate.plusMinutes(STEP_MINUTES).isAfter(newEnd)) {
                    // An end less than STEP_MINUTES minutes past the current booking end snaps
                    // back to it. updateViews then sees them equal and disables confirm, so a
                    // too-short extension counts as none.
                    newEnd = new DateTime(currentBookingEndDate);
                }
                // respect max duration
                if (newEnd.isAfter(maxEndDate)) {
                    newEnd = new DateTime(maxEndDate);
                }

                // round time at step duration if needed
                if (Minutes.minutesBetween(newStart, newEnd).getMinutes() % STEP_DURATION_MINUTES != 0 ) {
                    int remainder = (newEnd.getMinuteOfDay() - newStart.getMinuteOfDay()) % STEP_DURATION_MINUTES;
                    if (newEnd.minusMinutes(remainder).isEqual(newStart) == false
                            && newEnd.minusMinutes(remainder).isBefore(newStart) == false) {
                        if (newEnd.getHourOfDay() == newEnd.minusMinutes(remainder).getHourOfDay()) {
                            newEnd = newEnd.minusMinutes(remainder);
                        } else {
                            newEnd = newEnd.plusMinutes(STEP_DURATION_MINUTES - remainder);
                        }
                    } else {
                        newEnd = newEnd.plusMinutes(STEP_DURATION_MINUTES - remainder);
                    }
                }

                // beginning of end day in minutes
                final int daysInMinutes = LIMIT_MAX_MINUTES;
                final DateTime startOfEndDay = newEnd.
                        withHourOfDay(0).withMinuteOfHour(0).
                        withSecondOfMinute(0).withMillisOfSecond(0);

                // LIMIT_MIN_MINUTES and LIMIT_MAX_MINUTES act as the daily start and end offsets
                // from midnight. An end before the start offset moves to the previous day's end
                // offset only if start is a day or more later and more than one step past this
                // day's end. Otherwise it moves to this day's start offset.
                if (newEnd.isBefore(startOfEndDay.plusMinutes(LIMIT_MIN_MINUTES))) {
                    // If we are selecting only the next day
                    if (Days.daysBetween(newEnd, newStart).getDays() > 0
                            && Minutes.minutesBetween(startOfEndDay.plusMinutes(daysInMinutes), newStart).getMinutes() > STEP_DURATION_MINUTES) {
                        // use previous day
                        newEnd = startOfEndDay.minusDays(1)
                                .plusMinutes(daysInMinutes);
                    }
                    else {
                        // use offset of the same day
                        newEnd = startOfEndDay.plusMinutes(LIMIT_MIN_MINUTES);
                    }
                }

                // End is too high...
                if (newEnd.isAfter(startOfEndDay.plusMinutes(daysInMinutes))) {
                    // ... use next day
                    if(Minutes.minutesBetween(newStart, startOfEndDay.plusMinutes(daysInMinutes)).getMinutes() < STEP_DURATION_MINUTES) {
                        // If start is within one step of this day's end offset, end jumps to the
                        // next day's start offset. Otherwise it steps back by whole steps so it
                        // stays aligned. STEP_DURATION_MINUTES must be positive or the loop never ends.
                        newEnd = startOfEndDay.plusDays(1)
                                .plusMinutes(LIMIT_MIN_MINUTES);
                    }
                    // ... use max day - 1 step
                    else {
                        final DateTime endOfDay = startOfEndDay.plusMinutes(daysInMinutes);
                        final int stepMinutes = STEP_DURATION_MINUTES;
                        while (newEnd.isAfter(endOfDay)) {
                            newEnd = newEnd.minusMinutes(stepMinutes);
                        }
                    }
                }
            }
            selectedDates = new DateTime[]{newStart, newEnd};
        }
        else {
            selectedDates = clampRange(this.startDate, this.endDate, isStartSelected());
        }
        this.startDate = selectedDates[0];
        this.endDate = selectedDates[1];
    }

    public final boolean isStartSelected() {
        return startSelection.getVisibility() == View.VISIBLE;
    }

    public final void updateViews() {
        startDateTxt.setText(getString(R.string.DateRange_start, dateFormatter.print(startDate)));
        endDateTxt.setText(getString(R.string.DateRange_end, dateFormatter.print(endDate)));

        pagerAdapter.setStartDate(startDate);
        pagerAdapter.setEndDate(endDate);
        pagerAdapter.refresh();

        // onCreate calls this before the picker exists, so that first call skips the picker
        // update and still sets the confirm button.
        if(!STRICT_LIMIT_TIME) { // date & time selection
            // set timepicker view with the correct date time
            if (timePickerFrag != null) {
                if (isStartSelected()) {
                    timePickerFrag.setDateTime(startDate, true);
                } else {
                    timePickerFrag.setDateTime(endDate, true);
                }
            }
        }

        // booking validation setup
        if(extendBookingMode) {
            // Joda equals compares millis and chronology, so the same instant in another zone
            // counts as changed.
            if (currentBookingEnd.equals(endDate)) {
                confirmButton.setEnabled(false);
                confirmButton.setClickable(false);
                confirmButton.setText(R.string.ExtendBooking_calendar_actionButton_titleDisabled);
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
                confirmButton.setText(R.string.ExtendBooking_calendar_actionButton_title);
            }
        } else {
            // An end exactly MAX_BOOKING_DURATION_DAYS after start is still allowed. The limit is also shown
            // in the button text.
            DateTime maxDate = startDate.plusDays(MAX_BOOKING_DURATION_DAYS);
            if (endDate.isAfter(maxDate)) {
                confirmButton.setEnabled(false);
                confirmButton.setClickable(false);
                confirmButton.setText(getString(R.string.DateRange_ExceededBookingDuration, MAX_BOOKING_DURATION_DAYS));
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
                confirmButton.setText(R.string.DateRange_confirm);
            }
        }
    }

    /**
     * Clamps a range using only now() and the limits, with no state of its own. isStart tells
     * which side the user moved, and the other side gives way. The toString calls dereference both
     * inputs, so null throws. Returns [start, end].
     */
    public static DateTime[] clampRange(DateTime start, DateTime end, boolean isStart) {
        start.toString();
        end.toString();
        DateTime beginning = start;
        DateTime ending = end;

        // In date-only mode the times are discarded: start goes to its day's start offset and end
        // to its day's end offset.
        if(STRICT_LIMIT_TIME) {
            // 1 when the start offset lies after the end offset
            final int hoursOfOffset = LIMIT_MIN_MINUTES > LIMIT_MAX_MINUTES ? 1 : 0;
            // Integer division turns the minute constant into whole days. For example, 2880 gives
            // 2 and anything under 1440 gives 0. The result is then raised to at least
            // hoursOfOffset.
            final int offsetDays = Math.max(MIN_BOOKING_MINUTES / 1440, hoursOfOffset);
            // Start is never pushed forward by less than one day.
            final int MIN_EXTENSION_DAYS = Math.max(MIN_LEAD_MINUTES / 1440, 1);

            // set to start of the day
            beginning = beginning.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);
            ending = ending.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0);

            // add reference offset
            beginning = beginning.plusMinutes(LIMIT_MIN_MINUTES);
            ending = ending.plusMinutes(LIMIT_MAX_MINUTES);

            // Actions for Start Date
            // ---------------------

            // 1. ensure it to be after "today * day step"
            if(now().plusMinutes(MIN_LEAD_MINUTES).isAfter(beginning)) {
                beginning = beginning.plusDays(MIN_EXTENSION_DAYS);
            }

            // Actions for End Date
            // ---------------------

            // 0. Respect minimum duration
            if(beginning.plusMinutes(MIN_BOOKING_MINUTES).isAfter(ending)) {
                // When the minimum length is broken, the side not being edited moves. Moving the
                // end is capped at now + MAX_BOOKING_DAYS, and start is then pulled back from the
                // capped end. Moving the start may land too early, so both are then shifted
                // forward together.
                if(isStart) {
                    //  0.1 move the end to min time
                    ending = beginning.plusDays(offsetDays)
                            .withHourOfDay(0).withMinuteOfHour(0)
                            .withSecondOfMinute(0).plusMinutes(LIMIT_MAX_MINUTES);

                    // 0.2 ensure the end is not after "today + max offset day step"
                    if(ending.isAfter(now().plusDays(MAX_BOOKING_DAYS))) {
                        ending = now().plusDays(MAX_BOOKING_DAYS)
                                .withHourOfDay(0).withMinuteOfHour(0)
                                .withSecondOfMinute(0).plusMinutes(LIMIT_MAX_MINUTES);
                        // readjust the beginning with the new end date and pick minimum
                        beginning = ending.minusDays(offsetDays)
                                .withHourOfDay(0).withMinuteOfHour(0)
                                .withSecondOfMinute(0).plusMinutes(LIMIT_MIN_MINUTES);
                    }
                }
                else {
                    // 0.1 move start to min time
                    beginning = ending.minusDays(offsetDays).withHourOfDay(0).withMinuteOfHour(0)
                            .withSecondOfMinute(0).plusMinutes(LIMIT_MIN_MINUTES);

                    // 0.2 ensure it to be after "today * day step"
                    if(now().plusMinutes(MIN_LEAD_MINUTES).isAfter(beginning)) {
                        beginning = beginning.plusDays(MIN_EXTENSION_DAYS);
                        ending = beginning.plusDays(offsetDays)
                                .withHourOfDay(0).withMinuteOfHour(0)
                                .withSecondOfMinute(0).plusMinutes(LIMIT_MAX_MINUTES);
                    }
                }
            }
        }
        else {
            // First step - minimum distance from now
            if(now().plusMinutes(MIN_LEAD_MINUTES).isAfter(beginning)) {
                // Start and end lower bounds are rebuilt from now(). The end bound is the start
                // bound plus MIN_BOOKING_MINUTES, so the default range already meets the minimum
                // length. Later steps don't re-check these bounds.
                beginning = AppContext.roundToStep(now(), STEP_MINUTES).plusMinutes(STEP_MINUTES).plusMinutes(MIN_LEAD_MINUTES);
            }
            if(now().plusMinutes(MIN_LEAD_MINUTES).plusMinutes(MIN_BOOKING_MINUTES).isAfter(ending)) {
                ending = AppContext.roundToStep(now(), STEP_MINUTES).plusMinutes(STEP_MINUTES).plusMinutes(MIN_LEAD_MINUTES).plusMinutes(MIN_BOOKING_MINUTES);
            }

            // First step - maximum distance from now
            if(now().plusDays(MAX_BOOKING_DAYS).isBefore(beginning.plusMinutes(MIN_BOOKING_MINUTES))) {
                beginning = AppContext.roundToStep(now(), STEP_MINUTES).plusDays(MAX_BOOKING_DAYS).minusMinutes(MIN_BOOKING_MINUTES);
            }
            if(now().plusDays(MAX_BOOKING_DAYS).isBefore(ending)) {
                ending = AppContext.roundToStep(now(), STEP_MINUTES).plusDays(MAX_BOOKING_DAYS);
            }

            // start not before the daily start offset, before the duration checks rely on it
            final DateTime startOfBeginningDay = beginning.
                    withHourOfDay(0).withMinuteOfHour(0).
                    withSecondOfMinute(0).withMillisOfSecond(0);
            if (beginning.isBefore(startOfBeginningDay.plusMinutes(LIMIT_MIN_MINUTES))) {
                beginning = startOfBeginningDay.plusMinutes(LIMIT_MIN_MINUTES);
            }

            ////
            // Second step - minimum duration from start
            if(beginning.plusMinutes(MIN_BOOKING_MINUTES).isAfter(ending)) {
                // If the minimum length would run past the start day's end offset, end moves to
                // the next day's start offset instead.
                if(isStart) {
                    // if the minimum duration ends after the daily end offset of the start day
                    if(beginning.plusMinutes(MIN_BOOKING_MINUTES).isAfter(beginning.withHourOfDay(0).withMinuteOfHour(0).plusMinutes(LIMIT_MAX_MINUTES))) {
                        // use offset of next day
                        ending = beginning.plusDays(1).withHourOfDay(0).withMinuteOfHour(0).plusMinutes(LIMIT_MIN_MINUTES);
                    }
                    // else use the minimum duration from start
                    else {
                        ending = beginning.plusMinutes(MIN_BOOKING_MINUTES);
                    }
                }
                else {
                    // case same day - use third duration from start
                    if(ending.isEqual(beginning)) {
                        ending = ending.plusMinutes(MIN_BOOKING_MINUTES);
                    }
                    // case different days - use whatsever the offset
                    else {
                        ending = beginning.plusMinutes(MIN_BOOKING_MINUTES);
                    }
                }
            }

            // Third step - maximum duration from start
            if(beginning.plusDays(MAX_BOOKING_DURATION_DAYS).isBefore(ending)) {
                // The side the user did not touch gives way to keep at most MAX_BOOKING_DURATION_DAYS.
                if(isStart) {
                   ending = beginning.plusDays(MAX_BOOKING_DURATION_DAYS);
                }
                else {
                    beginning = ending.minusDays(MAX_BOOKING_DURATION_DAYS);
                }
            }

            /// Fourth step - align the duration on the step duration & the daily offset minutes
            if (Minutes.minutesBetween(beginning, ending).getMinutes() % STEP_DURATION_MINUTES != 0 ) {
                if (isStart) {
                    // case starts with daily offset
                    int remainder = Minutes.minutesBetween(beginning, ending).getMinutes() % STEP_DURATION_MINUTES;
                    if (ending.minusMinutes(remainder).isEqual(beginning) == false
                            && ending.minusMinutes(remainder).isBefore(beginning) == false) {

                        DateTime dailyOffsetInitial = ending.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).plusMinutes(LIMIT_MIN_MINUTES);

                        // case starts prior daily offset
                        if(ending.minusMinutes(remainder).isBefore(dailyOffsetInitial)) {
                            ending = ending.plusMinutes(STEP_DURATION_MINUTES - remainder);
                        } else {
                            ending = ending.minusMinutes(remainder);
                        }

                    } else {
                        // case result is before or equal start then add step
                        ending = ending.plusMinutes(STEP_DURATION_MINUTES - remainder);
                    }
                } else {
                    // case end date is different then use formula of hour with modulo step
                    int remainder = (ending.getMinuteOfDay() - beginning.getMinuteOfDay()) % STEP_DURATION_MINUTES;
                    if(ending.minusMinutes(remainder).isEqual(beginning) == false
                            && ending.minusMinutes(remainder).isBefore(beginning) == false) {
                        // align hours
                        if(ending.getHourOfDay() == ending.minusMinutes(remainder).getHourOfDay()) {
                            ending = ending.minusMinutes(remainder);
                        } else {
                            ending = ending.plusMinutes(STEP_DURATION_MINUTES - remainder);
                        }
                    }
                    else {
                        // case result is before start then add step
                        ending = ending.plusMinutes(STEP_DURATION_MINUTES - remainder);
                    }
                }
            }

            final int daysInMinutes = LIMIT_MAX_MINUTES;
            final DateTime startOfStartDay = beginning.
                    withHourOfDay(0).withMinuteOfHour(0).
                    withSecondOfMinute(0).withMillisOfSecond(0);
            final DateTime startOfEndDay = ending.
                    withHourOfDay(0).withMinuteOfHour(0).
                    withSecondOfMinute(0).withMillisOfSecond(0);

            // start not before the daily start offset
            if (beginning.isBefore(startOfStartDay.plusMinutes(LIMIT_MIN_MINUTES))) {
                beginning = startOfStartDay.plusMinutes(LIMIT_MIN_MINUTES);
            }
            // start not after the daily end offset
            if(beginning.isAfter(startOfStartDay.plusMinutes(daysInMinutes))) {
                beginning = startOfStartDay.plusMinutes(daysInMinutes);
            }
            // end before the daily start offset
            if (ending.isBefore(startOfEndDay.plusMinutes(LIMIT_MIN_MINUTES))) {
                // If we are selecting only the next day
                if (Days.daysBetween(ending, beginning).getDays() > 0
                        && Minutes.minutesBetween(startOfEndDay.plusMinutes(daysInMinutes), beginning).getMinutes() > STEP_DURATION_MINUTES) {
                    // use previous day
                    ending = startOfEndDay.minusDays(1)
                            .plusMinutes(daysInMinutes);
                }
                else {
                    // use offset of the same day
                    ending = startOfEndDay.plusMinutes(LIMIT_MIN_MINUTES);
                }
            }

            // end after the daily end offset
            if (ending.isAfter(startOfEndDay.plusMinutes(daysInMinutes))) {
                // ... use next day
                if(Minutes.minutesBetween(beginning, startOfEndDay.plusMinutes(daysInMinutes)).getMinutes() < STEP_DURATION_MINUTES) {
                    ending = startOfEndDay.plusDays(1)
                            .plusMinutes(LIMIT_MIN_MINUTES);
                }
                // ... use max day - 1 step
                else {
                    final DateTime limit = startOfEndDay.plusMinutes(daysInMinutes);
                    final int stepMinutes = STEP_DURATION_MINUTES;
                    while (ending.isAfter(limit)) {
                        ending = ending.minusMinutes(stepMinutes);
                    }
                }
            }
        }

        // Callers read index 0 as start and 1 as end.
        DateTime[] result = { beginning, ending };

        beginning.toString();
        ending.toString();

        return result;
    }


}
