/*
 * Sets activity_help as its entire content on creation and does nothing else, so all help
 * behaviour lives in that layout and whatever it hosts.
 */
package com.melrivio.quanorex.help;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melrivio.quanorex.R;

public class HelpFragmentActivity extends FragmentActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
