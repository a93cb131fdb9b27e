/*
 * Shows one month of the calendar. It reads the month, the selected range, the guest and extension
 * flags, and the extension limits from its arguments bundle. It prints the month title and a
 * header row of weekday names, then gives everything to a CalendarGridAdapter in a seven-column
 * grid. Day picks reach gridListener, which must be assigned before onCreateView, because the
 * adapter receives it only there.
 */
package com.melrivio.quanorex.calendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import static app.ui.text.DateTimeUtils.now;

public class CalendarFrag extends Fragment {

    /**
     * Full month name with year for the title; short weekday names for the header row.
     */
    public DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMMM YYYY");
    public DateTimeFormatter weekdayFormatter = DateTimeFormat.forPattern("EEE");
    @BindView(R.id.calendar_grid)
    public RecyclerView calendarGrid;
    @BindView(R.id.calendar_month_and_year)
    public TextView calendarMonthAndYear;
    @BindView(R.id.calendar_days)
    public LinearLayout calendarDaysLayout;

    public CalendarGridAdapter gridAdapter;
    /**
     * Set by the owner. It is copied into the adapter only when the view is created, so a later
     * change does not reach an existing adapter.
     */
    public CalendarGridAdapter.DayPickListener gridListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);

        // Arguments must be set, because getArguments() is used without a null check; absent
        // serializable keys give null, and absent boolean keys give false.
        final DateTime monthDate = (DateTime) getArguments().getSerializable("monthDate");
        final DateTime startDate = (DateTime) getArguments().getSerializable("startDate");
        final DateTime endDate = (DateTime) getArguments().getSerializable("endDate");
        final Boolean isGuest = getArguments().getBoolean("isGuest");
        final Boolean isExtending = getArguments().getBoolean("isExtending", false);
        final DateTime maxExtendDate = (DateTime) getArguments().getSerializable("maxExtendDate");
        final DateTime currentBookingEndDate = (DateTime) getArguments().getSerializable("currentBookingEndDate");

        calendarMonthAndYear.setText(monthFormatter.print(monthDate));

        // A width of 0 with weight 1 splits the row into equal columns; one params object is
        // shared by all seven labels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // i runs from 1 to 7, which is Monday to Sunday in Joda's ISO numbering, so the header
        // starts on Monday; now() only supplies some date with that weekday, and only its name is
        // printed.
        for (int i = 1; i < 8; i++) {
            TextView dayTxt = new TextView(getContext());
            dayTxt.setLayoutParams(layoutParams);
            dayTxt.setText(weekdayFormatter.print(now().withDayOfWeek(i)));
            dayTxt.setGravity(Gravity.CENTER);
            dayTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.calendar_day_text_size));
            dayTxt.setTypeface(Typeface.DEFAULT);
            calendarDaysLayout.addView(dayTxt);
        }

        // Seven spans line up the grid cells under the seven weekday labels.
        calendarGrid.setLayoutManager(new GridLayoutManager(getContext(), 7));
        gridAdapter = new CalendarGridAdapter(getContext(), monthDate, startDate, endDate, isGuest, isExtending, maxExtendDate, currentBookingEndDate);
        gridAdapter.setDayPickListener(gridListener);
        calendarGrid.setAdapter(gridAdapter);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
