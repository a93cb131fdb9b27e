/*
 * Signed-in account screen: on each resume it fetches the user through the SDK API manager, stores
 * the user's id in AppContext and shows a greeting with the full name. A failure shows the error's
 * message as a short toast. Buttons for editing, billing and free minutes are hidden by feature
 * flags, and their clicks and sign-out are wired by the view-binding class.
 */
package com.melrivio.quanorex.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;

import app.util.AppContext;

import io.reactivex.disposables.Disposable;

public class AccountFragConnected extends Fragment {
    @BindView(R.id.account_name_value)
    public TextView accountName;
    @BindView(R.id.account_edit_btn)
    public View accountEditBtn;
    @BindView(R.id.account_billing_btn)
    public View accountBillingBtn;
    @BindView(R.id.account_free_minutes_btn)
    public View accountFreeMinutesBtn;
    @BindView(R.id.account_logout_spinner)
    public ProgressBar accountLogoutSpinner;
    public Disposable userSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_connected, container, false);
        ButterKnife.bind(this, rootView);
        // INVISIBLE rather than GONE keeps the buttons' space in the layout. Free minutes ends up
        // hidden if either in-app account management or free minutes is disabled.
        if (!BuildConfigurationUtils.getConfiguration().getFeatures().getInAppAccountManagementEnabled()) {
            accountEditBtn.setVisibility(View.INVISIBLE);
            accountBillingBtn.setVisibility(View.INVISIBLE);
            accountFreeMinutesBtn.setVisibility(View.INVISIBLE);
        }
        if (!BuildConfigurationUtils.getConfiguration().getFeatures().getFreeMinutesEnabled())
            accountFreeMinutesBtn.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback() {
            @Override
            public void onFailure(VlgErrorsEnum error) {
                // The callback can arrive after the fragment is detached, when getString would
                // throw, so it returns without a toast.
                if (!AccountFragConnected.this.isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), AccountFragConnected.this.getString(error.getMessageResource()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object response) {
                VlgUser user = (VlgUser) response;
                if (AccountFragConnected.this.isAdded()) {
                    AppContext.setUserId(user.getId());
                    // First and last name are joined by a space, e.g. Sam and Roe give Sam Roe,
                    // and passed as the single argument formatted into Account_Message_on.
                    String name = user.getFirstName() + " " + user.getLastName();
                    accountName.setText(AppContext.formatSpannable(getContext(), AccountFragConnected.this.getString(R.string.Account_Message_on), new String[]{name}));
                }
            }
        });
    }
}
