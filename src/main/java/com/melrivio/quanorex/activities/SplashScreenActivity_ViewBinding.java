/*
 * Looks up the view with id splash_spinner in source and assigns it to the activity's
 * splashSpinner field as a ProgressBar. unbind nulls both the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.melrivio.quanorex.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class SplashScreenActivity_ViewBinding implements Unbinder
{
    public SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source)
    {
        this.target = target;

        target.splashSpinner = Utils.findRequiredViewAsType(source, R.id.splash_spinner, "field 'splashSpinner'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        SplashScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashSpinner = null;
    }
}
