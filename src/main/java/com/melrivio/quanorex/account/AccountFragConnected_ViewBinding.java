/*
 * Binds the signed-in account views to AccountFragConnected and attaches debounced click handlers.
 * Edit, billing and free-minutes each log an analytics event and open WebViewActivity with a
 * PageType under the url_extra key, differing only in event name and page type. Sign-out runs a
 * fixed sequence: sign out the current credentials, clear the user id and booking warnings, swap
 * the name for the logout spinner, then reset, re-run and subscribe to app initialization with an
 * AccountLogoutObserver for the fragment. The button views are also kept in public fields, and
 * unbind does nothing.
 */
package com.melrivio.quanorex.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.utils.AlarmBroadcastReceiver;
import com.melrivio.quanorex.webview.WebViewActivity;

import app.account.AccountLogoutObserver;
import app.analytics.AnalyticsLogger;
import app.startup.AppInitializer;

import app.util.AppContext;

public class AccountFragConnected_ViewBinding implements Unbinder {
    public AccountFragConnected_ViewBinding(final AccountFragConnected target, View source) {
        target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name_value, "field 'accountName'", TextView.class);
        // The third argument is the description Utils puts in its error when a required view is
        // missing from the layout.
        View view = Utils.findRequiredView(source, R.id.account_edit_btn, "field 'accountEditBtn' and method 'onEditAccountClick'");
        target.accountEditBtn = view;
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops rapid repeat taps, so one burst of clicks opens
                // one WebViewActivity.
                AnalyticsLogger.logEvent("EditAccountAction");
                Intent intent = new Intent(target.getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("url_extra", WebViewActivity.PageType.ACCOUNT);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_billing_btn, "field 'accountBillingBtn' and method 'onBillingAccountClick'");
        target.accountBillingBtn = view;
        billingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AnalyticsLogger.logEvent("BillingAction");
                Intent intent = new Intent(target.getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("url_extra", WebViewActivity.PageType.BILLING);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_free_minutes_btn, "field 'accountFreeMinutesBtn' and method 'onFreeMinutesClick'");
        target.accountFreeMinutesBtn = view;
        freeMinutesButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AnalyticsLogger.logEvent("FreeMinutesAccountAction");
                Intent intent = new Intent(target.getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("url_extra", WebViewActivity.PageType.FREE_MINUTES);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        target.accountLogoutSpinner = Utils.findRequiredViewAsType(source, R.id.account_logout_spinner, "field 'accountLogoutSpinner'", ProgressBar.class);
        // source is reused for the sign-out button only after all other lookups on the root are
        // done, so this lookup must stay last or later ones would search inside the button.
        source = Utils.findRequiredView(source, R.id.account_signout_btn, "method 'onSignoutAccountClick'");
        signOutButtonView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AnalyticsLogger.logEvent("LogoutAction");
                // Sign-out happens first, and setUserId then gets null where loading passed the user id.
                MelrivioSdkManager.Credentials_Mgr.signOut(MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials());
                AppContext.setUserId(null);
                AlarmBroadcastReceiver.clearBookingWarnings(target.getContext().getApplicationContext(), "AlarmBroadcastReceiver.booking_expiration_warning");
                target.accountName.setVisibility(View.GONE);
                // A visible spinner is what keeps AccountFrag on the signed-in view while the
                // credential stream already reports signed out.
                target.accountLogoutSpinner.setVisibility(View.VISIBLE);
                // reset comes before initialize so initialization starts over, and the observer,
                // given the fragment, is subscribed to that new run.
                AppInitializer.INSTANCE.reset();
                AppInitializer.INSTANCE.initialize();
                AppInitializer.INSTANCE.subscribeInit(new AccountLogoutObserver(target));
            }
        });
    }

    @Override
    public void unbind() {
    }

    /**
     * These fields hold the clickable views the constructor found; nothing here clears them or
     * their listeners.
     */
    public View editButtonView;
    public View billingButtonView;
    public View freeMinutesButtonView;
    public View signOutButtonView;
}
