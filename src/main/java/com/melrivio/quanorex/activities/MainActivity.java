/*
 * Runs the main screen: a bottom navigation bar whose selections go through navigationListener to
 * showFragment, which puts one of the fragment instances this activity creates up front into
 * main_container. onCreate handles the first-run prompts (the location usage sheet and a single
 * permission request) and styles the bar. It can turn the last menu item into a web tab, and it
 * picks the start tab from a "bookingrequest" deep link, falling back to the journey tab. Between
 * onResume and onPause it subscribes to connectivity, journey, Bluetooth status and location
 * streams. Most of these lead to updateBluetoothConnection, which either asks the user to enable
 * Bluetooth or connects to the car. The flags bluetoothDialogDismissed and locationDialogPending
 * are shared by those callbacks and by the dialog answers, so prompts are not repeated and
 * connection attempts wait for the user.
 */
package com.melrivio.quanorex.activities;

import static com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED;
import static com.melrivio.quanorex.config.BuildConfigurationUtils.getConfiguration;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.account.AccountFrag;
import com.melrivio.quanorex.account.AccountSignInActivity;
import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.booking.BookingCreateFrag;
import com.melrivio.quanorex.booking.BookingCreateSummaryFrag;
import com.melrivio.quanorex.booking.BookingUpcomingFrag;
import com.melrivio.quanorex.calendar.CalendarActivity;
import com.melrivio.quanorex.config.Configuration;
import com.melrivio.quanorex.help.HelpFrag;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.utils.CommonUtil;
import com.melrivio.quanorex.utils.AlarmBroadcastReceiver;
import com.melrivio.quanorex.views.CustomDialog;
import com.melrivio.quanorex.views.LocationUsageFragment;
import com.melrivio.quanorex.webview.HostedWebFrag;

import app.util.AppContext;
import app.journey.JourneyFragment;
import app.booking.extend.BookingExtendController;
import app.util.PermissionResultListener;
import app.ui.text.DateTimeUtils;
import app.util.locale.LocaleUtils;
import app.calendar.pager.CalendarLimits;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Displays a BottomNavigationView with options to manage bookings, journey, account, and help.
 * Initializes the new destination fragment when the user selects it from the navigation bar.
 * Implements system back button behaviour asking for exit confirmation.
 * Displays the webview if the user selects it when it's enabled in the configuration.
 * <p>
 * Note: Uses the existing fragment instead of creating a new one if the fragment
 * has already been instantiated.
 */
public class MainActivity extends RootActivity implements PermissionResultListener {
    /**
     * Shared by the permission request in onCreate and the check in onPermissionsGranted, so both must
     * keep the same value.
     */
    private static final int PERMISSION_REQUEST_CODE = 8591;

    /**
     * Each value maps to a menu item id in selectNavigationItem and to a fragment in showFragment.
     * FRAG_HELP_WEBVIEW resolves to either the help fragment or the web tab, depending on
     * configuration.
     */
    public enum Destination {
        FRAG_BOOKING_CREATE,
        FRAG_BOOKING_UPCOMING,
        FRAG_JOURNEY,
        FRAG_ACCOUNT,
        FRAG_HELP_WEBVIEW
    }

    /**
     * Created once per activity instance and reused on every tab switch, so values set on them,
     * such as the deep link dates below, stay on the same object.
     */
    public final BookingCreateFrag bookingCreateFragment = new BookingCreateFrag();
    public final BookingUpcomingFrag bookingUpcomingFragment = new BookingUpcomingFrag();
    public final JourneyFragment journeyFragment = new JourneyFragment();
    public final AccountFrag accountFragment = new AccountFrag();
    public final HelpFrag helpFragment = new HelpFrag();
    /**
     * Stays null until loadAdditionalTab builds a non-empty URL. After that the same instance only
     * receives new URLs.
     */
    public HostedWebFrag additionalTabFragment;

    public BottomNavigationView bottomNavigation;

    /**
     * Set when the user refuses the enable-Bluetooth dialog or the location dialog, and never
     * cleared in this class. Once set, the enable-Bluetooth dialog is not shown again for this
     * activity instance.
     */
    public boolean bluetoothDialogDismissed = false;
    /**
     * True while the location dialog waits for an answer, which makes updateBluetoothConnection
     * skip connection attempts. It is cleared by a dialog answer, by location becoming available,
     * and by onPause.
     */
    public boolean locationDialogPending = false;

    /**
     * These four subscriptions are assigned in onResume and disposed in onPause, so their
     * callbacks only run while the activity is resumed.
     */
    public Disposable connectivityListener = null;
    public Disposable journeyListener = null;
    public Disposable bluetoothListener = null;
    public Disposable locationListener = null;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The preference defaults to true, so the sheet appears on each creation until its dismiss
        // listener stores false.
        if (PreferenceManager.getDefaultSharedPreferences(AppContext.context).getBoolean("loc_usage_show", true)) {
            LocationUsageFragment.OnDismissListener listener = () -> PreferenceManager.getDefaultSharedPreferences(AppContext.context)
                .edit().putBoolean("loc_usage_show", false).apply();
            LocationUsageFragment fragment = new LocationUsageFragment();
            fragment.dismissListener = listener;
            fragment.show(getSupportFragmentManager(), null);
        }

        // Collects only the permissions not yet held, so the list may be empty and then nothing is
        // requested.
        List<String> permissionsToRequest = new ArrayList<>();
        if (!AppContext.hasPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!AppContext.hasPermission(getApplicationContext(), Manifest.permission.CALL_PHONE)) {
            permissionsToRequest.add(Manifest.permission.CALL_PHONE);
        }
        // The permissions are requested only once
        if (!permissionsToRequest.isEmpty() && !PreferenceManager
            .getDefaultSharedPreferences(AppContext.context).getBoolean("main_perms_requested", false)) {
                // The flag is written right after the request, whatever the user answers, so a
                // denied permission is not asked again from here.
                AppContext.requestPermissions(this, PERMISSION_REQUEST_CODE, permissionsToRequest.toArray(new String[0]));
                PreferenceManager.getDefaultSharedPreferences(AppContext.context).edit().putBoolean("main_perms_requested", true)
                    .apply();
        }

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        bottomNavigation.setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);

        // Remove the padding around the large labels of the items
        ViewGroup bottomNavigationViewContainer = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        for (int index = 0; index < bottomNavigationViewContainer.getChildCount(); index = index + 1) {
            // Each item's large label is looked up by the material library id; the instanceof test
            // also skips items where no such view is found.
            View view = ((BottomNavigationItemView) bottomNavigationViewContainer.getChildAt(index)).findViewById(com.google.android.material.R.id.largeLabel);
            if (view instanceof TextView) {
                view.setPadding(0, 0, 0, 0);
            }
        }

        // With the web tab enabled, the last menu item gets the web title and icon, and
        // loadAdditionalTab builds its fragment before any tab is shown.
        if (getConfiguration().getFeatures().getAdditionalTab().isEnabled()) {
            bottomNavigation.getMenu().getItem(bottomNavigation.getMenu().size() - 1).setTitle(R.string.TabBarItem_Webview);
            bottomNavigation.getMenu().getItem(bottomNavigation.getMenu().size() - 1).setIcon(R.drawable.icon_webview_black);
            loadAdditionalTab();
        }

        // A deep link whose host is "bookingrequest" opens booking creation and may preset its
        // dates and station from the startDate, endDate and stationId query parameters.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getHost().equalsIgnoreCase("bookingrequest")) {
            String startDate = uri.getQueryParameter("startDate");
            String endDate = uri.getQueryParameter("endDate");
            String stationId = uri.getQueryParameter("stationId");
            // The tab is selected first, and the dates and station are then written onto the same
            // bookingCreateFragment instance.
            selectNavigationItem(Destination.FRAG_BOOKING_CREATE);
            if (endDate != null && startDate != null) {
                try {
                    // Dates are used only when both are present. Each is parsed by Joda, moved to
                    // the current zone, rounded to CalendarLimits.STEP_MINUTES, then passed
                    // through clampRange. A parse failure leaves the fragment's previous dates in
                    // place.
                    DateTime rawStartDate = DateTime.parse(startDate).toDateTime(DateTimeUtils.resolveCurrentZone());
                    DateTime rawEndDate = DateTime.parse(endDate).toDateTime(DateTimeUtils.resolveCurrentZone());
                    bookingCreateFragment.endDate = rawEndDate;
                    bookingCreateFragment.startDate = rawStartDate;
                    bookingCreateFragment.startDate = AppContext.roundToStep(rawStartDate, CalendarLimits.STEP_MINUTES);
                    bookingCreateFragment.endDate = AppContext.roundToStep(bookingCreateFragment.endDate, CalendarLimits.STEP_MINUTES);
                    // clampRange returns the pair as [start, end], which replaces both fields.
                    DateTime[] dates = CalendarActivity.clampRange(bookingCreateFragment.startDate, bookingCreateFragment.endDate, false);
                    bookingCreateFragment.startDate = dates[0];
                    bookingCreateFragment.endDate = dates[1];
                } catch (IllegalArgumentException e) {
                    // Invalid dates are ignored
                }
            }
            // A station id is applied only when the station manager knows it; otherwise the
            // fragment keeps its current station.
            if (stationId != null && MelrivioSdkManager.Station_Mgr_SB.findStation(stationId) != null) {
                bookingCreateFragment.selectedStationId = stationId;
            }
        } else {
            selectNavigationItem(Destination.FRAG_JOURNEY);
        }

        // The create-booking item is hidden after the start tab has been chosen, when in-app
        // booking is off in the configuration.
        if (! getConfiguration().getFeatures().getInAppBookingEnabled())
            bottomNavigation.getMenu().findItem(R.id.navigation_booking_create).setVisible(false);

        // Schedules the booking expiration warning
        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            // Warnings are scheduled only for a signed-in user, from the booking list the SDK
            // currently holds, under the given action string.
            AlarmBroadcastReceiver.scheduleAllBookingWarnings(
                getApplicationContext(), MelrivioSdkManager.Booking_Mgr_SB.bookings,
                "AlarmBroadcastReceiver.booking_expiration_warning");
        }
        // The damage-report flag is reset to false each time this activity is created.
        AppContext.setDamageReportCompleted(getApplicationContext(), false);
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Defers to login activity if necessary
        if (! MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() && ! getConfiguration().getFeatures().getLoginAtLaunchOptional()) {
            // Sign-in is started on top without finishing this activity, so this activity stays
            // beneath it.
            startActivity(new Intent(this, AccountSignInActivity.class));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the framework and to AppContext's handler. AppContext receives this
        // activity, which implements PermissionResultListener.
        AppContext.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * No action is needed when permissions are denied; only grants are handled.
     */
    @Override public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {}

    /**
     * Only a location grant from the startup request leads to action: it retries the Bluetooth
     * connection. A CALL_PHONE grant needs nothing here.
     */
    @Override public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                if (grantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Update bluetooth connection if necessary
                    updateBluetoothConnection();
                }
            }
        }
    }

    /**
     * Displays the selected page in the BottomNavigationView.
     * If the webview is enabled, refreshes it to admit new URL changes.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = (item) -> {
        // Returning true shows the item as selected. An unknown id returns false, and the bar
        // keeps its previous selection.
        switch (item.getItemId()) {
            case R.id.navigation_booking_create: {
                showFragment(Destination.FRAG_BOOKING_CREATE);
                return true;
            }
            case R.id.navigation_booking_upcoming: {
                showFragment(Destination.FRAG_BOOKING_UPCOMING);
                return true;
            }
            case R.id.navigation_booking_active: {
                showFragment(Destination.FRAG_JOURNEY);
                return true;
            }
            case R.id.navigation_account: {
                showFragment(Destination.FRAG_ACCOUNT);
                return true;
            }
            case R.id.navigation_help: {
                showFragment(Destination.FRAG_HELP_WEBVIEW);
                return true;
            }
        }
        return false;
    };

    /**
     * Displays the fragment of the destination using custom animations and adds
     * the transaction to the back stack.
     *
     * @param destination The new destination fragment.
     */
    public final void showFragment(Destination destination) {
        Fragment fragment = null;
        switch (destination) {
            case FRAG_BOOKING_CREATE: {
                fragment = bookingCreateFragment;
                break;
            }
            case FRAG_BOOKING_UPCOMING: {
                fragment = bookingUpcomingFragment;
                break;
            }
            case FRAG_JOURNEY: {
                fragment = journeyFragment;
                break;
            }
            case FRAG_ACCOUNT: {
                fragment = accountFragment;
                break;
            }
            // When the web tab is enabled, its URL is rebuilt on every visit, so the query carries
            // the access token current at that moment.
            case FRAG_HELP_WEBVIEW: {
                Configuration configuration = getConfiguration();
                if (configuration.getFeatures().getAdditionalTab().isEnabled()) {
                    fragment = additionalTabFragment;
                    loadAdditionalTab();
                } else {
                    fragment = helpFragment;
                }
                break;
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out whatever main_container holds, with a fade in and out. Each switch is
        // recorded on the back stack.
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
            .replace(R.id.main_container, fragment)
            .addToBackStack(null)
            .commit();
    }

    @Override public void onResume() {
        super.onResume();
        // The SDK scheduler runs only while this activity is resumed; onPause turns it off.
        MelrivioSdkManager.Scheduler_Mgr.setActive(true);

        // Losing connectivity opens OfflineActivity only when the no-internet screen is enabled in
        // the configuration.
        connectivityListener = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(connected -> {
            if (! connected && getConfiguration().getFeatures().getNoInternetScreenEnabled()) {
                Intent intent = new Intent(this, OfflineActivity.class);
                startActivity(intent);
            }
        });

        // Every journey update reruns the Bluetooth decision, since a new journey may carry a
        // Bluetooth key.
        journeyListener = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(journey -> updateBluetoothConnection());

        // Every status change reruns the Bluetooth decision. A short toast appears when the status
        // becomes CONNECTED_AND_READY.
        bluetoothListener = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(status -> {
            updateBluetoothConnection();
            if (status.equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY)) {
                String bannerMessage = getString(R.string.Bluetooth_connected_banner);
                Toast.makeText(this, bannerMessage, Toast.LENGTH_SHORT).show();
            }
        });

        locationListener = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(location -> {
            // Location becoming available while the location dialog is up closes that dialog,
            // clears the pending flag and retries the connection.
            if (location && AppContext.isDialogShowing(this, "gps_dlg")) {
                // Dismiss the dialog
                AppContext.dismissDialog(this, "gps_dlg");
                locationDialogPending = false;
                // Retry bleConnect
                updateBluetoothConnection();
            }
        });

        // Start any postponed messages
        Batch.Messaging.setDoNotDisturbEnabled(false);
        // A message held back while do-not-disturb was on is popped and shown here.
        BatchMessage message = Batch.Messaging.popPendingMessage();
        if (message != null) {
            Batch.Messaging.show(MainActivity.this, message);
        }
    }

    @Override public void onPause() {
        super.onPause();
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
        // All four subscriptions are disposed together, so no callback can open dialogs or
        // activities after the pause.
        CommonUtil.dispose(
            connectivityListener
            , journeyListener
            , bluetoothListener
            , locationListener);
        // Cleared here so the next resume does not stay blocked on a location dialog that belonged
        // to the paused state.
        locationDialogPending = false;
    }

    @Override public void onBackPressed() {
        // Go back from the booking summary to the booking creation
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BookingCreateSummaryFrag) {
            selectNavigationItem(Destination.FRAG_BOOKING_CREATE);
        } else {
            // Exit the app
            FragmentManager fragmentManager = getSupportFragmentManager();
            String title = getString(R.string.Exit_dialog_title);
            String message = getString(R.string.Exit_dialog_message);
            String positive = getString(R.string.General_yes);
            String negative = getString(R.string.General_no);
            Bundle arguments = new Bundle();
            arguments.putSerializable("icon_resource", null);
            arguments.putString("title", title);
            arguments.putString("message", message);
            arguments.putString("positive_button", positive);
            arguments.putString("negative_button", negative);
            arguments.putBoolean("is_cancellable", true);
            CustomDialog alertDialog = new CustomDialog();
            alertDialog.setArguments(arguments);
            // A button with ordinal 0 finishes the activity; any other button only closes the
            // dialog.
            alertDialog.buttonListener = type -> { if (type.ordinal() == 0) { finish(); } };
            alertDialog.show(fragmentManager, "exit_dialog");
        }
    }

    /**
     * Maps a destination to its menu id and selects it. The selection goes through
     * navigationListener, which calls showFragment.
     */
    public void selectNavigationItem(Destination destination) {
        int itemId;
        switch (destination) {
            case FRAG_BOOKING_CREATE:
                itemId = R.id.navigation_booking_create;
                break;
            case FRAG_BOOKING_UPCOMING:
                itemId = R.id.navigation_booking_upcoming;
                break;
            case FRAG_JOURNEY:
                itemId = R.id.navigation_booking_active;
                break;
            case FRAG_ACCOUNT:
                itemId = R.id.navigation_account;
                break;
            case FRAG_HELP_WEBVIEW:
                itemId = R.id.navigation_help;
                break;
            // The current enum values all have a case above, so this branch is not reached with
            // them.
            default:
                return;
        }
        ((BottomNavigationView) findViewById(R.id.navigation)).setSelectedItemId(itemId);
    }

    /**
     * Builds the web tab URL. With URL parameters enabled it adds apps=true, and for a signed-in
     * user also the access token. An empty result leaves additionalTabFragment as it was, which
     * may be null.
     */
    public final void loadAdditionalTab() {
        Configuration configuration = getConfiguration();
        String rawUrl = configuration.getFeatures().getAdditionalTab().getUrl();
        HashMap<String, String> params = new HashMap<>();
        if (configuration.getFeatures().getAdditionalTab().isUrlParametersEnabled()) {
            params.put("apps", "true");
            if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                String token = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken();
                params.put("token", token);
            }
        }
        String url = LocaleUtils.appendQueryParams(rawUrl, params);
        if (! TextUtils.isEmpty(url)) {
            // The first call creates the fragment with "url" and "should_nav" arguments; later
            // calls only pass the new URL to the existing instance.
            if (additionalTabFragment == null) {
                HostedWebFrag fragment = new HostedWebFrag();
                Bundle arguments = new Bundle();
                arguments.putString("url", url);
                arguments.putBoolean("should_nav", true);
                fragment.setArguments(arguments);
                additionalTabFragment = fragment;
            } else {
                additionalTabFragment.setUrl(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3259:
                // Results for this request code are passed to the BookingExtendController
                // singleton.
                BookingExtendController.instance.onCalendarResult(resultCode, data);
                break;
            // Returning from the location settings retries the Bluetooth connection.
            case APPLICATION_SETTINGS_REQUEST:
                // Returning from the location settings started by onLocationDialogResult reruns
                // the connection attempt.
                updateBluetoothConnection();
                break;
        }
    }

    /**
     * Success needs no action. Only a CODE_2007 failure shows the location-settings dialog; other
     * error codes show nothing here.
     */
    public final BluetoothMgr.BluetoothConnectionCallback bluetoothCallback = new BluetoothMgr.BluetoothConnectionCallback() {
        @Override public void connectionSuccess() { }
        @Override public void connectionFailure(VlgErrorsEnum errorCode) {
            if (errorCode.equals(VlgErrorsEnum.CODE_2007)) {
                // Set before the dialog is shown, so any updateBluetoothConnection call made
                // meanwhile skips connecting.
                locationDialogPending = true;
                FragmentManager fragmentManager = getSupportFragmentManager();
                String title = getString(R.string.Bluetooth_gps_enable_dialog_title);
                String message = getString(R.string.Bluetooth_gps_enable_dialog_message);
                String positive = getString(R.string.TXT_GENERAL_OK);
                String negative = getString(R.string.TXT_GENERAL_CANCEL);
                Bundle arguments = new Bundle();
                arguments.putSerializable("icon_resource", Integer.valueOf(R.drawable.icon_settings_black));
                arguments.putString("title", title);
                arguments.putString("message", message);
                arguments.putString("positive_button", positive);
                arguments.putString("negative_button", negative);
                // Not cancellable, so the user must press a button, which always reaches
                // onLocationDialogResult.
                arguments.putBoolean("is_cancellable", false);
                CustomDialog popup = new CustomDialog();
                popup.setArguments(arguments);
                popup.buttonListener = MainActivity.this::onLocationDialogResult;
                popup.show(fragmentManager, "gps_dlg");
            }
        }
    };

    /**
     * Ordinal 0 opens the system location settings for a result, and returning retries the
     * connection. Ordinal 1 marks Bluetooth as refused and disables it through the manager. Any
     * other ordinal leaves locationDialogPending set.
     */
    public void onLocationDialogResult(CustomDialog.ButtonType action) {
        switch (action.ordinal()) {
            case 0:
                locationDialogPending = false;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, APPLICATION_SETTINGS_REQUEST);
                break;
            case 1:
                locationDialogPending = false;
                bluetoothDialogDismissed = true;
                MelrivioSdkManager.Bluetooth_Mgr.disableBluetooth();
                break;
        }
    }

    /**
     * Shared by startActivityForResult in onLocationDialogResult and the matching case in
     * onActivityResult.
     */
    private static final int APPLICATION_SETTINGS_REQUEST = 6854;

    /**
     * Asks to enable Bluetooth or connects to the car when the journey has a Bluetooth key.
     */
    public final void updateBluetoothConnection() {
        Configuration configuration = getConfiguration();
        VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
        // Nothing happens unless Bluetooth is enabled in the configuration and the current journey
        // carries Bluetooth data.
        if (configuration.getFeatures().getBluetooth().getEnabled() && ! journey.isBleEmpty()) {
            BluetoothMgr.BluetoothStatus status = MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus();
            // Decides by ordinal: status ordinal 2 shows the enable dialog, ordinal 3 starts a
            // connection, and other statuses go straight to the dismissal check below.
            switch (status.ordinal()) {
                case 2: {
                    // Not shown again once refused or while already displayed
                    if (bluetoothDialogDismissed || AppContext.isDialogShowing(this, "bluetooth_dlg")) {
                        break;
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    String title = getString(R.string.Bluetooth_enable_dialog_title);
                    String message = getString(R.string.Bluetooth_enable_dialog_message);
                    String positive = getString(R.string.TXT_GENERAL_ENABLE);
                    String negative = getString(R.string.TXT_GENERAL_CANCEL);
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("icon_resource", Integer.valueOf(R.drawable.img_offline_ble_connect));
                    arguments.putString("title", title);
                    arguments.putString("message", message);
                    arguments.putString("positive_button", positive);
                    arguments.putString("negative_button", negative);
                    arguments.putBoolean("is_cancellable", false);
                    CustomDialog popup = new CustomDialog();
                    popup.setArguments(arguments);
                    // Ordinal 0 asks the manager to enable Bluetooth. Ordinal 1 sets
                    // bluetoothDialogDismissed, so this dialog is not offered again.
                    popup.buttonListener = type -> {
                        switch (type.ordinal()) {
                            case 0:
                                MelrivioSdkManager.Bluetooth_Mgr.enableBluetooth();
                                break;
                            case 1:
                                bluetoothDialogDismissed = true;
                                break;
                        }
                    };
                    popup.show(fragmentManager, "bluetooth_dlg");
                    break;
                }
                case 3: {
                    // Waits for the location dialog to be answered
                    if (locationDialogPending) {
                        // Returning here, rather than breaking, also skips the enable-dialog
                        // dismissal below.
                        return;
                    }
                    // Uses the journey's device name, session key and token; the outcome arrives
                    // at bluetoothCallback.
                    MelrivioSdkManager.Bluetooth_Mgr.performConnection(
                        journey.getBleDeviceName(), journey.getBleSessionKey(), journey.getBleToken()
                        , 20000, bluetoothCallback);
                    break;
                }
            }
            // Any status other than NOT_ENABLED closes a leftover enable dialog, for example after
            // Bluetooth was switched on outside the app.
            if (! status.equals(BluetoothMgr.BluetoothStatus.NOT_ENABLED)) {
                AppContext.dismissDialog(this, "bluetooth_dlg");
            }
        }
    }
}
