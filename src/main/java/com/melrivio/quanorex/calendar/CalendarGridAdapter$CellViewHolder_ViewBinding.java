/*
 * Looks up the six cell views by id in an inflated calendar cell and assigns them to the holder's
 * public fields, casting the text view to TextView. If a required view is missing, ButterKnife's
 * Utils throws at bind time, with a message that names the field. unbind clears the same fields
 * and the stored target.
 */
package com.melrivio.quanorex.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.melrivio.quanorex.R;

public class CalendarGridAdapter$CellViewHolder_ViewBinding implements Unbinder {
    public CalendarGridAdapter.CellViewHolder target;

    public CalendarGridAdapter$CellViewHolder_ViewBinding(CalendarGridAdapter.CellViewHolder cellViewHolder, View view) {
        this.target = cellViewHolder;
        cellViewHolder.cellText = Utils.findRequiredViewAsType(view, R.id.calendar_cell_txt, "field 'cellText'", TextView.class);
        cellViewHolder.calendarAm = Utils.findRequiredView(view, R.id.calendar_cell_am, "field 'calendarAm'");
        cellViewHolder.calendarPm = Utils.findRequiredView(view, R.id.calendar_cell_pm, "field 'calendarPm'");
        cellViewHolder.calendarSelectionActive = Utils.findRequiredView(view, R.id.calendar_cell_selection_active, "field 'calendarSelectionActive'");
        cellViewHolder.calendarSelectionInactive = Utils.findRequiredView(view, R.id.calendar_cell_selection_inactive, "field 'calendarSelectionInactive'");
        cellViewHolder.calendarCurrent = Utils.findRequiredView(view, R.id.calendar_cell_current, "field 'calendarCurrent'");
    }

    @Override
    public void unbind() {
        CalendarGridAdapter.CellViewHolder target = this.target;
        // Clearing target first makes a second unbind throw, so each binding can be released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cellText = null;
        target.calendarAm = null;
        target.calendarPm = null;
        target.calendarSelectionActive = null;
        target.calendarSelectionInactive = null;
        target.calendarCurrent = null;
    }
}
