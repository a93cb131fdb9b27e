/*
 * Shows the splash layout, starts app initialization after creation, and opens MainActivity in a
 * fresh task once onStartupReady is called, then finishes itself. onResume calls checkAppState
 * each time the screen returns to the foreground. A delayed callback may reveal a configured
 * loading spinner. Back presses do nothing here, because onBackPressed is overridden with an empty
 * body.
 */
package com.melrivio.quanorex.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.batch.android.Batch;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;

import app.util.AppContext;
import app.startup.StartupWaitingActivity;
import app.startup.AppInitializer;

public class SplashScreenActivity extends StartupWaitingActivity
{

    @BindView(R.id.splash_spinner)
    public ProgressBar splashSpinner;

    @Override
    public void onStartupReady()
    {
        // Start MainActivity
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContext.context);

        // Writes 33 under "version_code" whenever the stored value differs, including the first
        // run, where the missing key reads as -1.
        if (33 != pref.getInt("version_code", -1))
        {
            PreferenceManager.getDefaultSharedPreferences(AppContext.context).edit().putInt("version_code", 33).apply();
        }

        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so leaving
        // MainActivity with back cannot return to this splash screen.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Batch extras are copied only when the build configuration has a non-null Batch section
        // with enabled set.
        if (BuildConfigurationUtils.getConfiguration().getBatch() != null && BuildConfigurationUtils.getConfiguration().getBatch().getEnabled()) {
            Batch.copyBatchExtras(getIntent(), mainActivityIntent);
        }

        Intent intent = getIntent();
        // Only VIEW intents pass their data URI on to MainActivity; for any other action the data
        // is not forwarded.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mainActivityIntent.setData(intent.getData());
        }

        startActivity(mainActivityIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);

        // After 5000 ms the spinner is shown only if the configuration marks the loader visible.
        // Its position value becomes the constraint vertical bias, so 0 places it at the top and 1
        // at the bottom of its constraints.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (BuildConfigurationUtils.getConfiguration().getUi().getSplashScreenLoader().getVisible()) {
                splashSpinner.setVisibility(View.VISIBLE);
                splashSpinner.getIndeterminateDrawable().setTint(getResources().getColor(R.color.splashscreen_spinner_tint));
                ConstraintLayout.LayoutParams componentParams = (ConstraintLayout.LayoutParams) splashSpinner.getLayoutParams();
                componentParams.verticalBias = BuildConfigurationUtils.getConfiguration().getUi().getSplashScreenLoader().getPosition();
                splashSpinner.setLayoutParams(componentParams);
            }
        }, 5000);
    }

    public final void onBackPressed()
    {
        // Nothing
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // reset is called before initialize, so each time this screen is created, initialization
        // is started again.
        AppInitializer.INSTANCE.reset();
        AppInitializer.INSTANCE.initialize();
        Batch.Messaging.setDoNotDisturbEnabled(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        checkAppState();
    }


}
