/*
 * Shows the help screen, setting a fixed version label and choosing its text colour from the
 * brightness of the brand colour. The buttons on this screen are wired in the binding class, and
 * each resume logs a page view.
 */
package com.melrivio.quanorex.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;

import app.analytics.AnalyticsLogger;

public class HelpFrag extends Fragment {

    @BindView(R.id.help_version)
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, view);

        // The label is a literal in the code, not read from package info or resources.
        versionText.setText("Version 1.0 -  Build 33");

        int colorAccent = ContextCompat.getColor(getContext(), R.color.melrivio_color_brand);

        // A dark brand colour gets light version text
        if (ColorUtils.calculateLuminance(colorAccent) < 0.2) {
            versionText.setTextColor(ContextCompat.getColor(getContext(), R.color.version_color_white_alpha));
        } else {
            versionText.setTextColor(ContextCompat.getColor(getContext(), R.color.version_color_black_alpha));
        }


        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is logged on every resume, so coming back from the FAQ, contact or phone screens
        // counts as another view.
        AnalyticsLogger.logEvent("HelpPage");
    }
}
