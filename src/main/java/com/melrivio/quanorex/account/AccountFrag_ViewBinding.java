package com.melrivio.quanorex.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.help.HelpFragmentActivity;

/**
 * Binds the help area and wires its button to the help screen.
 */
public class AccountFrag_ViewBinding implements Unbinder {
    public AccountFrag_ViewBinding(final AccountFrag target, View source) {
        target.helpContainer = c_2.b(source, R.id.account_help_container, "field 'helpContainer'", LinearLayout.class);
        View view = c_2.a(source, R.id.account_help_button, "field 'helpButton' and method 'onHelpPressed'");
        // The same view is looked up again to get it typed as an ImageButton.
        target.helpButton = c_2.a(view, R.id.account_help_button, "field 'helpButton'", ImageButton.class);
        helpButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.startActivity(new Intent(target.getContext(), HelpFragmentActivity.class));
            }
        });
    }

    @Override
    public void unbind() {
    }

    public View helpButtonView;
}
