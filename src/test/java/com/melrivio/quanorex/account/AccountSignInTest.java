package com.melrivio.quanorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Urls;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.webview.HostedWebFrag;
import com.melrivio.quanorex.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.AppContext;
import backend.Backend;

/** Against the backend stand-in: sign in, the account tab, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private ActivityController<MainActivity> main;

    @Before
    public void startTheApp() {
        backend = startBackend(app);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class, mainScreenIntent(app)).setup();
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    private Fragment accountPage() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().getSupportFragmentManager().findFragmentById(R.id.account_fragment_container);
    }

    private AccountSignInActivity openSignIn() {
        return Robolectric.buildActivity(AccountSignInActivity.class).setup().get();
    }

    private static void click(View button) {
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(AccountSignInActivity screen, String email, String password) {
        screen.accountEmail.setText(email);
        screen.accountPassword.setText(password);
        click(screen.findViewById(R.id.account_signin_login_btn));
    }

    @Test
    public void signInShowsTheNameAndSignOutReturnsToTheSignedOutPage() {
        main.get().selectNavigationItem(MainActivity.Destination.FRAG_ACCOUNT);
        assertTrue(accountPage() instanceof AccountFragDisconnected);

        click(main.get().findViewById(R.id.account_login_btn));
        Intent opened = shadowOf(app).getNextStartedActivity();
        main.pause();
        ActivityController<AccountSignInActivity> signIn = Robolectric.buildActivity(AccountSignInActivity.class, opened).setup();

        // empty fields: the error, and nothing is sent
        click(signIn.get().findViewById(R.id.account_signin_login_btn));
        assertEquals("Enter your email and password.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signIn.get().accountLoginSpinner.getVisibility());
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());

        login(signIn.get(), "claire.martin@example.org", "Quanorex-2024");
        waitUntil(() -> signIn.get().isFinishing());
        signIn.pause();
        main.resume();
        waitUntil(() -> accountPage() instanceof AccountFragConnected
                && "Signed in as Claire Martin".equals(((AccountFragConnected) accountPage()).accountName.getText().toString()));

        click(main.get().findViewById(R.id.account_signout_btn));
        waitUntil(() -> accountPage() instanceof AccountFragDisconnected);
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
    }

    @Test
    public void eachAccountButtonOpensItsPageWithTheUserToken() throws IOException {
        AccountSignInActivity signIn = openSignIn();
        login(signIn, "claire.martin@example.org", "Quanorex-2024");
        waitUntil(signIn::isFinishing);
        main.get().selectNavigationItem(MainActivity.Destination.FRAG_ACCOUNT);
        waitUntil(() -> accountPage() instanceof AccountFragConnected);

        String token = "&UserToken=" + MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken();
        Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();
        int[] buttons = {R.id.account_edit_btn, R.id.account_billing_btn, R.id.account_free_minutes_btn};
        String[] pages = {urls.getAccount() + token + "&cityID=" + AppContext.getCityId(), urls.getBilling() + token, urls.getFreeMinutes() + token};
        for (int i = 0; i < buttons.length; i++) {
            click(main.get().findViewById(buttons[i]));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            HostedWebFrag web = (HostedWebFrag) page.getSupportFragmentManager().findFragmentById(R.id.webview_container);
            assertEquals(pages[i], shadowOf(web.mWebView).getLastLoadedUrl());
            assertEquals(200, ((HttpURLConnection) new URL(pages[i]).openConnection()).getResponseCode());
        }
    }

    @Test
    public void aWrongPasswordShowsItsError() {
        AccountSignInActivity signIn = openSignIn();
        login(signIn, "claire.martin@example.org", "not-the-password");
        waitUntil(() -> "Wrong email or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, signIn.accountLoginSpinner.getVisibility());
        assertFalse(signIn.isFinishing());
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
    }

    @Test
    public void theTwoFactorChallengeAsksForTheCodeAndSendsIt() {
        AccountSignInActivity signIn = openSignIn();
        login(signIn, "tom.durand@example.org", "Quanorex-2024");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog challenge = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enter the verification code we sent you.",
                ((TextView) challenge.findViewById(android.R.id.message)).getText().toString());

        editText(challenge.getWindow().getDecorView()).setText("424242");
        challenge.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(signIn::isFinishing);
        assertEquals("tom.durand@example.org", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin());
        assertTrue(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
    }

    @Test
    public void aCodeSentWithoutTheSavedChallengeShowsAnError() {
        AccountSignInActivity signIn = openSignIn();
        login(signIn, "tom.durand@example.org", "Quanorex-2024");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog challenge = (AlertDialog) ShadowDialog.getLatestDialog();
        AppContext.saveTwoFactorDetails(null);

        editText(challenge.getWindow().getDecorView()).setText("424242");
        click(challenge.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(app.getString(VlgErrorsEnum.CODE_9999.getMessageResource()), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signIn.accountLoginSpinner.getVisibility());
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
