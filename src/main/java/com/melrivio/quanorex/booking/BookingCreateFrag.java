package com.melrivio.quanorex.booking;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgAvailableRental;
import com.melrivio.quanorex.sdk.model.vlg.VlgCity;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;
import com.melrivio.quanorex.sdk.utils.CommonUtil;
import com.melrivio.quanorex.views.EmptyRecyclerView;

import app.util.AppContext;
import app.booking.callbacks.RentalsLoadCallback;
import app.analytics.AnalyticsLogger;
import app.calendar.pager.CalendarLimits;
import app.ui.text.DateTimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormatter;

public class BookingCreateFrag extends Fragment implements BookingCreateAdapter.BookingCreateCallback {

    @BindView(R.id.book_calendar)
    public EditText calendarText;

    @BindView(R.id.book_model_list_empty)
    public View modelListEmptyView;

    @BindView(R.id.book_model_list)
    public EmptyRecyclerView modelListView;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.btn_city_selection)
    public View citySelectionView;

    @BindView(R.id.tv_selected_city)
    public TextView selectedCityName;

    @BindView(R.id.book_station_adress)
    public EditText stationAdress;

    public BookingCreateAdapter adapter;
    public DateTimeFormatter dateFormatter = null;
    public DateTime startDate = null;
    public DateTime endDate = null;

    public Disposable locationAvailableSubscription;
    public Disposable locationUpdateSubscription;

    public ArrayList<String> availableStationIds = new ArrayList<String>();
    public String selectedStationId = "";
    public List<VlgAvailableRental> availableRentals = new ArrayList<VlgAvailableRental>();

    /**
     * Shows the range only when both dates are set; if either is null the field is cleared, so a
     * half-set range never shows.
     */
    public final void updateDatesText() {
        if (startDate != null && endDate != null) {
            calendarText.setText(getString(R.string.BookingSearch_dates_selected,
                    dateFormatter.print(startDate),
                    dateFormatter.print(endDate)));
        }
        else {
            calendarText.setText(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // These request codes must match the ones passed to startActivityForResult in
        // BookingCreateFrag_ViewBinding: 2891 for the calendar and 3462 for the station map.
        switch (requestCode) {
            // Calendar selection
            case 2891:
                if (resultCode == Activity.RESULT_OK) {
                    // withZoneRetainFields keeps the chosen local date and time and attaches the
                    // returned zone. The instant can move, but the wall-clock time the user picked
                    // does not.
                    startDate = ((DateTime) intent.getSerializableExtra("date_start"))
                            .withZoneRetainFields(DateTimeZone.forID(intent.getStringExtra("date_start_time_zone")));
                    endDate = ((DateTime) intent.getSerializableExtra("date_end"))
                            .withZoneRetainFields(DateTimeZone.forID(intent.getStringExtra("date_end_time_zone")));
                    updateDatesText();
                }
                break;

            // Station selection on the map
            case 3462:
                if (resultCode == Activity.RESULT_OK) {
                    selectedStationId = intent.getStringExtra("selected_station_id");
                    VlgStation vlgStation = MelrivioSdkManager.Station_Mgr_SB.findStation(selectedStationId);
                    stationAdress.setText(vlgStation == null ? null : vlgStation.getName());
                } else {
                    // Cancelling or backing out of the map clears any earlier station choice
                    // rather than keeping it.
                    selectedStationId = "";
                    stationAdress.setText(null);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booking_create, container, false);
        ButterKnife.bind(this, rootView);

        // Change animations are turned off because every location update calls
        // notifyDataSetChanged, which would otherwise make the rows flash.
        modelListView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = modelListView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ((DefaultItemAnimator) modelListView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BookingCreateAdapter(BookingCreateFrag.this.getContext(), BookingCreateFrag.this);
        modelListView.setAdapter(adapter);
        modelListView.setEmptyView(modelListEmptyView);

        this.dateFormatter = DateTimeUtils.getSearchDatesFormatter(getContext());

        // minBookingDuration is the lowest number of days added to the default dates. It drops to
        // 0 only when the day offset fits within one day.
        int minBookingDuration = 1;
        if (CalendarLimits.STRICT_LIMIT_TIME) {
            // Default dates in whole days (1440 minutes per day)
            minBookingDuration = CalendarLimits.LIMIT_MIN_MINUTES <= CalendarLimits.LIMIT_MAX_MINUTES ? 0 : 1;
            // Integer division gives whole days. For example, 2880/1440 = 2, and any slot under
            // 1440 minutes gives 0, which is then raised to minBookingDuration.
            int endDaysOffset = Math.max(CalendarLimits.DEFAULT_SLOT_MINUTES / 1440, minBookingDuration);
            int startDaysOffset = Math.max(CalendarLimits.MIN_LEAD_MINUTES / 1440, 1);
            // Dates are filled only when null, so a range picked in the calendar survives the view
            // being recreated.
            if (this.startDate == null) {
                this.startDate = DateTimeUtils
                        .now()
                        .withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0) // adjust first step time to required offset
                        .plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES);
                // Too close to now: move to a later day
                if (DateTimeUtils.now().plusMinutes(CalendarLimits.MIN_LEAD_MINUTES).isAfter(this.startDate)) {
                    // The start keeps its time of day and moves forward by whole days.
                    this.startDate = this.startDate.plusDays(startDaysOffset);
                }
            }
            if (this.endDate == null) {
                this.endDate = this.startDate.plusDays(endDaysOffset);
                // The end is snapped to midnight of its day plus LIMIT_MAX_MINUTES minutes. With
                // 1440, a start on day D and endDaysOffset 1 gives an end at 00:00 on D+2.
                this.endDate = this.endDate
                        .withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0) // adjust first step time to required offset
                        .plusMinutes(CalendarLimits.LIMIT_MAX_MINUTES);
            }
        }
        else {
            if (this.startDate == null) {
                // withZone keeps the current instant, so the hour fields used below are local to
                // the resolved zone.
                this.startDate = new DateTime()
                        .withZone(DateTimeUtils.resolveCurrentZone())
                        .plusMinutes(CalendarLimits.MIN_LEAD_MINUTES)
                        .withSecondOfMinute(0).withMillisOfSecond(0);
                // Round startDate to next STEP_MINUTES
                this.startDate = AppContext.roundToStep(this.startDate.plusMinutes(CalendarLimits.STEP_MINUTES-1), CalendarLimits.STEP_MINUTES);
                // The earliest allowed time of a day is that day's midnight plus LIMIT_MIN_MINUTES
                // minutes.
                if (this.startDate.isBefore( // before the earliest allowed time of the day: move to it
                        this.startDate.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES))) {
                    this.startDate = this.startDate.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                            .plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES);
                }
                // Checked after the earliest-time fix, so a start past the day's limit always
                // lands on the next day's earliest time.
                if (this.startDate.isAfter(// after the latest allowed time of the day: move to the next day's earliest time
                        this.startDate.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusMinutes(CalendarLimits.LIMIT_MAX_MINUTES))) {
                    this.startDate = this.startDate
                            .plusDays(1)
                            .withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                            .plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES);
                }
            }
            if (this.endDate == null) {
                // Branch order matters. The LCM branch below runs only when STEP_DURATION_MINUTES is
                // smaller than DEFAULT_SLOT_MINUTES and does not divide it. STEP_DURATION_MINUTES must
                // be positive, because the modulo at the else-if throws ArithmeticException on 0.
                if (CalendarLimits.STEP_DURATION_MINUTES >= CalendarLimits.DEFAULT_SLOT_MINUTES) {
                    // Step duration at least as long as the default slot: end one step duration after start
                    this.endDate = this.startDate.plusMinutes(CalendarLimits.STEP_DURATION_MINUTES).withSecondOfMinute(0).withMillisOfSecond(0);
                    // Round to next STEP_MINUTES
                    this.endDate = AppContext.roundToStep(this.endDate.plusMinutes(CalendarLimits.STEP_MINUTES-1), CalendarLimits.STEP_MINUTES);
                    if (this.endDate.isAfter(// after the latest allowed time of the day: move to the next day
                            this.endDate.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusMinutes(CalendarLimits.LIMIT_MAX_MINUTES))) {
                        this.endDate = this.endDate
                                .plusDays(1)
                                .withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
                        // This is the remainder of the duration in step durations. For example, a
                        // start at 10:00 and an end at next midnight is 840 minutes; with a
                        // 60-minute step the remainder is 0, so the end becomes midnight plus
                        // LIMIT_MIN_MINUTES plus 60.
                        int startMinutesDiffFromSlot = Minutes.minutesBetween(this.startDate, this.endDate).getMinutes()%CalendarLimits.STEP_DURATION_MINUTES;
                        this.endDate = this.endDate // keep the duration a whole number of step durations
                                .plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES)
                                .plusMinutes(CalendarLimits.STEP_DURATION_MINUTES-startMinutesDiffFromSlot);
                    }
                }
                // Default slot is a multiple of the step duration: use the default slot
                else if (CalendarLimits.DEFAULT_SLOT_MINUTES % CalendarLimits.STEP_DURATION_MINUTES == 0) {
                    this.endDate = this.startDate.plusMinutes(CalendarLimits.DEFAULT_SLOT_MINUTES).withSecondOfMinute(0).withMillisOfSecond(0);
                    // Round endDate to next STEP_MINUTES
                    this.endDate = AppContext.roundToStep(this.endDate.plusMinutes(CalendarLimits.STEP_MINUTES-1), CalendarLimits.STEP_MINUTES);
                    if (this.endDate.isAfter(// after the latest allowed time of the day: move to the next day's earliest time
                            this.endDate.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusMinutes(CalendarLimits.LIMIT_MAX_MINUTES))) {
                        this.endDate = this.endDate
                                .plusDays(1)
                                .withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                                .plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES);
                    }
                }
                // Otherwise use the least common multiple of the default slot and the step duration
                else {
                    // GCD of the default slot and the step duration
                    int A = CalendarLimits.DEFAULT_SLOT_MINUTES, B = CalendarLimits.STEP_DURATION_MINUTES;
                    while (B > 0) {
                        int temp = A % B;
                        A = B;
                        B = temp;
                    }
                    // LCM = (step / gcd) * slot. For example, (60/30)*90 = 180. Dividing first
                    // keeps the int product smaller.
                    int defaultSlotToReachLcm = (CalendarLimits.STEP_DURATION_MINUTES/A) * CalendarLimits.DEFAULT_SLOT_MINUTES;

                    this.endDate = this.startDate.plusMinutes(defaultSlotToReachLcm).withSecondOfMinute(0).withMillisOfSecond(0);
                    // Round endDate to next STEP_MINUTES
                    this.endDate = AppContext.roundToStep(this.endDate.plusMinutes(CalendarLimits.STEP_MINUTES-1), CalendarLimits.STEP_MINUTES);
                    if (this.endDate.isAfter(// after the latest allowed time of the day: move to the next day's earliest time
                            this.endDate.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).plusMinutes(CalendarLimits.LIMIT_MAX_MINUTES))) {
                        this.endDate = this.endDate
                                .plusDays(1)
                                .withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                                .plusMinutes(CalendarLimits.LIMIT_MIN_MINUTES);
                    }
                }
            }
        }
        // Runs after the defaults so that the dates shown match the ones sent in the request.
        updateDatesText();

        // The station lookup can return null for an unknown id, so the address is only set when a
        // station is found.
        if (selectedStationId != null) {
            VlgStation vlgStation = MelrivioSdkManager.Station_Mgr_SB.findStation(selectedStationId);
            if (vlgStation != null) {
                stationAdress.setText(vlgStation.getName());
            }
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscriptions are made again in every onResume; disposing them here keeps listeners
        // from piling up or updating the adapter while paused.
        CommonUtil.dispose(locationAvailableSubscription, locationUpdateSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show the dates in the current time zone
        startDate = startDate.withZone(DateTimeUtils.resolveCurrentZone());
        // Unlike withZoneRetainFields in onActivityResult, withZone keeps the instant and only
        // changes the displayed fields, so the dates follow a change of device zone.
        endDate = endDate.withZone(DateTimeUtils.resolveCurrentZone());
        updateDatesText();

        AnalyticsLogger.logEvent("BookingCreatePage");

        // No city selected yet: pick one
        if (TextUtils.isEmpty(MelrivioSdkManager.Cities_Mgr.getSelectedCityId())) {
            // The choice is stored in Cities_Mgr, so this runs only until a city is set.
            String selectedCityId;
            // Select the closest city to user position (if available)
            if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                // getLastLocation is only read after isLocationAvailable returns true.
                Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                selectedCityId = MelrivioSdkManager.Cities_Mgr.getClosestCityId(location.getLatitude(), location.getLongitude());
            }
            // Select the first city alphabetically sorted
            else {
                selectedCityId = MelrivioSdkManager.Cities_Mgr.getFirstAlphabeticCityId();
            }
            MelrivioSdkManager.Cities_Mgr.setSelectedCityId(selectedCityId);
        }
        // If we have more than one city, show the selection mode.
        if (MelrivioSdkManager.Cities_Mgr.getCities().size() > 1) {
            // With one city or none, the selector keeps the visibility it has in the layout.
            citySelectionView.setVisibility(View.VISIBLE);
            // Configure selected city
            VlgCity selectedCity = MelrivioSdkManager.Cities_Mgr.getCityFromId(MelrivioSdkManager.Cities_Mgr.getSelectedCityId());
            // The stored city id may not resolve to a city; an empty name is shown then.
            selectedCityName.setText(selectedCity == null ? "" : selectedCity.getName());
        }
        // The cached rentals and station are shown at once, so the list is not blank while the
        // request below is running.
        adapter.setRentals(availableRentals, selectedStationId);


        if (startDate == null || endDate == null) {
            // Reset list
            adapter.removeAllSections();
            // Without a full date range no request is sent and the list is emptied.
            adapter.notifyDataSetChanged();
        }
        else {
            // Download list of available rentals for dates range
            showLoading(true);
            // Loading is shown before the request; the callback holds this fragment to deliver the
            // result.
            MelrivioSdkManager.Api_Mgr.getAvailableRentals(startDate, endDate, MelrivioSdkManager.Cities_Mgr.getSelectedCityId(), new RentalsLoadCallback(BookingCreateFrag.this));
        }

        locationAvailableSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(isAvailable -> {
            if (!isAvailable) {
                // Losing location clears the adapter's user position; rows are redrawn without it.
                adapter.userLocation = null;
                adapter.notifyDataSetChanged();
            }
        });
        locationUpdateSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(location -> {
            // Each location fix rebinds the whole list with the new user position.
            adapter.userLocation = new LatLng(location);
            adapter.notifyDataSetChanged();
        });
    }

    public final void showLoading(boolean show) {
        // The progress bar appears only while nothing is listed; with rows present, only the
        // refresh indicator shows.
        progressBar.setVisibility(show && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        modelListView.setRefreshing(show);
    }

}
