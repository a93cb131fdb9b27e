package app.calendar.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.text.DateTimeUtils;

import com.melrivio.quanorex.calendar.CalendarFrag;
import com.melrivio.quanorex.calendar.CalendarGridAdapter;

import org.joda.time.DateTime;
import org.joda.time.Months;

/**
 * Pages one calendar month per position, starting from the current month (or from the month of an
 * earlier start date when extending); every page gets the same
 * booking bounds as its arguments.
 */
public class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    public final boolean isGuest, isExtending;
    public final DateTime maxExtendDate, currentBookingEndDate;
    public DateTime startDate, endDate;
    public CalendarGridAdapter.DayPickListener dayPickListener;

    public CalendarPagerAdapter(FragmentManager fm, DateTime startDateTime, DateTime endDateTime, CalendarGridAdapter.DayPickListener dayPickListener,
                                boolean isGuest, boolean isExtending, DateTime maxExtendDate, DateTime currentBookingEndDate) {

        super(fm);
        startDate = startDateTime;
        endDate = endDateTime;
        this.dayPickListener = dayPickListener;
        this.isGuest = isGuest;
        this.isExtending = isExtending;
        this.maxExtendDate = maxExtendDate;
        this.currentBookingEndDate = currentBookingEndDate;
    }

    @Override
    public Fragment getItem(int position) {
       // Position 0 is the current month (or the start date's month when extending from an earlier
       // start), and each page is keyed to midnight on the 1st. For
       // example, position 2 on 15 March gives 1 May 00:00.
       DateTime baseDate = isExtending && !startDate.isAfterNow() ? startDate : DateTimeUtils.now();
       DateTime monthDate = baseDate.plusMonths(position)
                        .withDayOfMonth(1).withMillisOfDay(0);

        CalendarFrag frag = new CalendarFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("monthDate", monthDate);
        bundle.putSerializable("startDate", startDate);
        bundle.putSerializable("endDate", endDate);
        bundle.putBoolean("isGuest", isGuest);
        bundle.putBoolean("isExtending", isExtending);
        bundle.putSerializable("maxExtendDate", maxExtendDate);
        bundle.putSerializable("currentBookingEndDate", currentBookingEndDate);
        frag.setArguments(bundle);
        frag.gridListener = dayPickListener;
        return frag;

    }


    @Override
    public int getCount() {

        // When extending, the pages run from the month of the start date (or of now, if the start
        // is in the future) through the month holding maxExtendDate.
        if (isExtending) {
            DateTime beforeDate = this.startDate.isAfterNow() ? DateTimeUtils.now() : this.startDate;

            // The end is moved to the 1st of the following month so that the last month is
            // counted. Start 10 Jan with max 5 Mar gives 1 Jan to 1 Apr, which is 3 pages.
            Months months = Months.monthsBetween(beforeDate.withTimeAtStartOfDay().withDayOfMonth(1), this.maxExtendDate.withTimeAtStartOfDay().plusMonths(1).withDayOfMonth(1));

            return months.getMonths();
        }

        // Otherwise the pages cover today's month through the month MAX_BOOKING_DAYS ahead. With
        // 90 days on 15 Jan, 15 Apr moves to 1 May, giving 4 pages.
        return Months.monthsBetween(
                DateTimeUtils.now().withTimeAtStartOfDay().withDayOfMonth(1),
                DateTimeUtils.now().withTimeAtStartOfDay().plusDays(CalendarLimits.MAX_BOOKING_DAYS).plusMonths(1).withDayOfMonth(1)
        ).getMonths();
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    /**
     * Rebuilds the pages, so they show the current start and end dates.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so changed start and end
        // dates reach them.
        return PagerAdapter.POSITION_NONE;
    }
}
