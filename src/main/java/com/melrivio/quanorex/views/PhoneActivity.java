/*
 * Shows a contact phone number and, when confirmed, places a call to it. The number is the
 * selected city's contact number when a city is selected and found with a non-empty number;
 * otherwise it is the build configuration's number. Confirming checks for telephony hardware and
 * the `CALL_PHONE` permission. When the permission is missing, it is requested under code 16841,
 * and the result passed to `AppContext` leads back to `onPermissionsGranted` or
 * `onPermissionsDenied`.
 */
package com.melrivio.quanorex.views;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.RootActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;

import app.util.AppContext;

import app.quanorex.api.CityStore;
import app.util.PermissionResultListener;

import java.util.List;

public class PhoneActivity extends RootActivity implements PermissionResultListener {

    @BindView(R.id.phone_number)
    public TextView phoneNumber;

    /**
     * Starts empty so the `isEmpty` check below falls back to the configured number when no city
     * matched or the city's number is empty.
     */
    public String phoneNumStr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_call);
        ButterKnife.bind(this);
        // Requires both a non-empty selected city id and a city found for it; the city's number
        // may still be empty, which the next check handles.
        if(!TextUtils.isEmpty(CityStore.getInstance().getSelectedCityId()
        ) && CityStore.getInstance().getCityFromId(CityStore.getInstance().getSelectedCityId()) != null)
             phoneNumStr = CityStore.getInstance().getCityFromId(CityStore.getInstance().getSelectedCityId()).getContactPhoneNumber();

        if (TextUtils.isEmpty(phoneNumStr))
        {
            phoneNumStr = BuildConfigurationUtils.getConfiguration().getPhoneNumber();
        }

        phoneNumber.setText(AppContext.formatSpannable(this, getString(R.string.Phone_number), new String[] { phoneNumStr }));
    }

    /**
     * The id comes from `PhoneActivity_ViewBinding`, which attaches this handler to
     * `phone_confirm_btn`.
     */
    @OnClick
    public void confirmCallClick() {
        // Validation that device is capable of making phone calls
        PackageManager pm = getPackageManager();
        // Devices without telephony get a toast and no permission request.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            String message = getString(R.string.Phone_missing_permission);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Validation for permission runtime
        if (AppContext.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            // `ACTION_CALL` with a `tel:` URI starts the call directly rather than opening a
            // dialer. A `SecurityException` or `ActivityNotFoundException` is swallowed, so
            // nothing is shown.
            try {
                // Dials the number shown.
                Intent callIntent = new Intent("android.intent.action.CALL", Uri.parse(String.format("tel:%s",
                        phoneNumStr))
                );
                startActivity(callIntent);
            } catch (SecurityException | ActivityNotFoundException se) {
            }
        } else {
            // This request code must match the case labels in onPermissionsDenied and onPermissionsGranted.
            AppContext.requestPermissions(this, 16841, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Attached to `phone_cancel_btn` by `PhoneActivity_ViewBinding`; it simply closes the
     * activity.
     */
    @OnClick
    void cancelCallClick() {
        finish();
    }

    /**
     * Declared final, so subclasses cannot bypass the hand-off of every result to `AppContext`.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppContext.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        switch (requestCode) {
            // A denied `CALL_PHONE` shows the same toast as a device without telephony.
            case 16841:
                String message = getString(R.string.Phone_missing_permission);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        switch (requestCode) {
            case 16841:
                // Re-runs the confirm flow, which now finds the permission granted and starts the
                // call.
                confirmCallClick();
                break;
            default:
                break;
        }
    }
}
