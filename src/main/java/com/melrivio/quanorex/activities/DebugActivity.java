/*
 * Debug screen that, while resumed, shows the signed-in account's login, whether location is
 * available, and the latest latitude and longitude. onResume subscribes to three SDK streams and
 * keeps the returned Disposables, and onPause disposes all three. The subscriptions therefore
 * exist only between resume and pause and are created again on every resume. The views are bound
 * in onCreate, before any subscription can touch them.
 */
package com.melrivio.quanorex.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class DebugActivity extends RootActivity {

  @BindView(R.id.active_account_login) public TextView activeAccountLogin;
  @BindView(R.id.log_text_view) public TextView logTextView;

  @BindView(R.id.locator_available) public View locatorAvailable;
  @BindView(R.id.locator_lat) public TextView locatorLat;
  @BindView(R.id.locator_lon) public TextView locatorLon;

  /**
   * Assigned on each resume and disposed on pause; each resume replaces the previous values.
   */
  public Disposable locationUpdateDisposable, locationAvailableDisposable, credentialDisposable;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_debug);

    ButterKnife.bind(this);
  }

  @Override public void onPause() {
    super.onPause();
    CommonUtil.dispose(locationAvailableDisposable, locationUpdateDisposable, credentialDisposable);
  }

  @Override public void onResume() {
    super.onResume();

    credentialDisposable = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(credentials -> {
      // The login is shown only when the manager reports an authenticated user; otherwise the
      // label is blanked even though a credentials object arrived.
      if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
        activeAccountLogin.setText(credentials.getLogin());
      } else {
        activeAccountLogin.setText("");
      }
    });

    locationAvailableDisposable = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(available -> {
      int color;
      if (available) {
        // One fixed color when location is available and another when it is not; nothing else is
        // shown for this state.
        color = 0xFF42F45C;
      } else {
        color = 0xFFF45C41;
      }

      locatorAvailable.setBackgroundColor(color);
    });

    locationUpdateDisposable = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(location -> {
      // Five decimals in the device locale, so 48.8566 prints as "lat : 48.85660", and some
      // locales use a comma as the decimal separator.
      locatorLat.setText(String.format(Locale.getDefault(), "lat : %.5f", location.getLatitude()));
      locatorLon.setText(String.format(Locale.getDefault(), "lon : %.5f", location.getLongitude()));
    });
  }

  public static void showToast(DebugActivity activity, String message) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }
}
