/*
 * Binds the booking-creation fragment's views by id into its fields and attaches click handlers
 * that open the calendar, station map and city screens. The calendar and station screens are
 * started for a result with request codes 2891 and 3462, which BookingCreateFrag.onActivityResult
 * matches to read back the chosen dates or station id. The city screen is started without a
 * result. Each handler reads the fragment's fields when it is clicked, so it sends whatever values
 * onCreateView, onResume or an earlier result left there.
 */
package com.melrivio.quanorex.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.calendar.CalendarActivity;
import com.melrivio.quanorex.city.CityActivity;
import com.melrivio.quanorex.map.MapStationActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.views.EmptyRecyclerView;

public class BookingCreateFrag_ViewBinding implements Unbinder {
    public View calendarView;

    public View stationView;

    public View citySelectionButton;

    public BookingCreateFrag_ViewBinding(final BookingCreateFrag target, View source) {
        View view;
        // The quoted text only labels the field and click method in the error raised when the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.book_calendar, "field 'calendarText' and method 'onCalendarSelectionClick'");
        target.calendarText = Utils.castView(view, R.id.book_calendar, "field 'calendarText'", EditText.class);
        calendarView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target.getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                // startDate and endDate must be non-null here because getZone() is called on both;
                // onCreateView fills them when they are null.
                bundle.putSerializable("date_start", target.startDate);
                bundle.putSerializable("date_end", target.endDate);
                // The zone ids travel as separate strings because onActivityResult rebuilds each
                // returned date with withZoneRetainFields from these keys.
                bundle.putString("date_start_time_zone", target.startDate.getZone().getID());
                bundle.putString("date_end_time_zone", target.endDate.getZone().getID());
                // The flag is true when the user is not authenticated.
                bundle.putBoolean("is_anonymous", !MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
                intent.putExtras(bundle);
                target.startActivityForResult(intent, 2891);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_station_adress, "field 'stationAdress' and method 'onStationSelectionClick'");
        target.stationAdress = Utils.castView(view, R.id.book_station_adress, "field 'stationAdress'", EditText.class);
        stationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target.getActivity(), MapStationActivity.class);
                Bundle bundle = new Bundle();
                // Sends the fragment's current list of station ids; if the map screen returns
                // without RESULT_OK under 3462, the fragment clears its selected station.
                bundle.putStringArrayList("available_stations_ids", target.availableStationIds);
                intent.putExtras(bundle);
                target.startActivityForResult(intent, 3462);
            }
        });
        target.modelListView = Utils.findRequiredViewAsType(source, R.id.book_model_list, "field 'modelListView'", EmptyRecyclerView.class);
        target.modelListEmptyView = Utils.findRequiredView(source, R.id.book_model_list_empty, "field 'modelListEmptyView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_city_selection, "field 'citySelectionView' and method 'onCitySelectionClick'");
        target.citySelectionView = view;
        citySelectionButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No result is awaited; onResume reads the selected city from Cities_Mgr again, so
                // a new choice appears when the user returns.
                target.startActivity(new Intent(target.getActivity(), CityActivity.class));
            }
        });
        target.selectedCityName = Utils.findRequiredViewAsType(source, R.id.tv_selected_city, "field 'selectedCityName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
