/*
 * Shows one web page chosen by the PageType passed as the serializable extra url_extra. onCreate
 * sets a title for that type and builds the page URL from the configured Urls, adding query
 * parameters such as access token, city, profile and language. It then puts a new HostedWebFrag
 * with that URL and hidden navigation into webview_container. currentFragment keeps the fragment
 * so activity results and back presses can reach it.
 */
package com.melrivio.quanorex.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppContext;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.RootActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Urls;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;

import java.util.Locale;

public class WebViewActivity extends RootActivity {
    public enum PageType{ FAQ, BILLING, REGISTRATION, CONTACT, ACCOUNT, LOST_PASSWORD, FREE_MINUTES, TERMS_OF_USE, ACCOUNT_UPDATE}

    @BindView(R.id.web_view_title)
    public TextView viewTitle;

    /**
     * Set in onCreate to the newly added fragment; each onCreate replaces it with a new one.
     */
    public Fragment currentFragment = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (currentFragment != null) {
            // The fragment passes this on to its web view, which is where file-upload results are
            // delivered.
            currentFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's history and finishes the activity only when there is
        // nothing left.
        if (currentFragment instanceof HostedWebFrag) {
            final WebView webView = ((HostedWebFrag) currentFragment).mWebView;
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        String pageTitle = "";

        PageType pageType = (PageType) this.getIntent().getSerializableExtra("url_extra");
        // ACCOUNT_UPDATE has no case here, so its title stays empty.
        switch(pageType) {
            case BILLING:
                pageTitle = getString(R.string.Webview_title_billing);
                break;
            case REGISTRATION:
                pageTitle = getString(R.string.Webview_title_registration);
                break;
            case ACCOUNT:
                pageTitle = getString(R.string.Webview_title_account);
                break;
            case CONTACT:
                pageTitle = getString(R.string.Webview_title_contact);
                break;
            case FAQ:
                pageTitle = getString(R.string.Webview_title_faq);
                break;
            case LOST_PASSWORD:
                pageTitle = getString(R.string.Webview_title_lostpassword);
                break;
            case FREE_MINUTES:
                pageTitle = getString(R.string.Webview_title_freeMinutes);
                break;
            case TERMS_OF_USE:
                pageTitle = getString(R.string.Webview_title_termsOfUse);
                break;
        }

        viewTitle.setText(pageTitle);

        final PageType page = (PageType) this.getIntent().getSerializableExtra("url_extra");
        // Every PageType value has a case below that replaces this local error page asset.
        String url = "file:///android_asset/webview_error.html";

        Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();
        switch(page) {
            case BILLING:
                url = urls.getBilling();
                if(null != MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials()) {
                    // The token is joined with a leading &, so it extends an existing query; with
                    // no credentials the configured URL is used unchanged.
                    url = url.concat(String.format("&UserToken=%1$s", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken()));
                }
                break;

            case REGISTRATION:
                url = urls.getRegistration();
                // A URL without a query gains ?requiresPermissionRequest=true, and one that
                // already has a query gains &requiresPermissionRequest=true.
                url = url + (url.contains("?") ? "&" : "?") + "requiresPermissionRequest=true";
                break;

            case ACCOUNT:
                url = urls.getAccount();
                if(null != MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials()) {
                    url = url.concat(String.format("&UserToken=%1$s", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken()));
                }
                String cityId = AppContext.getCityId();
                // The city id goes after the optional token, starting a query only if none exists
                // yet.
                url = url + (url.contains("?") ? "&" : "?") + "cityID=" + cityId;
                break;

            case CONTACT:
                url = urls.getContact();
                break;

            case FAQ:
                url = urls.getFaq();
                break;

            case LOST_PASSWORD:
                url = urls.getLostPassword();
                break;

            case FREE_MINUTES:
                url = urls.getFreeMinutes();

                if(null != MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials()) {
                    url = url.concat(String.format("&UserToken=%1$s", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken()));
                }
                break;

            case TERMS_OF_USE:
                url = urls.getTermsOfUse();
                break;

            case ACCOUNT_UPDATE:
                url = urls.getAccountUpdate();
                url = url + (url.contains("?") ? "&" : "?") + "requiresPermissionRequest=true";
                // The following values are joined with & after the query started above. An absent
                // service extra is formatted as "null", missing credentials give an empty token,
                // and lang is the default locale's language tag, such as en-US.
                url = String.format("%s&cityID=%s&profileId=%s&serviceId=%s&token=%s&lang=%s",
                        url, AppContext.getCityId(), AppContext.getProfileId(),
                        this.getIntent().getStringExtra("service_id_extra"),
                        null != MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials()
                                ? MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getAccesstoken() : "",
                        Locale.getDefault().toLanguageTag());
                break;
        }

        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction trx = mgr.beginTransaction();
        Bundle args = new Bundle();
        args.putString("url", url);
        // Navigation buttons stay hidden; this activity provides back navigation through
        // onBackPressed instead.
        args.putBoolean("should_nav", false);
        Fragment newFrag = new HostedWebFrag();
        newFrag.setArguments(args);
        this.currentFragment = newFrag;
        // replace removes any fragment already in the container, so only one page is hosted at a
        // time.
        trx.replace(R.id.webview_container, newFrag);
        trx.commit();
    }
}
