/*
 * Fills a RecyclerView with a fixed 6-by-7 grid of day cells for displayedMonth, with weeks
 * starting on Monday. For each cell, onBindViewHolder works out its date, marks today, and greys
 * out and blocks days outside a min/max window. It also draws the rangeStart..rangeEnd selection
 * as start, middle and end decorations. A click goes from CellViewHolder.onClick through
 * dateForPosition to the DayPickListener. The public range and month fields are read on every
 * bind, so changes to them show only after cells are rebound.
 */
package com.melrivio.quanorex.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.pager.CalendarLimits;
import app.ui.text.DateTimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;

import org.joda.time.DateTime;

import androidx.core.content.ContextCompat;

/**
 * Adapter responsible for rendering a grid of day cells in a calendar.
 */
public class CalendarGridAdapter extends RecyclerView.Adapter {

    /**
     * Receives the midnight date of a clicked cell; it is called only for cells that the last bind
     * left clickable.
     */
    public interface DayPickListener {
        void onDateSelected(DateTime date);
    }

    /**
     * Holds one recycled cell: its bound views, the click flag set by each bind, and the text
     * colours the layout started with.
     */
    public class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.calendar_cell_txt)
        public TextView cellText;
        @BindView(R.id.calendar_cell_am)
        public View calendarAm;
        @BindView(R.id.calendar_cell_pm)
        public View calendarPm;
        @BindView(R.id.calendar_cell_selection_active)
        public View calendarSelectionActive;
        @BindView(R.id.calendar_cell_selection_inactive)
        public View calendarSelectionInactive;
        @BindView(R.id.calendar_cell_current)
        public View calendarCurrent;

        public boolean clickable = true;

        private final ColorStateList defaultTextColors;

        public CellViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Fills the annotated fields through CalendarGridAdapter$CellViewHolder_ViewBinding;
            // it must run before cellText is read on the next line.
            ButterKnife.bind(this, itemView);
            // Captured once so that each bind can undo the disabled or white colour left by the
            // cell's previous date.
            defaultTextColors = cellText.getTextColors();
        }

        @Override
        public void onClick(View view) {
            // Recomputes the date from the current adapter position rather than storing it, so a
            // recycled holder reports the date it shows now.
            if (dateListener != null && clickable) {
                dateListener.onDateSelected(dateForPosition(getAdapterPosition()));
            }
        }
    }

    public Context context;

    public DateTime rangeStart;
    public DateTime rangeEnd;
    /**
     * When true, the selectable window is minDate..maxDate; when false, it is derived from the
     * current time and the CalendarLimits values.
     */
    public final boolean useFixedRange;
    public final DateTime minDate;
    public final DateTime maxDate;

    public DateTime displayedMonth;

    public LayoutInflater inflater;

    public DayPickListener dateListener;

    public void setDayPickListener(DayPickListener dateListener) {
        this.dateListener = dateListener;
    }

    public CalendarGridAdapter(Context context,
                               DateTime displayedMonth,
                               DateTime rangeStart,
                               DateTime rangeEnd,
                               boolean isBookingScreen,
                               boolean useFixedRange,
                               DateTime maxDate,
                               DateTime minDate) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.displayedMonth = displayedMonth;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.useFixedRange = useFixedRange;
        this.maxDate = maxDate;
        this.minDate = minDate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // Holders are recycled, so every flag, colour and marker is reset here before this
        // position's state is applied.
        CellViewHolder holder = (CellViewHolder)genericHolder;
        holder.clickable = true;
        holder.cellText.setTextColor(holder.defaultTextColors);
        holder.calendarCurrent.setVisibility(View.INVISIBLE);
        holder.calendarAm.setVisibility(View.INVISIBLE);
        holder.calendarPm.setVisibility(View.INVISIBLE);
        holder.calendarSelectionActive.setVisibility(View.INVISIBLE);
        holder.calendarSelectionInactive.setVisibility(View.INVISIBLE);
        // Joda day-of-week runs from Monday=1 to Sunday=7, so the offset is the number of blank
        // cells before day 1. For a 30-day month starting on Wednesday, the offset is 2, positions
        // 2..31 show days 1..30, and the rest stay blank.
        Integer offset = displayedMonth.withDayOfMonth(1).getDayOfWeek() - 1;
        int day = position - offset + 1;
        // The last day of the month is the first of the month plus one month minus one day.
        if (day >= 1 && day <= displayedMonth.withDayOfMonth(1).plusMonths(1).minusDays(1).getDayOfMonth()) {
            holder.cellText.setText(Integer.toString(day));
            DateTime currentNoTime = DateTimeUtils.now().withMillisOfDay(0);
            DateTime dateForCell = dateForPosition(position).withMillisOfDay(0);
            long currentNoTimeMillis = currentNoTime.getMillis();
            long dateForCellMillis = dateForCell.getMillis();
            // This is the last millisecond of the cell's day. A day is then disabled only when it
            // ends before minMillis, so the day that contains the earliest allowed moment stays
            // selectable.
            long dateForCellEndMillis = new DateTime(dateForCellMillis).plusDays(1).minusMillis(1).getMillis();
            long rangeStartMillis = rangeStart.withMillisOfDay(0).getMillis();
            long rangeEndMillis = rangeEnd.withMillisOfDay(0).getMillis();

            long minMillis;
            long maxMillis;
            if (useFixedRange) {
                minMillis = minDate.withMillisOfDay(0).getMillis();
                maxMillis = maxDate.withMillisOfDay(0).getMillis();
            } else {
                // The earliest selectable day is the later of the minimum lead time and the day offset
                if (CalendarLimits.STRICT_LIMIT_TIME ) {
                    DateTime minBookingTime =  DateTimeUtils.now().plusMinutes(CalendarLimits.MIN_LEAD_MINUTES);
                    // Midnight today plus LIMIT_MIN_MINUTES; the later of this and the lead-time
                    // bound is cut back to midnight and becomes minMillis.
                    DateTime nowOff = DateTimeUtils.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES);

                    if (minBookingTime.isAfter(nowOff)) {
                        minMillis = minBookingTime.withMillisOfDay(0).getMillis();
                    } else {
                        minMillis = nowOff.withMillisOfDay(0).getMillis();
                    }
                } else {
                    // Without the strict limit, the bound is the exact moment after the lead time,
                    // not midnight, and it is tested against the day's end.
                    minMillis = DateTimeUtils.now().plusMinutes(CalendarLimits.MIN_LEAD_MINUTES).getMillis();
                }
                // The upper bound is an exact moment; a day is disabled only when its midnight
                // lies after it.
                maxMillis = DateTimeUtils.now().plusDays(CalendarLimits.MAX_BOOKING_DAYS).getMillis();
            }

            if (currentNoTimeMillis == dateForCellMillis) {
                holder.calendarCurrent.setVisibility(View.VISIBLE);
            }

            // Disabling sets the grey colour first; a range end or an active start below overrides
            // it with white text.
            if (dateForCellEndMillis < minMillis || (dateForCellMillis > maxMillis) ) {
                holder.clickable = false;
                holder.cellText.setTextColor(ContextCompat.getColor(context, R.color.melrivio_color_disabled));
            }

            // End day
            if (dateForCellMillis == rangeEndMillis) {
                // This test comes before the start test, so a one-day range lands here. The check
                // below then hides both half bars and leaves only the active marker and white
                // text.
                holder.calendarAm.setVisibility(View.VISIBLE);
                holder.calendarSelectionActive.setVisibility(View.VISIBLE);
                holder.cellText.setTextColor(ContextCompat.getColor(context, R.color.melrivio_color_white));

            // One of the middle days
            } else if (dateForCellMillis > rangeStartMillis && dateForCellMillis < rangeEndMillis) {
                holder.calendarAm.setVisibility(View.VISIBLE);
                holder.calendarPm.setVisibility(View.VISIBLE);

            // Start day
            } else if (dateForCellMillis == rangeStartMillis) {
                holder.calendarPm.setVisibility(View.VISIBLE);
                // With a fixed range, the start shows the inactive marker and keeps its text
                // colour; otherwise it looks like the end day.
                if (useFixedRange) {
                    holder.calendarSelectionInactive.setVisibility(View.VISIBLE);
                } else {
                    holder.calendarSelectionActive.setVisibility(View.VISIBLE);
                    holder.cellText.setTextColor(ContextCompat.getColor(context, R.color.melrivio_color_white));
                }
            }

            // One-day range
            if (dateForCellMillis == rangeStartMillis && dateForCellMillis == rangeEndMillis) {
                holder.calendarAm.setVisibility(View.INVISIBLE);
                holder.calendarPm.setVisibility(View.INVISIBLE);
            }

        } else {
            // Padding cells before day 1 and after the last day get empty text and ignore clicks.
            holder.clickable = false;
            holder.cellText.setText("");
        }
    }

    /**
     * Returns midnight of the cell's date, shifted from the first of the month by position minus
     * offset. Blank cells give days in the neighbouring months, for example a shift of -2 for
     * position 0 when the month starts on Wednesday.
     */
    public final DateTime dateForPosition(int position) {
        // The date of the position is based on the first day of the month
        // and the shift needed to align it to rows
        Integer offset = displayedMonth.withDayOfMonth(1).getDayOfWeek() -1;
        int shiftDays = position - offset;
        DateTime date = DateTimeUtils.shiftDays(
                displayedMonth.withDayOfMonth(1).withMillisOfDay(0), shiftDays);
        return date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, so the RecyclerView can add the view itself.
        View view = inflater.inflate(R.layout.item_calendar_cell, parent, false);
        RecyclerView.ViewHolder holder = new CellViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Six rows of seven days
        return 6 * 7;
    }
}
