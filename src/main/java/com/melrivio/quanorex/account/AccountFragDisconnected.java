/*
 * Signed-out account screen whose only setup is the sign-up text: Account_Message_off2 is the
 * single argument formatted into Account_Message_off1 through AppContext.formatSpannable. Its
 * login button is wired in the view-binding class.
 */
package com.melrivio.quanorex.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;

import app.util.AppContext;

public class AccountFragDisconnected extends Fragment {
    @BindView(R.id.account_signup_text)
    public TextView signupText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_disconnected, container, false);
        ButterKnife.bind(this, rootView);
        // getString needs the fragment attached, which holds during onCreateView.
        signupText.setText(AppContext.formatSpannable(getContext(), getString(R.string.Account_Message_off1), new String[]{getString(R.string.Account_Message_off2)}));
        return rootView;
    }
}
