/*
 * ButterKnife binding for the station header holder. The constructor fills the name text, the
 * distance text and the tappable distance area from the header view. unbind nulls them, and
 * calling it again throws because target is already cleared.
 */
package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class BookingCreateAdapter$StationSectionHolder_ViewBinding implements Unbinder {
  public BookingCreateAdapter.StationSectionHolder target;

  public BookingCreateAdapter$StationSectionHolder_ViewBinding(BookingCreateAdapter.StationSectionHolder target,
      View source) {
    this.target = target;
    target.stationName = Utils.findRequiredViewAsType(source, R.id.section_station_name, "field 'stationName'", TextView.class);
    target.stationDistance = Utils.findRequiredViewAsType(source, R.id.section_station_distance, "field 'stationDistance'", TextView.class);
    // The distance area is bound as a plain View, since only its visibility and click listener are
    // used.
    target.stationDistancePatch = Utils.findRequiredView(source, R.id.section_station_distance_view, "field 'stationDistancePatch'");
  }

  @Override
  public void unbind() {
    BookingCreateAdapter.StationSectionHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationName = null;
    target.stationDistance = null;
    target.stationDistancePatch = null;
  }
}
