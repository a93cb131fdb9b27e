/*
 * Hosts one full-screen fragment chosen by the intent's feature_type extra and lets that fragment
 * veto back presses. onCreate creates the fragment only when none exists yet and passes it all
 * intent extras as arguments. After recreation it reuses the fragment the fragment manager
 * restored into the content container. onStart sets the label and color of the task's entry on the
 * recents screen on API 21 and later.
 */
package com.melrivio.quanorex.activities;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.damage.DamageReportFragment;

import app.damage.report.Interceptable;

public class FeatureActivity extends RootActivity {

    /**
     * Set in onCreate and read in onBackPressed; after recreation it is the fragment already in
     * the content container, or a new one if none is there.
     */
    public Fragment contentFragment;

    @Override
    @TargetApi(21)
    public void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(new ActivityManager.TaskDescription(
                    getString(R.string.app_name), null, ContextCompat.getColor(this, R.color.colorPrimaryDark)));
        }
    }

    @Override
    public void onBackPressed() {
        boolean interceptBack = false;
        if (contentFragment instanceof Interceptable) {
            Interceptable interceptable = (Interceptable) contentFragment;
            // Only an Interceptable fragment can block back; when shouldIntercept returns true the
            // press is swallowed and the activity stays open.
            interceptBack = interceptable.shouldIntercept();
        }
        if(interceptBack==false){
        super.onBackPressed();}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_activity);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            contentFragment = getSupportFragmentManager().findFragmentById(R.id.feature_content);
        }
        if (contentFragment == null) {

        // A missing extra reads as 0 and falls to the default case, an empty plain Fragment.
        switch (getIntent().getIntExtra("feature_type", 0)){
            case 3216: contentFragment = new DamageReportFragment();
                break;
            default : contentFragment = new Fragment();
        }

        contentFragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.feature_content, contentFragment)
                .commit();
        }
    }
}
