package com.melrivio.quanorex.calendar;

import android.view.View;
import android.widget.TextView;

import binding.util.ViewFinder;

import butterknife.Unbinder;

import com.melrivio.quanorex.R;

public class CalendarGridAdapter$CellViewHolder_ViewBinding implements Unbinder {
    /**
     * Fills every holder field from the cell view by id. onBindViewHolder uses all six fields
     * without null checks, so each id must exist in item_calendar_cell.
     */
    public CalendarGridAdapter$CellViewHolder_ViewBinding(CalendarGridAdapter.CellViewHolder cellViewHolder, View view) {
        cellViewHolder.cellText = ViewFinder.findViewAsType(view, R.id.calendar_cell_txt, "field 'cellText'", TextView.class);
        cellViewHolder.calendarAm = ViewFinder.findView(view, R.id.calendar_cell_am, "field 'calendarAm'");
        cellViewHolder.calendarPm = ViewFinder.findView(view, R.id.calendar_cell_pm, "field 'calendarPm'");
        cellViewHolder.calendarSelectionActive = ViewFinder.findView(view, R.id.calendar_cell_selection_active, "field 'calendarSelectionActive'");
        cellViewHolder.calendarSelectionInactive = ViewFinder.findView(view, R.id.calendar_cell_selection_inactive, "field 'calendarSelectionInactive'");
        cellViewHolder.calendarCurrent = ViewFinder.findView(view, R.id.calendar_cell_current, "field 'calendarCurrent'");
    }
}
