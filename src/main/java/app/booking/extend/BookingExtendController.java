/*
 * Runs the booking extension flow as a chain of dialogs on one shared controller. start stores the
 * activity and a BookingWindow, then checkPossibleExtension asks the server for the latest
 * possible end. A usable answer sets a capped extendMaxDate and shows an offer dialog, whose
 * confirm button opens the calendar for a result. onCalendarResult then asks for confirmation and
 * sends the new end, with BookingUpdateCallback handling the reply. The static extendInProgress
 * flag blocks any new start until reset clears it along with activity and bookingWindow, so each
 * way the flow can finish has to reach reset; expired bookings, refusals and errors lead to a
 * call-center dialog that can open the phone screen.
 */
package app.booking.extend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.calendar.CalendarActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingExtension;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.views.CustomDialog;
import com.melrivio.quanorex.views.PhoneActivity;

import app.analytics.AnalyticsLogger;
import app.calendar.pager.CalendarLimits;
import app.ui.text.DateTimeUtils;
import app.util.BundleUtil;

import io.reactivex.functions.Action;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

public class BookingExtendController {

    /**
     * Static, so it is shared by the whole process. It is set only in start and cleared only in
     * reset, and while it is true start returns at once.
     */
    public static Boolean extendInProgress = false;

    /**
     * Single shared instance. Activity and booking state sit on it between the asynchronous steps,
     * so only one extension flow can run at a time.
     */
    public final static BookingExtendController instance = new BookingExtendController();

    /**
     * Source of strings, the fragment manager and screen launches for every step. reset sets it to
     * null, which is why the late-arriving callbacks check it before use.
     */
    public AppCompatActivity activity = null;
    /**
     * Booking under extension. checkPossibleExtension's success fills in extendMaxDate, and
     * onCalendarResult fills in newEndDate.
     */
    public BookingWindow bookingWindow = null;

    /**
     * Entry point. While a flow is running, another call is ignored with no dialog, even when it
     * passes a different activity or booking.
     */
    public void start(AppCompatActivity activity, String bookingId, DateTime startDate, DateTime endDate) {
        if (extendInProgress) {
            return;
        }

        extendInProgress = true;
        this.activity = activity;
        // newEndDate and extendMaxDate start as null and are filled in by the later steps.
        bookingWindow = new BookingWindow(bookingId, startDate, endDate);

        checkPossibleExtension();
    }

    /**
     * Handles the offer dialog. Ordinal 0 opens the calendar, and only while the activity is alive
     * and extendMaxDate has been set; any other button ends the flow through reset.
     */
    public void onExtendDialogResult(CustomDialog.ButtonType buttonType) {
        // the first button type (ordinal 0) is the confirming one
        if (buttonType.ordinal() != 0) {
            reset();
        } else if ((activity != null) && !activity.isFinishing() && (bookingWindow.extendMaxDate != null)) {
            Intent intent = new Intent(activity, CalendarActivity.class);

            Bundle bundle = new Bundle();
            // The calendar gets the current window and the most it may extend to; the current end
            // is passed under both "date_end" and "date_current_booking_end".
            bundle.putSerializable("date_start", bookingWindow.startDate);
            bundle.putSerializable("date_end", bookingWindow.endDate);
            // Zone IDs go as separate strings next to the serialized dates.
            bundle.putString("date_start_time_zone", bookingWindow.startDate.getZone().getID());
            bundle.putString("date_end_time_zone", bookingWindow.endDate.getZone().getID());
            bundle.putBoolean("is_anonymous", false);
            bundle.putBoolean("is_extend_booking_mode", true);
            bundle.putSerializable("date_extend_max", bookingWindow.extendMaxDate);
            bundle.putSerializable("date_current_booking_end", bookingWindow.endDate);

            intent.putExtras(bundle);
            // 3259 is the request code the calendar's result returns under.
            activity.startActivityForResult(intent, 3259);
        }
    }

    /**
     * Handles the cannot-extend dialog. Confirm leads to booking creation when the host is
     * MainActivity, and otherwise finishes the host activity; reset runs on every button, so the
     * flag is always released here.
     */
    public void onCannotExtendDialogResult(CustomDialog.ButtonType buttonType) {
        if (buttonType.ordinal() == 0) {
            if (activity instanceof MainActivity) {
                ((MainActivity)activity).selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_CREATE);
            } else {
                activity.finish();
            }
            reset();
        }

        reset();
    }

    /**
     * Handles the calendar's result and needs the bookingWindow and activity stored by start.
     */
    public void onCalendarResult(int resultCode, Intent data) {
        if ((bookingWindow == null) || (activity == null)) {
            // method relies on previously set data  - return early if missing
            return;
        }

        // Any result other than RESULT_OK, such as the user backing out of the calendar, ends the
        // flow.
        if (resultCode != Activity.RESULT_OK) {
            reset();
            return;
        }

        // "date_end" carries the end the user picked in the calendar.
        final DateTime newEndDate = (DateTime)data.getSerializableExtra("date_end");

        // The check uses the booking's current end, not the picked one. If that end passed while
        // the calendar was open, nothing is sent and the user is pointed to the call center.
        if (bookingWindow.endDate.isBeforeNow()) {
            // Booking could have expired, but calendar / dialog is still present
            String dialogMessage = activity.getString(R.string.ExtendBooking_extendPopUp_call_unexpected_message);
            showCallCenterDialog(dialogMessage);

            return;
        }

        // Stored on the window so the confirm listener below sends exactly this date.
        bookingWindow.newEndDate = newEndDate;

        final DateTimeFormatter extendDateFormatter = DateTimeUtils.getExtendDatesFormatter(activity.getBaseContext());
        final String dialogMessage = activity.getString(R.string.ExtendBooking_confirm_extendPopUp_message, extendDateFormatter.print(bookingWindow.newEndDate));
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final String title = activity.getString(R.string.ExtendBooking_confirm_extendPopUp_title);
        final String positiveTextResource = activity.getString(R.string.ExtendBooking_confirm_extendPopUp_actionButton);
        final String negativeTextResource = activity.getString(R.string.ExtendBooking_extendPopUp_cancelButton);
        final Integer iconRes = R.drawable.icon_confirmation_mark;

        // The confirm button repeats the expiry check at click time, because the dialog can stay
        // open past the booking's end. Only after that check does the update request go out, with
        // its reply going to BookingUpdateCallback; any other button resets.
        CustomDialog.ButtonClickListener listener = new CustomDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(CustomDialog.ButtonType buttonType) {
                if (buttonType.ordinal() == 0) {
                    if (bookingWindow.endDate.isBeforeNow()) {
                        String dialogMessage = activity.getString(R.string.ExtendBooking_extendPopUp_call_unexpected_message);
                        showCallCenterDialog(dialogMessage);
                    } else {
                        MelrivioSdkManager.Api_Mgr.updateBookingRequestEndDate(bookingWindow.bookingId, bookingWindow.newEndDate, new BookingUpdateCallback(BookingExtendController.this));
                    }
                } else {
                    reset();
                }
            }
        };

        Bundle bundle = BundleUtil.newBundle("icon_resource", iconRes, "title", title);
        bundle.putString("message", dialogMessage);
        bundle.putString("positive_button", positiveTextResource);
        // The same bundle, holding icon, title, message and positive label, is given to
        // BundleUtil.newDialog together with the negative label and cancellable flag, and then set
        // as the dialog's arguments.
        CustomDialog confirmExtendDialog = BundleUtil.newDialog(bundle, "negative_button", negativeTextResource, "is_cancellable", true);
        confirmExtendDialog.setArguments(bundle);
        confirmExtendDialog.buttonListener = listener;
        confirmExtendDialog.show(fragmentManager, "confirm_extend_dialog");
    }

    /**
     * Checks expiry locally before asking the server for the latest possible end of bookingId.
     * activity and bookingWindow must already be set; start calls this, and so does the retry
     * action.
     */
    public final void checkPossibleExtension() {
        if (bookingWindow.endDate.isBeforeNow()) {
            String dialogMessage = activity.getString(R.string.ExtendBooking_extendPopUp_call_message);
            showCallCenterDialog(dialogMessage);
            return;
        }

        // The callback runs later, after the user may have left the screen, so the success path
        // checks the activity before showing the offer.
        MelrivioSdkManager.Api_Mgr.getBookingRequestPossibleExtension(bookingWindow.bookingId, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                VlgBookingExtension response = (VlgBookingExtension)o;
                // Rejects when no end comes back, or when less than one calendar step
                // (CalendarLimits.STEP_MINUTES) remains. With a 15-minute step, a possible end 10
                // minutes away is rejected.
                if ((response == null) || (response.getEndDate()  == null) ||
                        (response.getEndDate().minusMinutes(CalendarLimits.STEP_MINUTES).isBeforeNow())) {
                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    final String title = activity.getString(R.string.ExtendBooking_cannotExtendPopUp_title);
                    final String message = activity.getString(R.string.ExtendBooking_cannotExtendPopUp_message);
                    final String positiveTextResource = activity.getString(R.string.ExtendBooking_cannotExtendPopUp_actionButton);
                    final String negativeTextResource = activity.getString(R.string.ExtendBooking_cannotExtendPopUp_cancelButton);

                    // The cannot-extend dialog's buttons are handled by
                    // onCannotExtendDialogResult, which always resets.
                    CustomDialog.ButtonClickListener listener = new CustomDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(CustomDialog.ButtonType buttonType) {
                            onCannotExtendDialogResult(buttonType);
                        }
                    };

                    Bundle bundle = BundleUtil.newBundle("icon_resource", null, "title", title);
                    bundle.putString("message", message);
                    bundle.putString("positive_button", positiveTextResource);
                    CustomDialog cannotExtendDialog = BundleUtil.newDialog(bundle, "negative_button", negativeTextResource, "is_cancellable", true);
                    cannotExtendDialog.setArguments(bundle);
                    cannotExtendDialog.buttonListener = listener;
                    cannotExtendDialog.show(fragmentManager, "cannot_extend_dialog");

                    return;
                }

                // The locally cached booking supplies its city's time zone. If the booking isn't
                // found, or its zone ID is empty, the current zone is used instead.
                VlgBooking booking = MelrivioSdkManager.Booking_Mgr_SB.findBooking(bookingWindow.bookingId);
                String currentBookingTimeZone = null;
                if (booking != null) {
                    currentBookingTimeZone = booking.getCity().getTimeZone();
                }

                // extendMaxDate is the earlier of start + CalendarLimits.MAX_BOOKING_DURATION_DAYS and the
                // server's end. With a 30-day limit, a booking starting on day 0 and a server end
                // on day 35 gives day 30. The cap keeps startDate's zone; the server end is
                // converted to the chosen zone.
                DateTime monthlyBookingRentMaxDate = DateTimeUtils.shiftDays(bookingWindow.startDate, CalendarLimits.MAX_BOOKING_DURATION_DAYS);
                // When the cap equals the server end exactly, isBefore is false, so the server end
                // is used, converted to the chosen zone.
                if (monthlyBookingRentMaxDate.isBefore(response.getEndDate())) {
                    bookingWindow.extendMaxDate = monthlyBookingRentMaxDate;
                } else {
                    DateTimeZone zone = !TextUtils.isEmpty(currentBookingTimeZone)
                            ? DateTimeZone.forID(currentBookingTimeZone)
                            : DateTimeUtils.resolveCurrentZone();
                    bookingWindow.extendMaxDate = response.getEndDate().toDateTime(zone);
                }

                // The response can arrive after the activity finished or reset() cleared it; no
                // dialog is shown then and the flow ends.
                if ((activity != null) && !activity.isFinishing()) {
                    // The offer message shows extendMaxDate in the extend-dates format, and its
                    // buttons are handled by onExtendDialogResult.
                    final DateTimeFormatter extendDateFormatter = DateTimeUtils.getExtendDatesFormatter(activity.getBaseContext());
                    final String dialogMessage = activity.getString(R.string.ExtendBooking_extendPopUp_message, extendDateFormatter.print(bookingWindow.extendMaxDate));
                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    final String title = activity.getString(R.string.ExtendBooking_extendPopUp_title);
                    final String positiveTextResource = activity.getString(R.string.ExtendBooking_extendPopUp_actionButton);
                    final String negativeTextResource = activity.getString(R.string.ExtendBooking_extendPopUp_cancelButton);
                    final Integer iconRes = R.drawable.icon_extendbooking_black_big;

                    CustomDialog.ButtonClickListener listener = new CustomDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(CustomDialog.ButtonType buttonType) {
                            onExtendDialogResult(buttonType);
                        }
                    };

                    Bundle bundle = BundleUtil.newBundle("icon_resource", iconRes, "title", title);
                    bundle.putString("message", dialogMessage);
                    bundle.putString("positive_button", positiveTextResource);
                    CustomDialog extendDialog = BundleUtil.newDialog(bundle, "negative_button", negativeTextResource, "is_cancellable", true);
                    extendDialog.setArguments(bundle);
                    extendDialog.buttonListener = listener;
                    extendDialog.show(fragmentManager, "extend_dialog");
                } else {
                    // With no live activity there is no dialog to show, so the flag is released
                    // here.
                    reset();
                }
            }

            @Override
            public void onFailure(VlgErrorsEnum fetchErrorCode) {
                // CODE_1301 and other errors differ only in the message. Both open the call-center
                // dialog, whose buttons reset.
                if (fetchErrorCode.equals(VlgErrorsEnum.CODE_1301)) {
                    String dialogMessage = activity.getString(R.string.ExtendBooking_extendPopUp_call_message);
                    showCallCenterDialog(dialogMessage);
                } else {
                    String dialogMessage = activity.getString(R.string.ExtendBooking_extendPopUp_call_error_message);
                    showCallCenterDialog(dialogMessage);
                }
            }
        });
    }

    /**
     * Static helper that reruns the server check on the given controller. Both callbacks use it as
     * their retry action.
     */
    public static void retryExtensionCheck(BookingExtendController controller) {
        controller.checkPossibleExtension();
    }

    /**
     * Shared error dialog. Retry runs retryCallback, and any other button resets. An exception
     * thrown by the callback is caught and ends the flow with reset instead of leaving the click
     * handler. controller.activity must be non-null when this is called.
     */
    public static void showRetryDialog(final BookingExtendController controller, final Action retryCallback) {
        final FragmentManager fragmentManager = controller.activity.getSupportFragmentManager();
        final String title = controller.activity.getString(R.string.Error_network_title);
        final String message = controller.activity.getString(R.string.Error_server_message);
        final String positiveTextResource = controller.activity.getString(R.string.General_retry);
        final String negativeTextResource = controller.activity.getString(R.string.General_cancel);

        CustomDialog.ButtonClickListener listener = new CustomDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(CustomDialog.ButtonType buttonType) {
                if (buttonType.ordinal() != 0) {
                    controller.reset();
                } else {
                    try {
                        retryCallback.run();
                    } catch (Exception exception) {
                        controller.reset();
                    }
                }
            }
        };

        Bundle bundle = BundleUtil.newBundle("icon_resource", null, "title", title);
        bundle.putString("message", message);
        bundle.putString("positive_button", positiveTextResource);
        CustomDialog retryDialog = BundleUtil.newDialog(bundle, "negative_button", negativeTextResource, "is_cancellable", true);
        retryDialog.setArguments(bundle);
        retryDialog.buttonListener = listener;
        retryDialog.show(fragmentManager, "error_extend_dialog");
    }

    /**
     * Call-center dialog showing the given message. Ordinal 0 logs an event, opens PhoneActivity
     * and resets; any other button only resets. It reads activity directly, so it has to be called
     * before reset.
     */
    public final void showCallCenterDialog(String message) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final String title = activity.getString(R.string.ExtendBooking_extendPopUp_call_title);
        final String positiveTextResource = activity.getString(R.string.General_ok);
        final String negativeTextResource = activity.getString(R.string.General_cancel);

        CustomDialog.ButtonClickListener listener = new CustomDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(CustomDialog.ButtonType buttonType) {
                if (buttonType.ordinal() == 0) {
                    AnalyticsLogger.logEvent("EditAction");
                    Intent intent = new Intent(activity, PhoneActivity.class);
                    activity.startActivity(intent);
                    reset();
                }
                reset();
            }
        };

        Bundle bundle = BundleUtil.newBundle("icon_resource", null, "title", title);
        bundle.putString("message", message);
        bundle.putString("positive_button", positiveTextResource);
        CustomDialog callCenterDialog = BundleUtil.newDialog(bundle, "negative_button", negativeTextResource, "is_cancellable", true);
        callCenterDialog.setArguments(bundle);
        callCenterDialog.buttonListener = listener;
        callCenterDialog.show(fragmentManager, "call_center_dialog");
    }

    /**
     * Clears the shared state and releases the in-progress flag so start can run again. It also
     * drops the activity reference held by the singleton.
     */
    public final void reset() {
        bookingWindow = null;
        activity = null;
        extendInProgress = false;
    }

    /**
     * Inner (non-static) class, so it is created through a controller instance, as
     * BookingFetchCallback does with controller.new. The three constructor values are final, while
     * the two later dates are filled in as the flow goes on.
     */
    public class BookingWindow {
        public final String bookingId;
        public final DateTime startDate;
        public final DateTime endDate;
        public DateTime newEndDate;
        public DateTime extendMaxDate;

        public BookingWindow(String bookingId, DateTime startDate, DateTime endDate) {
            this.bookingId = bookingId;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

}
