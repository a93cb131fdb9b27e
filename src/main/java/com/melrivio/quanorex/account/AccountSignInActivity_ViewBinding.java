/*
 * Wires the sign-in screen's views into AccountSignInActivity and attaches its click behaviour.
 * The constructor looks up the email and password fields, the progress spinner and three buttons
 * in the given root view, stores them on the activity, and installs debounced listeners. The login
 * listener reads the two fields and shows the spinner, then either rejects empty input with a
 * toast or hands the values to the SDK credentials manager along with an AccountSignInCallback
 * built on the activity. The other two listeners open WebViewActivity on a page chosen by a
 * serializable PageType extra. unbind undoes all of this and may be called only once.
 */
package com.melrivio.quanorex.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.webview.WebViewActivity;

import app.account.AccountSignInCallback;
import app.analytics.AnalyticsLogger;

public class AccountSignInActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the looked-up views; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  public AccountSignInActivity target;

  /**
   * Raw button views kept so unbind can detach their listeners; the activity itself keeps only the
   * create-account view, cast to TextView.
   */
  public View createAccountButton;
  public View loginButton;
  public View lostPasswordButton;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than later
   * through a null field; the quoted string only names the field or method in that failure.
   */
  public AccountSignInActivity_ViewBinding(AccountSignInActivity target, View source) {
    this.target = target;

    View view;
    target.accountEmail = Utils.findRequiredViewAsType(source, R.id.account_login_email,
        "field 'accountEmail'", EditText.class);
    target.accountPassword = Utils.findRequiredViewAsType(source, R.id.account_login_password,
        "field 'accountPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_create_btn,
        "field 'accountCreateButton' and method 'onCreateAccountClick'");
    target.accountCreateButton = Utils.castView(view, R.id.account_create_btn, "field 'accountCreateButton'", TextView.class);
    createAccountButton = view;
    // Debounced listeners drop a click that arrives while an earlier one is still being handled,
    // so a double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AnalyticsLogger.logEvent("RegistrationAction");
        Intent intent = new Intent(target, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // This is the same intent as the lost-password handler; only the PageType passed under
        // "url_extra" differs.
        bundle.putSerializable("url_extra", WebViewActivity.PageType.REGISTRATION);
        intent.putExtras(bundle);
        target.startActivity(intent);
      }
    });
    target.accountLoginSpinner = Utils.findRequiredViewAsType(source, R.id.account_login_spinner,
        "field 'accountLoginSpinner'", ProgressBar.class);
    // The login button is held only by this binding, not stored on the activity.
    view = Utils.findRequiredView(source, R.id.account_signin_login_btn, "method 'onLoginClick'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The spinner is shown before validation, so the empty-input branch must hide it again
        // before returning.
        target.accountLoginSpinner.setVisibility(View.VISIBLE);
        AnalyticsLogger.logEvent("LoginAction");
        String email = target.accountEmail.getText().toString();
        String password = target.accountPassword.getText().toString();
        // Only zero-length text counts as empty, so an email of one space passes and goes to the
        // SDK.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
          Toast.makeText(target, target.getString(R.string.Login_error_login), Toast.LENGTH_SHORT).show();
          target.accountLoginSpinner.setVisibility(View.GONE);
          return;
        }
        // The two empty strings fill the remaining sign-in parameters; success or failure is
        // reported to the callback, which holds the activity.
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(email, password, "", "", new AccountSignInCallback(target));
      }
    });
    view = Utils.findRequiredView(source, R.id.account_lost_password_btn, "method 'onPasswordLostClick'");
    lostPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AnalyticsLogger.logEvent("ForgotPasswordAction");
        Intent intent = new Intent(target, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("url_extra", WebViewActivity.PageType.LOST_PASSWORD);
        intent.putExtras(bundle);
        target.startActivity(intent);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSignInActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields and then the listeners, which capture the activity, stops the views
    // from keeping the activity reachable.
    target.accountEmail = null;
    target.accountPassword = null;
    target.accountCreateButton = null;
    target.accountLoginSpinner = null;

    createAccountButton.setOnClickListener(null);
    createAccountButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
    lostPasswordButton.setOnClickListener(null);
    lostPasswordButton = null;
  }
}
