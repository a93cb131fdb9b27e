/*
 * Sign-in screen built on StartupWaitingActivity: it binds the email, password, spinner and
 * create-account views, fills the create-account text, and finishes itself when onStartupReady is
 * called. Each resume logs the LoginPage analytics event.
 */
package com.melrivio.quanorex.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;

import app.analytics.AnalyticsLogger;
import app.startup.StartupWaitingActivity;

import app.util.AppContext;

public class AccountSignInActivity extends StartupWaitingActivity {

    @BindView(R.id.account_login_email)
    public EditText accountEmail;
    @BindView(R.id.account_login_password)
    public EditText accountPassword;
    @BindView(R.id.account_login_spinner)
    public ProgressBar accountLoginSpinner;
    @BindView(R.id.account_create_btn)
    public TextView accountCreateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_signin);
        ButterKnife.bind(this);
        // Login_new_text2 is the single argument formatted into Login_new_text1, the same pattern
        // the account screens use.
        accountCreateButton.setText(AppContext.formatSpannable(this, getString(R.string.Login_new_text1), new String[]{getString(R.string.Login_new_text2)}));
        // The create-account link needs both in-app account management and registration enabled;
        // turning off either one removes it with GONE.
        if (!BuildConfigurationUtils.getConfiguration().getFeatures().getInAppAccountManagementEnabled() || !BuildConfigurationUtils.getConfiguration().getFeatures().getRegistrationEnabled()) {
            accountCreateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartupReady() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent("LoginPage");
    }
}
