/*
 * Drives the offline Bluetooth screen for a booked journey. It shows the vehicle, then maps the
 * current Bluetooth status and journey status to one action button that enables Bluetooth,
 * connects, or requests start, pause or resume of the trip. onActionClick starts an action and
 * shows a progress bar, and the result comes back through connectionCallback or actionCallback,
 * which end the progress and show either a temporary result icon or an error dialog. refreshBleUi
 * redraws the button on each status or journey update received while resumed, but skips while
 * showConnectionFeedback holds actionLocked for 3000 ms. Dialogs are shown under tags so later
 * status or location updates can dismiss them.
 */
package com.melrivio.quanorex.offline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.sdk.utils.CommonUtil;
import com.melrivio.quanorex.views.CustomDialog;

import app.offline.AbstractBleActionCallback;
import app.offline.BleActionAnimatorListener;
import app.util.AppContext;
import app.util.BundleUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;


public class OfflineWithBookingFragment extends Fragment {

    /**
     * Shows a non-cancellable dialog tagged bluetooth_error_dlg with the given title, the message
     * resource and an OK button; no icon, no negative button and no click listener are set.
     */
    public static void showErrorDialog(OfflineWithBookingFragment offlineWithBookingFragment, String string, int messageRes) {
        String message = offlineWithBookingFragment.getString(messageRes);
        String positiveButton = offlineWithBookingFragment.getString(R.string.TXT_GENERAL_OK);
        Bundle bundle = BundleUtil.newBundle("icon_resource", null, "title", string);
        bundle.putString("message", message);
        bundle.putString("positive_button", positiveButton);
        CustomDialog dialog = BundleUtil.newDialog(bundle, "negative_button", null, "is_cancellable", false);
        dialog.setArguments(bundle);
        dialog.buttonListener = null;
        dialog.show(offlineWithBookingFragment.getFragmentManager(), "bluetooth_error_dlg");
    }

    @BindView(R.id.tv_ble_car_model)
    public AppCompatTextView vehicleModel;

    @BindView(R.id.tv_ble_car_plate)
    public AppCompatTextView vehiclePlate;

    @BindView(R.id.iv_ble_car)
    public AppCompatImageView vehiclePicture;

    @BindView(R.id.iv_ble_action)
    public AppCompatImageView bleActionBtn;

    @BindView(R.id.tv_ble_action)
    public AppCompatTextView bleActionText;

    @BindView(R.id.tv_ble_info_message)
    public AppCompatTextView bleInfoText;

    @BindView(R.id.pb_ble_action_progress)
    public ProgressBar bleActionProgress;


    /**
     * Read once in onCreateView; connectBle takes the BLE device name, session key and token from
     * this cached copy.
     */
    public VlgJourney journey;

    /**
     * Used only in onCreateView to fill the model, plate and picture.
     */
    public VlgJourneyVehicle journeyVehicle;

    /**
     * Set when the user accepts the enable-Bluetooth dialog. The status listener in onResume then
     * connects on the next DISCONNECTED status and clears the flag, so the automatic connect
     * happens once.
     */
    public boolean bluetoothEnableRequested = false;
    /**
     * True for the 3000 ms after showConnectionFeedback, during which refreshBleUi returns early
     * so status updates do not overwrite the result icon and text.
     */
    public boolean actionLocked = false;

    /**
     * Created in onResume and disposed in onPause, so the three listeners only run while the
     * fragment is resumed.
     */
    public Disposable bluetoothStatusSubscription;
    public Disposable journeySubscription;
    public Disposable locationSubscription;

    /**
     * Only hides the progress when the journey has no BLE data, so no callback fires and no
     * feedback is shown.
     */
    public final void connectBle() {
        if (journey.isBleEmpty()) {
            hideActionProgress();
            return;
        }

        // The value 30000 is passed with the journey's device name, session key and token, and the
        // outcome arrives in connectionCallback.
        int connectionDelay = 30000;
        MelrivioSdkManager.Bluetooth_Mgr.performConnection(journey.getBleDeviceName(),
                journey.getBleSessionKey(),
                journey.getBleToken(), connectionDelay, connectionCallback);
    }

    public final BluetoothMgr.BluetoothConnectionCallback connectionCallback = new BluetoothMgr.BluetoothConnectionCallback() {
        @Override
        public void connectionFailure(final VlgErrorsEnum error) {
            // Every failure first shows the failed icon and text and locks the UI for 3000 ms.
            // Only CODE_2007 also opens a dialog offering the location settings.
            showConnectionFeedback(OfflineWithBookingFragment.this, R.drawable.img_offline_ble_failed,
                    R.string.Offline_ble_connection_failed);

            if (error.equals(VlgErrorsEnum.CODE_2007)) {
                OfflineWithBookingFragment fragment = OfflineWithBookingFragment.this;
                String title = fragment.getString(R.string.Bluetooth_gps_enable_dialog_title);
                String message = fragment.getString(R.string.Bluetooth_gps_enable_dialog_message);
                String positiveButton = fragment.getString(R.string.TXT_GENERAL_OK);
                String negativeButton = fragment.getString(R.string.TXT_GENERAL_CANCEL);
                // The GPS dialog's buttons are handled by onGpsDialogResult.
                CustomDialog.ButtonClickListener listener = buttonType -> fragment.onGpsDialogResult(buttonType);
                Bundle bundle = BundleUtil.newBundle("icon_resource", R.drawable.icon_settings_black, "title", title);
                bundle.putString("message", message);
                bundle.putString("positive_button", positiveButton);
                CustomDialog dialog = BundleUtil.newDialog(bundle, "negative_button", negativeButton, "is_cancellable", false);
                dialog.setArguments(bundle);
                dialog.buttonListener = listener;
                // The gps_dlg tag lets the location listener in onResume dismiss this dialog once
                // location becomes available.
                dialog.show(fragment.getFragmentManager(), "gps_dlg");
            }
        }

        @Override
        public void connectionSuccess() {
            showConnectionFeedback(OfflineWithBookingFragment.this, R.drawable.img_offline_ble_success,
                    R.string.Offline_ble_connection_success);
        }
    };

    /**
     * Positive opens the system location settings and negative turns Bluetooth off through the
     * SDK; other button types do nothing.
     */
    public void onGpsDialogResult(CustomDialog.ButtonType buttonType) {
        switch (buttonType) {
            case POSITIVE:
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case NEGATIVE:
                MelrivioSdkManager.Bluetooth_Mgr.disableBluetooth();
                break;
        }
    }

    /**
     * Shared by the start, pause and resume requests in onActionClick, which set text to the
     * action's label before each request so that a failure dialog can name the action.
     */
    public final AbstractBleActionCallback actionCallback = new AbstractBleActionCallback() {

        @Override
        public void onSuccess(Void result) {
            hideActionProgress();
        }

        @Override
        public void onFailure(VlgErrorsEnum error) {
            // Progress is hidden on every failure, including CODE_2003, which then returns without
            // a dialog.
            hideActionProgress();

            if (error.equals(VlgErrorsEnum.CODE_2003)) {
                return;
            }

            String title = getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
            // With a label set, for example the pause label, the title is Offline_ble_error_title
            // formatted with it; with an empty label the general error title stays.
            if (!TextUtils.isEmpty(text)) {
                title = getString(R.string.Offline_ble_error_title, text);
            }
            // Each of the three listed error ordinals picks its own message resource, and all
            // other errors show Offline_ble_error_unknown.
            switch (error.ordinal()) {
                case 16:
                    showErrorDialog(OfflineWithBookingFragment.this, title, R.string.Offline_ble_error_pause_windowOrDoorNotClosed);
                    break;
                case 20: {
                    showErrorDialog(OfflineWithBookingFragment.this, title, R.string.Offline_ble_error_pause_cardIsMissing);
                    break;
                }
                case 19: {
                    showErrorDialog(OfflineWithBookingFragment.this, title, R.string.Offline_ble_error_pause_pNotEngaged);
                    break;
                }
                default: {
                    showErrorDialog(OfflineWithBookingFragment.this, title, R.string.Offline_ble_error_unknown);
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_with_booking, container, false);
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);

        bleActionBtn.setActivated(true);

        // Journey updates later only call refreshBleUi, which reads the journey from the manager
        // again, while connectBle keeps using this cached field.
        journey = MelrivioSdkManager.Journey_Mgr.getJourney();
        journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();

        // An empty vehicle leaves the model, plate and picture views as laid out.
        if (!journeyVehicle.isEmpty()) {
            vehicleModel.setText(journeyVehicle.getModel().getName());
            vehiclePlate.setText(journeyVehicle.getPlate());

            String url = journeyVehicle.getIconUrl();
            // Load the vehicle picture as a bitmap at its original size, with a placeholder
            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                    .apply(new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .apply(new RequestOptions().placeholder(R.drawable.img_general_car));
            requestBuilder.load(url);
            requestBuilder.into(vehiclePicture);
        }

        // Draws the button for the current status before the automatic action below starts.
        refreshBleUi();

        // If not connected and ready, start the action automatically
        if (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus() != BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY) {
            onActionClick();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscriptions made in onResume, so no status, journey or location
        // callback reaches the fragment while it is paused.
        CommonUtil.dispose(bluetoothStatusSubscription, journeySubscription, locationSubscription);

        // Fades out any progress still showing, so the spinner is not left visible while paused.
        hideActionProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each Bluetooth status change redraws the button.
        bluetoothStatusSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(bluetoothStatus -> {
            refreshBleUi();

            // Once Bluetooth has been enabled from the dialog, connect automatically
            if (bluetoothEnableRequested && bluetoothStatus.equals(BluetoothMgr.BluetoothStatus.DISCONNECTED)) {
                connectBle();
                bluetoothEnableRequested = false;
            }
        });
        // The lambda's journey parameter shadows the field; an update only redraws and the field
        // keeps the copy read in onCreateView.
        journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(journey -> {
            refreshBleUi();
        });
        locationSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(enabled -> {
            // Once location is available, the GPS dialog opened after a CODE_2007 failure is
            // dismissed.
            if (enabled && AppContext.isDialogShowing(getActivity(), "gps_dlg")) {
                AppContext.dismissDialog(getActivity(), "gps_dlg");
            }
        });
    }

    @OnClick(R.id.iv_ble_action)
    public void onActionClick() {

        // Showing the progress is posted to the main looper, so it runs after this call returns.
        // hideActionProgress posts to the same queue, so in branches that hide at once the show
        // still runs first and the hide then fades it out.
        new Handler(Looper.getMainLooper()).post(() -> {
            bleActionProgress.setAlpha(0.7f);
            bleActionProgress.setVisibility(View.VISIBLE);
            // The button is disabled and deactivated while the action runs, so it cannot start a
            // second action.
            bleActionBtn.setEnabled(false);
            bleActionBtn.setActivated(false);
        });

        // Cases are ordinals of the Bluetooth status
        switch (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().ordinal()) {
            case 2: {
                String title = getString(R.string.Offline_ble_popup_title);
                String message = getString(R.string.Offline_ble_popup_message);
                String positiveButton = getString(R.string.TXT_GENERAL_ENABLE);
                String negativeButton = getString(R.string.TXT_GENERAL_CANCEL);
                // Positive asks the SDK to enable Bluetooth and sets the flag that makes the
                // status listener connect afterwards; negative ends the progress.
                CustomDialog.ButtonClickListener listener = buttonType -> {
                    switch (buttonType) {
                        case POSITIVE:
                            MelrivioSdkManager.Bluetooth_Mgr.enableBluetooth();
                            // Connect once Bluetooth is enabled
                            bluetoothEnableRequested = true;
                            break;
                        case NEGATIVE:
                            hideActionProgress();
                            break;
                    }
                };
                Bundle bundle = BundleUtil.newBundle("icon_resource", R.drawable.img_offline_ble_connect, "title", title);
                bundle.putString("message", message);
                bundle.putString("positive_button", positiveButton);
                CustomDialog dialog = BundleUtil.newDialog(bundle, "negative_button", negativeButton, "is_cancellable", false);
                dialog.setArguments(bundle);
                dialog.buttonListener = listener;
                // The bluetooth_dlg tag lets refreshBleUi dismiss this dialog once the status is
                // no longer NOT_ENABLED.
                dialog.show(getFragmentManager(), "bluetooth_dlg");
                break;
            }
            case 3: {
                connectBle();
                break;
            }
            case 7: {
                // Cases are ordinals of the journey status
                switch (MelrivioSdkManager.Journey_Mgr.getJourney().getStatus().ordinal()) {
                    case 1: {
                        actionCallback.text = getString(R.string.Offline_ble_action_unlock);
                        MelrivioSdkManager.Bluetooth_Mgr.requestStartTrip(actionCallback);
                        break;
                    }
                    case 2: {
                        actionCallback.text = getString(R.string.Offline_ble_action_pause);
                        MelrivioSdkManager.Bluetooth_Mgr.requestPauseTrip(actionCallback);
                        break;
                    }
                    case 3: {
                        actionCallback.text = getString(R.string.Offline_ble_action_resume);
                        MelrivioSdkManager.Bluetooth_Mgr.requestResumeTrip(actionCallback);
                        break;
                    }
                    default: {
                        // Journey statuses with no trip request fade out the progress that was
                        // just shown.
                        hideActionProgress();
                        break;
                    }
                }
                break;
            }
            default: {
                // Any other Bluetooth status, including those refreshBleUi labels as connecting,
                // only fades the progress out.
                hideActionProgress();
                break;
            }
        }
    }

    public final void refreshBleUi() {
        // While locked, the result feedback stays on screen. The delayed task in
        // showConnectionFeedback clears the lock and calls this method again.
        if (actionLocked) {
            return;
        }

        // Dismiss the enable-Bluetooth dialog once Bluetooth is no longer disabled
        if (AppContext.isDialogShowing(getActivity(), "bluetooth_dlg") &&
                !MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().equals(BluetoothMgr.BluetoothStatus.NOT_ENABLED)) {
            AppContext.dismissDialog(getActivity(), "bluetooth_dlg");
        }

        // Cases are ordinals of the Bluetooth status
        switch (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().ordinal()) {
            // These three statuses show the connect icon with the connecting texts.
            case 4:
            case 5:
            case 6:
                bleActionBtn.setVisibility(View.VISIBLE);
                bleActionBtn.setImageResource(R.drawable.img_offline_ble_connect);
                bleActionText.setText(R.string.Offline_ble_action_connecting);
                bleInfoText.setText(R.string.Offline_ble_info_connecting);
                break;
            // Both statuses offer connecting: in onActionClick one opens the enable-Bluetooth
            // dialog and the other calls connectBle.
            case 2:
            case 3: {
                bleActionBtn.setVisibility(View.VISIBLE);
                bleActionBtn.setImageResource(R.drawable.img_offline_ble_connect);
                bleActionText.setText(R.string.Offline_ble_action_connect);
                bleInfoText.setText(R.string.Offline_ble_info_ble);
                break;
            }
            case 7: {
                // Cases are ordinals of the journey status
                switch (MelrivioSdkManager.Journey_Mgr.getJourney().getStatus().ordinal()) {
                    case 1: {
                        bleActionBtn.setVisibility(View.VISIBLE);
                        bleActionBtn.setImageResource(R.drawable.img_offline_ble_unlock);
                        bleActionText.setText(R.string.Offline_ble_action_unlock);
                        bleInfoText.setText(R.string.Offline_ble_info_unlock);
                        break;
                    }
                    case 2: {
                        // When the trip cannot be paused, the button becomes INVISIBLE, which
                        // keeps its layout space, and the info text shows
                        // Offline_ble_info_engineOn.
                        if (MelrivioSdkManager.Journey_Mgr.getJourney().getCanPauseTrip()) {
                            bleActionBtn.setVisibility(View.VISIBLE);
                            bleActionBtn.setImageResource(R.drawable.img_offline_ble_pause);
                            bleActionText.setText(R.string.Offline_ble_action_pause);
                            bleInfoText.setText(R.string.Offline_ble_info_pause);
                        } else {
                            bleActionBtn.setVisibility(View.INVISIBLE);
                            bleActionText.setText("");
                            bleInfoText.setText(R.string.Offline_ble_info_engineOn);
                        }
                        break;
                    }
                    case 3: {
                        bleActionBtn.setVisibility(View.VISIBLE);
                        bleActionBtn.setImageResource(R.drawable.img_offline_ble_resume);
                        bleActionText.setText(R.string.Offline_ble_action_resume);
                        bleInfoText.setText(R.string.Offline_ble_info_resume);
                        break;
                    }
                    // Other journey statuses, like unlisted Bluetooth statuses below, leave the
                    // views as they were.
                    default: {
                        break;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Fades the progress to alpha 0 over 500 ms on the main thread, with a
     * BleActionAnimatorListener built from this fragment receiving the animation's callbacks.
     */
    public final void hideActionProgress() {
        new Handler(Looper.getMainLooper()).post(() -> {
            bleActionProgress.animate().alpha(0).setDuration(500).setListener(new BleActionAnimatorListener(this));
        });
    }

    /**
     * Shows a connection result on the action button and holds it for 3000 ms.
     */
    public static void showConnectionFeedback(final OfflineWithBookingFragment fragment, int iconRes, int textRes) {

        // The lock is set at once on the calling thread, before the posted icon change runs, so a
        // status update arriving in between cannot redraw the button over the result.
        fragment.actionLocked = true;

        new Handler(Looper.getMainLooper()).post(() -> {
            fragment.bleActionBtn.setImageResource(iconRes);
            fragment.bleActionText.setText(textRes);
        });

        // After 3000 ms the lock clears, the progress hides and the UI redraws for the current
        // status; only the lock clears if the fragment is not visible by then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            fragment.actionLocked = false;
            if(!fragment.isVisible()) return;

            fragment.hideActionProgress();
            fragment.refreshBleUi();
        }, 3000);
    }
}
