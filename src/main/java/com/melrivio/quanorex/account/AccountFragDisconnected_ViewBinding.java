/*
 * Binds the signed-out screen's sign-up text to its fragment and makes the login button, through a
 * debounced listener, log the LoginPageAction event and open AccountSignInActivity; unbind does
 * nothing.
 */
package com.melrivio.quanorex.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

import app.analytics.AnalyticsLogger;

public class AccountFragDisconnected_ViewBinding implements Unbinder {
    public AccountFragDisconnected_ViewBinding(final AccountFragDisconnected target, View source) {
        target.signupText = Utils.findRequiredViewAsType(source, R.id.account_signup_text, "field 'signupText'", TextView.class);
        // source is reassigned to the login button only after the text lookup, since that lookup
        // must search the root view.
        source = Utils.findRequiredView(source, R.id.account_login_btn, "method 'onLoginAccountClick'");
        loginButtonView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AnalyticsLogger.logEvent("LoginPageAction");
                target.startActivity(new Intent(target.getActivity(), AccountSignInActivity.class));
            }
        });
    }

    @Override
    public void unbind() {
    }

    public View loginButtonView;
}
