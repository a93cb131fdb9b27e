package com.melrivio.quanorex.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.views.PhoneActivity;
import com.melrivio.quanorex.webview.HostedWebFrag;
import com.melrivio.quanorex.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The help page's buttons open the configured FAQ and contact pages and the phone screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpFragTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent click(HelpFragmentActivity help, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theHelpButtonsOpenTheirPages() {
        BuildConfigurationUtils.init(app);
        HelpFragmentActivity help = Robolectric.buildActivity(HelpFragmentActivity.class).setup().get();
        assertEquals("Version 1.0 -  Build 33", ((TextView) help.findViewById(R.id.help_version)).getText().toString());

        WebViewActivity faq = Robolectric.buildActivity(WebViewActivity.class, click(help, R.id.help_faq_btn)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Questions and answers", faq.viewTitle.getText().toString());
        HostedWebFrag page = (HostedWebFrag) faq.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        assertEquals(BuildConfigurationUtils.getConfiguration().getUrls().getFaq(), shadowOf(page.mWebView).getLastLoadedUrl());

        assertEquals(WebViewActivity.PageType.CONTACT, click(help, R.id.help_contact_btn).getSerializableExtra("url_extra"));
        assertEquals(PhoneActivity.class.getName(), click(help, R.id.help_call_btn).getComponent().getClassName());
    }
}
