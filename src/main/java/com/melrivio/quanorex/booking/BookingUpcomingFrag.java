/*
 * Shows the user's upcoming bookings, or an empty view with sign-in and registration prompts.
 * onCreateView binds the layout, attaches a BookingUpcomingAdapter with this fragment as listener,
 * and sets up texts and buttons from the build configuration. Each onResume requests bookings for
 * an authenticated user and subscribes to the bookings stream and to journey vehicle updates.
 * onPause disposes both, so live updates run only while the screen is resumed. Cancel taps on the
 * first row return through onCancelDialogResult.
 */
package com.melrivio.quanorex.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.account.AccountSignInActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.utils.CommonUtil;
import com.melrivio.quanorex.utils.AlarmBroadcastReceiver;
import com.melrivio.quanorex.views.CustomDialog;
import com.melrivio.quanorex.views.EmptyRecyclerView;
import com.melrivio.quanorex.webview.WebViewActivity;

import app.util.AppContext;
import app.analytics.AnalyticsLogger;
import app.booking.callbacks.CancelBookingCallback;
import app.ui.text.SpanClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BookingUpcomingFrag extends Fragment implements BookingUpcomingAdapter.BookingActionListener {

    @BindView(R.id.booking_list_upcoming_list)
    public EmptyRecyclerView bookingListView;
    @BindView(R.id.booking_list_empty_view)
    public View bookingListEmptyView;
    @BindView(R.id.booking_upcoming_empty_btn)
    public AppCompatButton bookingUpcomingEmptyBtn;
    @BindView(R.id.booking_upcoming_empty_text)
    public TextView bookingEmptyText;
    @BindView(R.id.booking_upcoming_login_text)
    public TextView bookingUpcomingLoginText;
    /**
     * Created in onCreateView. The bookings subscription writes into its list, so the view must
     * exist before onResume subscribes.
     */
    public BookingUpcomingAdapter adapter;
    /**
     * Both disposables are replaced on every resume and passed to CommonUtil.dispose on pause, so
     * each resume starts fresh subscriptions.
     */
    public Disposable bookingSubscription;
    public Disposable journeySubscription;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_booking_upcoming, container, false);
        ButterKnife.bind(this, rootView);

        // The list's own size does not depend on its contents, which lets RecyclerView skip
        // relayout when items change.
        bookingListView.setHasFixedSize(true);

        // Passing this fragment as listener matters, because the adapter casts it back to
        // BookingUpcomingFrag for its click actions.
        adapter = new BookingUpcomingAdapter(getActivity(), this);
        bookingListView.setAdapter(adapter);
        bookingListView.setEmptyView(bookingListEmptyView);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
        bookingListView.addItemDecoration(dividerItemDecoration);

        bookingEmptyText.setText(AppContext.formatSpannable(
                getContext(),
                getString(R.string.MyBookings_msg),
                new String[]{getString(R.string.MyBookings_msg_text)}));

        // With registration enabled, the prompt gets two clickable parts, registration then
        // sign-in, given in the same order as their listeners. Otherwise it gets only the sign-in
        // part.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getRegistrationEnabled())
            AppContext.setClickableText(
                    getContext(),
                    bookingUpcomingLoginText,
                    getString(R.string.MyBookings_login),
                    new String[]{
                            getString(R.string.MyBookings_login_text1),
                            getString(R.string.MyBookings_login_text2)
                    },
                    new SpanClickListener[]{
                            () -> {
                                AnalyticsLogger.logEvent("RegistrationAction");
                                final Intent registrationIntent = new Intent(getActivity(), WebViewActivity.class);
                                Bundle extras = new Bundle();
                                // The page type goes in as a serializable enum, from which
                                // WebViewActivity selects the registration page.
                                extras.putSerializable("url_extra", WebViewActivity.PageType.REGISTRATION);
                                registrationIntent.putExtras(extras);
                                startActivity(registrationIntent);
                            },
                            () -> {
                                AnalyticsLogger.logEvent("LoginAction");
                                startActivity(new Intent(getActivity(), AccountSignInActivity.class));
                            }
                    });
        else
            AppContext.setClickableText(
                    getContext(),
                    bookingUpcomingLoginText,
                    getString(R.string.MyBookings_login_noRegistration),
                    new String[]{
                            getString(R.string.MyBookings_login_text1_noRegistration)
                    },
                    new SpanClickListener[]{
                            () -> {
                                AnalyticsLogger.logEvent("LoginAction");
                                startActivity(new Intent(getActivity(), AccountSignInActivity.class));
                            }

                    });

        // INVISIBLE rather than GONE keeps the button's space in the layout when in-app booking is
        // off.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getInAppBookingEnabled()) {
            bookingUpcomingEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            bookingUpcomingEmptyBtn.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the subscriptions made in onResume, so no update reaches the adapter while the
        // fragment is paused.
        CommonUtil.dispose(bookingSubscription, journeySubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent("MyBookingsPage");
        // Only an authenticated user triggers a fetch. The login prompt below is hidden for such a
        // user and shown for everyone else.
        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser())
            MelrivioSdkManager.Booking_Mgr_SB.fetchBookings();

        bookingUpcomingLoginText.setVisibility(
                MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? View.GONE : View.VISIBLE);

        bookingSubscription = MelrivioSdkManager.Booking_Mgr_SB.bookingsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookings -> {
                    // Warnings under this key are cleared before they are scheduled from the new
                    // list, so the alarms follow the latest bookings.
                    AlarmBroadcastReceiver.clearBookingWarnings(getContext().getApplicationContext(), "AlarmBroadcastReceiver.booking_expiration_warning");
                    AlarmBroadcastReceiver.scheduleAllBookingWarnings(getContext().getApplicationContext(), bookings, "AlarmBroadcastReceiver.booking_expiration_warning");
                    // The list is refilled in place because the adapter holds this same instance.
                    adapter.bookings.clear();
                    adapter.bookings.addAll(bookings);
                    adapter.notifyDataSetChanged();
                });

        // Reload the bookings whenever the journey vehicle changes.
        journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyVehicleUpdate(vlgJourneyVehicle -> MelrivioSdkManager.Booking_Mgr_SB.fetchBookings());
    }

    /**
     * Only POSITIVE sends a cancellation, with a CancelBookingCallback built for this fragment and
     * booking id. NEGATIVE only logs, and any other button type does nothing.
     */
    public void onCancelDialogResult(final String bookingId, final CustomDialog.ButtonType buttonType){
        switch (buttonType) {
            case POSITIVE:
                AnalyticsLogger.logEvent("ConfirmCancelAction");
                MelrivioSdkManager.Api_Mgr.cancelScheduledBooking(bookingId, new CancelBookingCallback(this, bookingId));
                break;
            case NEGATIVE:
                AnalyticsLogger.logEvent("CancelCancelAction");
                break;
            default:
                break;
        }
    }
}
