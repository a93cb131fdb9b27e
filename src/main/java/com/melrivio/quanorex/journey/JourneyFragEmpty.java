/*
 * Fills the journey screen's empty state. onCreateView binds the views, formats the empty message
 * and builds the login text with clickable spans. When the build configuration enables
 * registration there are two spans, registration and then login; otherwise there is one span for
 * login. onResume runs after onCreateView each time the screen returns. It hides the login link
 * for authenticated users and switches the message and icon depending on whether any booking
 * exists. It shows the booking button only when in-app booking is enabled.
 */
package com.melrivio.quanorex.journey;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.account.AccountSignInActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.webview.WebViewActivity;

import app.util.AppContext;
import app.analytics.AnalyticsLogger;
import app.ui.text.SpanClickListener;

public class JourneyFragEmpty extends Fragment {

    @BindView(R.id.journey_empty_text)
    public TextView journeyEmptyText;
    @BindView(R.id.journey_login_text)
    public TextView journeyLoginText;
    @BindView(R.id.journey_no_key_text)
    public TextView journeyNoKeyText;
    @BindView(R.id.journey_empty_booking_btn)
    public AppCompatButton emptyBookingBtn;
    @BindView(R.id.viewIcon)
    public AppCompatImageView keyPageIcon;

    /*
    Life cycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout.
        View view = inflater.inflate(R.layout.fragment_journey_empty, container, false);
        // Fills the five bound fields and wires emptyBookingBtn through
        // JourneyFragEmpty_ViewBinding, so every field used below and in onResume is set from here
        // on.
        ButterKnife.bind(this, view);

        journeyEmptyText.setText(AppContext.formatSpannable(getContext(), getString(R.string.Key_msg), new String[]{getString(R.string.Key_msg_text)}));

        if (BuildConfigurationUtils.getConfiguration().getFeatures().getRegistrationEnabled()) {

            // Prepare clickable buttons.
            AppContext.setClickableText(getContext(), journeyLoginText,
                    getString(R.string.MyBookings_login),
                    new String[]{getString(R.string.MyBookings_login_text1),
                            getString(R.string.MyBookings_login_text2)},
                    new SpanClickListener[]{() -> {
                        // The first listener, given with text1, logs the event and opens
                        // WebViewActivity, passing the registration page type under url_extra.
                        AnalyticsLogger.logEvent("RegistrationAction");
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url_extra", WebViewActivity.PageType.REGISTRATION);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    },
                            () -> {
                                // The second listener, given with text2, starts the sign-in
                                // screen.
                                AnalyticsLogger.logEvent("LoginAction");
                                startActivity(new Intent(getActivity(), AccountSignInActivity.class));
                            }
                    });
        } else {

            // Prepare clickable buttons.
            AppContext.setClickableText(getContext(), journeyLoginText,
                    getString(R.string.MyBookings_login_noRegistration),
                    new String[]{getString(R.string.MyBookings_login_text1_noRegistration)},
                    new SpanClickListener[]{() -> {
                        // Without registration the only listener also starts sign-in.
                        AnalyticsLogger.logEvent("LoginAction");
                        startActivity(new Intent(getActivity(), AccountSignInActivity.class));
                    }
                    });
        }
        return view;
    }

    /*
    Life Cycle
     */

    @Override
    public void onResume() {

        super.onResume();
        // The feature flag, the sign-in state and the bookings are read again on every resume, so
        // a change made on another screen shows up when the user returns.
        Boolean isInAppBooking = BuildConfigurationUtils.getConfiguration().getFeatures().getInAppBookingEnabled();
        // Set visibility of the login link and get key text.
        journeyLoginText.setVisibility(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? View.GONE : View.VISIBLE);
        // Any booking in the list shows the no-key text and the waiting-key icon. An empty list
        // shows the empty message and the other icon instead.
        boolean hasBooking = !(MelrivioSdkManager.Booking_Mgr_SB.bookings.isEmpty());
        journeyEmptyText.setVisibility(hasBooking ? View.GONE : View.VISIBLE);
        journeyNoKeyText.setVisibility(hasBooking ? View.VISIBLE : View.GONE);
        emptyBookingBtn.setVisibility(!isInAppBooking ? View.GONE : View.VISIBLE);
        keyPageIcon.setImageResource(hasBooking ? R.drawable.icon_waiting_key : R.drawable.icon_cancelbooking_black_big);
    }
}
