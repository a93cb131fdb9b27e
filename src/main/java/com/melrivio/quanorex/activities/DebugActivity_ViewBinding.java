/*
 * Binds the debug screen. The constructor stores the location and account views on DebugActivity
 * and attaches a debounced click listener to each of fourteen buttons, keeping each button view in
 * a field here. Most listeners issue a single SDK request through MelrivioSdkManager's API,
 * credentials or locator managers and pass a callback from app.debug.callbacks built with the
 * activity, so results come back through those callbacks rather than here. Two buttons do nothing,
 * one signs out and clears the login label, and one logs an analytics event. unbind detaches every
 * listener, clears every reference and may run only once.
 */
package com.melrivio.quanorex.activities;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;

import app.debug.callbacks.AvailableRentalsCallback;
import app.debug.callbacks.CurrentBookingCallback;
import app.debug.callbacks.CurrentBookingExtensionCallback;
import app.debug.callbacks.CustomerSignInCallback;
import app.debug.callbacks.JourneyCallback;
import app.debug.callbacks.JourneyVehicleCallback;
import app.debug.callbacks.MyBookingsCallback;
import app.debug.callbacks.StationsCallback;
import app.debug.callbacks.UserCallback;
import app.debug.callbacks.VehicleModelsCallback;
import app.analytics.AnalyticsLogger;
import app.quanorex.api.CredentialsManager;

import org.joda.time.DateTime;

public class DebugActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  public DebugActivity target;

  public View mockDatabaseButton;
  public View realmDatabaseButton;
  public View signAsCustomerButton;
  public View signOutCustomerButton;
  public View getStationsButton;
  public View getVehicleModelsButton;
  public View getUserButton;
  public View getMyBookingsButton;
  public View getCurrentJourneyButton;
  public View getJourneyVehicleButton;
  public View getAvailableRentalsButton;
  public View getCurrentBookingButton;
  public View getCurrentJourneyExtendButton;
  public View sendAnalyticsButton;

  /**
   * Each required lookup fails with the quoted field or method name when its id is missing from
   * source, so the layout must contain every id used here. The view fields are set on the activity
   * before any listener is attached.
   */
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because DebugActivity only sets its background color.
    target.locatorAvailable = Utils.findRequiredView(source, R.id.locator_available, "field 'locatorAvailable'");
    target.locatorLat = Utils.findRequiredViewAsType(source, R.id.locator_lat, "field 'locatorLat'", TextView.class);
    target.locatorLon = Utils.findRequiredViewAsType(source, R.id.locator_lon, "field 'locatorLon'", TextView.class);
    target.activeAccountLogin = Utils.findRequiredViewAsType(source, R.id.active_account_login, "field 'activeAccountLogin'", TextView.class);
    target.logTextView = Utils.findRequiredViewAsType(source, R.id.log_text_view, "field 'logTextView'", TextView.class);
    // The mock and realm database buttons get listeners that do nothing, so a click on either has
    // no effect.
    view = Utils.findRequiredView(source, R.id.btn_mock_database, "method 'onMockDatabaseClick'");
    mockDatabaseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Intentionally empty.
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_realm_database, "method 'onRealmDatabaseClick'");
    realmDatabaseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Intentionally empty.
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_as_customer, "method 'onSignAsCustomerClick'");
    signAsCustomerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Signs in with fixed built-in credentials and empty strings for the last two parameters;
        // the result goes to CustomerSignInCallback, not straight to the login label.
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer("demo_user", "demo_user", "", "", new CustomerSignInCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out_customer, "method 'onSignOutCustomerClick'");
    signOutCustomerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Signs out whatever credentials are current and blanks the label at once, without waiting
        // for the active-credential stream that DebugActivity also watches.
        CredentialsManager credentialsManager = MelrivioSdkManager.Credentials_Mgr;
        credentialsManager.signOut(credentialsManager.getCurrentCredentials());
        target.activeAccountLogin.setText("");
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_stations, "method 'onApiGetStationsClick'");
    getStationsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each API button from here on sends one request per click and passes the result to a
        // callback that holds the activity; no result handling happens in this class.
        MelrivioSdkManager.Api_Mgr.getAllStations(new StationsCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_vehicle_models, "method 'onApiGetVehicleModelsClick'");
    getVehicleModelsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MelrivioSdkManager.Api_Mgr.getVehicleModels("ROUND_TRIP_BOOKING", new VehicleModelsCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_user, "method 'onApiGetUserClick'");
    getUserButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MelrivioSdkManager.Api_Mgr.getUser(new UserCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_my_bookings, "method 'onApiGetMyBookingsClick'");
    getMyBookingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MelrivioSdkManager.Api_Mgr.getMyBookings(new MyBookingsCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_current_journey, "method 'onApiGetCurrentJourneyClick'");
    getCurrentJourneyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The query point is the locator's last known position, read at click time rather than
        // taken from the live updates DebugActivity shows.
        Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        MelrivioSdkManager.Api_Mgr.getCurrentJourney(lastLocation.getLatitude(), lastLocation.getLongitude(),
            new JourneyCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_journey_vehicle, "method 'onApiGetJourneyVehicleClick'");
    getJourneyVehicleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MelrivioSdkManager.Api_Mgr.getJourneyVehicleDetails(null, null, new JourneyVehicleCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_available_rentals, "method 'onApiGetAvailableRentalsClick'");
    getAvailableRentalsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only the named fields are replaced on the current time, so the milliseconds and the time
        // zone come from the device. The window is therefore the same fixed span on every click,
        // queried for whichever city the cities manager has selected.
        DateTime start = new DateTime().withYear(2018).withMonthOfYear(2).withDayOfMonth(19).withHourOfDay(16)
            .withMinuteOfHour(34).withSecondOfMinute(36);
        DateTime end = new DateTime().withYear(2018).withMonthOfYear(3).withDayOfMonth(20).withHourOfDay(0)
            .withMinuteOfHour(0).withSecondOfMinute(0);
        MelrivioSdkManager.Api_Mgr.getAvailableRentals(start, end, MelrivioSdkManager.Cities_Mgr.getSelectedCityId(),
            new AvailableRentalsCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_current_booking, "method 'onApiGetCurrentBookingClick'");
    getCurrentBookingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MelrivioSdkManager.Api_Mgr.getCurrentBookingRequest(new CurrentBookingCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.api_get_current_journey_extend, "method 'onApiGetCurrentJourneyExtendClick'");
    getCurrentJourneyExtendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This button sends the same current-booking request as the one above; only the callback
        // differs, so any difference in what is shown comes from CurrentBookingExtensionCallback.
        MelrivioSdkManager.Api_Mgr.getCurrentBookingRequest(new CurrentBookingExtensionCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.send_analytics_event, "method 'onAnalyticsBtnClick'");
    sendAnalyticsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Logs a fixed event name with no parameters.
        AnalyticsLogger.logEvent("Android test event");
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields belong to the activity, so clearing them leaves DebugActivity without views
    // until it is bound again.
    target.locatorAvailable = null;
    target.locatorLat = null;
    target.locatorLon = null;
    target.activeAccountLogin = null;
    target.logTextView = null;

    // Each listener is removed before its field is cleared, since the listeners capture the
    // activity and would keep it reachable through views that are still attached.
    mockDatabaseButton.setOnClickListener(null);
    mockDatabaseButton = null;
    realmDatabaseButton.setOnClickListener(null);
    realmDatabaseButton = null;
    signAsCustomerButton.setOnClickListener(null);
    signAsCustomerButton = null;
    signOutCustomerButton.setOnClickListener(null);
    signOutCustomerButton = null;
    getStationsButton.setOnClickListener(null);
    getStationsButton = null;
    getVehicleModelsButton.setOnClickListener(null);
    getVehicleModelsButton = null;
    getUserButton.setOnClickListener(null);
    getUserButton = null;
    getMyBookingsButton.setOnClickListener(null);
    getMyBookingsButton = null;
    getCurrentJourneyButton.setOnClickListener(null);
    getCurrentJourneyButton = null;
    getJourneyVehicleButton.setOnClickListener(null);
    getJourneyVehicleButton = null;
    getAvailableRentalsButton.setOnClickListener(null);
    getAvailableRentalsButton = null;
    getCurrentBookingButton.setOnClickListener(null);
    getCurrentBookingButton = null;
    getCurrentJourneyExtendButton.setOnClickListener(null);
    getCurrentJourneyExtendButton = null;
    sendAnalyticsButton.setOnClickListener(null);
    sendAnalyticsButton = null;
  }
}
