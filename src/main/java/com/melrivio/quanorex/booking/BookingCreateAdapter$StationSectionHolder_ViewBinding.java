package com.melrivio.quanorex.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.c_2;

import com.melrivio.quanorex.R;

public class BookingCreateAdapter$StationSectionHolder_ViewBinding implements Unbinder {
  public BookingCreateAdapter$StationSectionHolder_ViewBinding(BookingCreateAdapter.StationSectionHolder target,
      View source) {
    target.stationName = c_2.b(source, R.id.section_station_name, "field 'stationName'", TextView.class);
    target.stationDistance = c_2.b(source, R.id.section_station_distance, "field 'stationDistance'", TextView.class);
    target.stationDistancePatch = c_2.a(source, R.id.section_station_distance_view, "field 'stationDistancePatch'");
  }
}
