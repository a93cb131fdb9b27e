/*
 * Binds the help fragment's version label and gives its FAQ, contact and call buttons click
 * handlers. Each handler logs an analytics event first and then starts an activity from the
 * fragment: FAQ and contact both open the web view screen with a page type extra, while call opens
 * the phone screen. The three fields keep the button views referenced for the life of this object.
 */
package com.melrivio.quanorex.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.views.PhoneActivity;
import com.melrivio.quanorex.webview.WebViewActivity;

import app.analytics.AnalyticsLogger;

public class HelpFrag_ViewBinding implements Unbinder {
    public View faqBtn;
    public View contactBtn;
    public View callBtn;

    public HelpFrag_ViewBinding(final HelpFrag target, View source) {
        target.versionText = Utils.findRequiredViewAsType(source, R.id.help_version, "field 'versionText'", TextView.class);
        View view;
        // The quoted method names appear only in the error raised when an id is missing; the
        // handlers below hold the logic inline.
        view = Utils.findRequiredView(source, R.id.help_faq_btn, "method 'onFaqClick'");
        faqBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AnalyticsLogger.logEvent("OpenFAQAction");
                // The fragment's activity is the intent's context, so the fragment must be
                // attached when a click arrives.
                Intent intent = new Intent(target.getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                // FAQ and contact open the same web screen and differ only in the PageType stored
                // under "url_extra".
                bundle.putSerializable("url_extra", WebViewActivity.PageType.FAQ);
                // putExtras copies the bundle's entries into the intent, so the web view screen
                // reads the page type from the intent's extras under "url_extra".
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_contact_btn, "method 'onContactClick'");
        contactBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AnalyticsLogger.logEvent("OpenContactAction");
                Intent intent = new Intent(target.getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("url_extra", WebViewActivity.PageType.CONTACT);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_call_btn, "method 'onCallClick'");
        callBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AnalyticsLogger.logEvent("CallAssistanceAction");
                // The phone screen is started with no extras.
                target.startActivity(new Intent(target.getActivity(), PhoneActivity.class));
            }
        });
    }

    @Override
    public void unbind() {
    }
}
