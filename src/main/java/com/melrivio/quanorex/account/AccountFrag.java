/*
 * Account tab that hosts one of three child fragments in account_fragment_container: an empty
 * placeholder, the signed-in view or the signed-out view. On each resume it shows the placeholder,
 * then subscribes to the active-credential stream and swaps the child on every emission. The
 * subscription is disposed on pause, so it lives only while the tab is resumed. The help container
 * is shown only when the additional-tab feature is enabled.
 */
package com.melrivio.quanorex.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.help.HelpFrag;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.analytics.AnalyticsLogger;
import app.quanorex.common.screens.EmptyFragment;

import io.reactivex.disposables.Disposable;

public class AccountFrag extends Fragment {
    public AccountFragDisconnected disconnectedFrag;
    public AccountFragConnected connectedFrag;
    public EmptyFragment emptyFrag;
    public Disposable credentialsListener;
    @BindView(R.id.account_help_button)
    public ImageButton helpButton;
    @BindView(R.id.account_help_container)
    public LinearLayout helpContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three children are created once per fragment instance and reused by showPage, so the
        // signed-in child's spinner state can be read later in onResume.
        disconnectedFrag = new AccountFragDisconnected();
        connectedFrag = new AccountFragConnected();
        emptyFrag = new EmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, rootView);
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getAdditionalTab().isEnabled()) {
            helpContainer.setVisibility(View.VISIBLE);
            new HelpFrag();
        } else {
            helpContainer.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(credentialsListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent("AccountPage");
        // The placeholder fills the container until the credential listener picks a real page.
        showPage(AccountFragPage.FRAG_EMPTY);
        credentialsListener = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(activeCredentials -> {
            if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                showPage(AccountFragPage.FRAG_CONNECTED);
            } else {
                // While signed out, the signed-in view stays up as long as its logout spinner is
                // visible, so a sign-out in progress is not replaced mid-way; with no spinner
                // bound yet, the signed-out view is shown.
                if (connectedFrag != null && (connectedFrag.accountLogoutSpinner == null || connectedFrag.accountLogoutSpinner.getVisibility() != View.VISIBLE)) {
                    showPage(AccountFragPage.FRAG_DISCONNECTED);
                } else {
                    showPage(AccountFragPage.FRAG_CONNECTED);
                }
            }
        });
    }

    /**
     * Replaces whatever child is in the container with the chosen fragment; commit schedules the
     * change on the fragment manager rather than applying it at once.
     */
    public final void showPage(AccountFragPage fragType) {
        Fragment showFragment = null;
        switch (fragType) {
            case FRAG_EMPTY:
                showFragment = emptyFrag;
                break;
            case FRAG_CONNECTED:
                showFragment = connectedFrag;
                break;
            case FRAG_DISCONNECTED:
                showFragment = disconnectedFrag;
                break;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            throw null;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.account_fragment_container, showFragment);
        ft.commit();
    }

    public enum AccountFragPage {
        FRAG_DISCONNECTED,
        FRAG_CONNECTED,
        FRAG_EMPTY;
    }
}
