/*
 * Binds the help container and help button of AccountFrag and makes the button open
 * HelpFragmentActivity, through a debounced listener so rapid taps are dropped; unbind does
 * nothing.
 */
package com.melrivio.quanorex.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.help.HelpFragmentActivity;

public class AccountFrag_ViewBinding implements Unbinder {
    public AccountFrag_ViewBinding(final AccountFrag target, View source) {
        target.helpContainer = Utils.findRequiredViewAsType(source, R.id.account_help_container, "field 'helpContainer'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.account_help_button, "field 'helpButton' and method 'onHelpPressed'");
        // The view is looked up once and then cast, so a view that exists but is not an
        // ImageButton fails here with an error naming helpButton rather than a ClassCastException
        // later.
        target.helpButton = Utils.castView(view, R.id.account_help_button, "field 'helpButton'", ImageButton.class);
        helpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity(new Intent(target.getContext(), HelpFragmentActivity.class));
            }
        });
    }

    @Override
    public void unbind() {
    }

    public View helpButtonView;
}
