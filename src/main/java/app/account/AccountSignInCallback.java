package app.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.account.AccountSignInActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import app.startup.AppInitializer;

/**
 * Result of a customer sign-in. Success loads the app's data again for the customer, and the
 * screen closes once that is done (onStartupReady). The two-factor challenge (CODE_1103) asks for
 * the code and sends it; any other error shows its message.
 */
public class AccountSignInCallback implements ApiCallback<Void> {

    public final AccountSignInActivity activity;

    public AccountSignInCallback(AccountSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        AppInitializer.INSTANCE.reset();
        AppInitializer.INSTANCE.initialize();
        activity.checkAppState();
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        activity.accountLoginSpinner.setVisibility(View.GONE);
        if (error == VlgErrorsEnum.CODE_1103) {
            EditText codeInput = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setMessage(error.getMessageResource())
                    .setView(codeInput)
                    .setPositiveButton(R.string.TXT_GENERAL_OK, (dialog, which) -> {
                        activity.accountLoginSpinner.setVisibility(View.VISIBLE);
                        MelrivioSdkManager.Credentials_Mgr.twoFactorChallengeResponse(codeInput.getText().toString(),
                                activity.accountEmail.getText().toString(), this);
                    })
                    .setNegativeButton(R.string.TXT_GENERAL_CANCEL, null)
                    .show();
            return;
        }
        Toast.makeText(activity, activity.getString(error.getMessageResource()), Toast.LENGTH_SHORT).show();
    }
}
