/*
 * Shows a summary of a pending car booking (station, vehicle model, start and end times, profile)
 * and sends the booking to the backend. onCreateView reads station, model, service and dates from
 * the argument bundle, fills the views, and posts a delayed task that loads a static map image of
 * the station. showProfile and updateBookButton keep the chosen profile, its service and the
 * button label in step, and onResume refreshes the user while the book button is disabled.
 * createBooking sends the request; on failure it picks a dialog from the error and the profile and
 * service statuses, and on success it opens BookingSuccessActivity, whose return sends the user to
 * the upcoming bookings screen.
 */
package com.melrivio.quanorex.booking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mapbox.api.staticmap.v1.MapboxStaticMap;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingRequest;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingWarningReasonEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgServiceStatusEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserService;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserStatusEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.quanorex.views.CustomDialog;
import com.melrivio.quanorex.views.PhoneActivity;
import com.melrivio.quanorex.webview.WebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.AppContext;
import app.booking.callbacks.MapSnapshotListener;
import app.booking.callbacks.UserLoadCallback;
import app.ui.text.DateTimeUtils;
import app.ui.text.VehicleImageUrls;
import app.analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

public class BookingCreateSummaryFrag extends Fragment {

    /**
     * Argument bundle; set by the one-argument constructor, or taken from getArguments in onCreate
     * when the fragment is rebuilt through the empty constructor.
     */
    public Bundle args;

    public VlgStation station;
    public VlgVehicleModel vehicleModel;
    public DateTime startDate;
    public DateTime endDate;
    public String serviceId;
    /**
     * Set in onResume and cleared in onPause; the booking callbacks read it to decide whether to
     * touch the UI or navigate.
     */
    public static boolean resumed;
    /**
     * Profile and service used by createBooking and updateBookButton; both are null until
     * showProfile runs, and userService stays null when the profile has no services.
     */
    public VlgUserProfile userProfile;
    public VlgUserService userService;

    /**
     * Bound by ButterKnife in onCreateView; unbind in onDestroyView resets these fields to null,
     * so they are usable only while the view exists.
     */
    @BindView (R.id.booking_summary_input_start)
    public TextView tvStartDate;
    @BindView (R.id.booking_summary_input_end)
    public TextView tvEndDate;
    @BindView (R.id.car_item_name)
    public TextView modelName;
    @BindView (R.id.booking_summary_address)
    public TextView stationAddress;
    @BindView(R.id.booking_summary_dist)
    public TextView stationDistance;
    @BindView(R.id.booking_summary_dist_layout)
    public View stationDistanceView;
    @BindView(R.id.booking_summary_map_snapshot)
    public AppCompatImageView mapSnapshot;
    @BindView(R.id.booking_summary_map_snapshot_marker)
    public AppCompatImageView mapSnapshotMarker;
    @BindView(R.id.booking_summary_terms_of_use_layout)
    public View termsOfUseLayout;
    @BindView (R.id.car_item_pic)
    public AppCompatImageView modelPic;
    @BindView (R.id.profile_selector_name)
    public TextView mProfileName;
    @BindView (R.id.profile_selector_icon)
    public ImageView mProfileIcon;
    @BindView (R.id.profile_selector_arrow)
    public ImageView mProfileArrow;
    @BindView (R.id.profile_selector_layout)
    public LinearLayout mProfileSelectorLayout;
    @BindView(R.id.booking_summary_btn_book)
    public AppCompatButton bookButton;
    @BindView(R.id.booking_summary_terms_of_use_switch)
    public SwitchCompat termsOfUseSwitch;
    @BindView(R.id.booking_summary_terms_of_use_text)
    public TextView summaryTermsOfUseText;

    @BindView(R.id.booking_summary_timezone_start)
    public TextView timeZoneStart;
    @BindView(R.id.booking_summary_timezone_end)
    public TextView timeZoneEnd;

    private Unbinder unbinder;
    /**
     * Kept in a field so onDestroyView can remove it from the map view's queue if it has not run
     * yet.
     */
    private Runnable mapSnapshotTask;

    public BookingCreateSummaryFrag() {
    }

    /**
     * Also passed to setArguments, so the framework restores the bundle when it rebuilds the
     * fragment through the empty constructor.
     */
    public BookingCreateSummaryFrag(Bundle args) {
        this.args = args;
        setArguments(args);
    }

    /**
     * Must run after the views are bound, since it writes to mProfileName and mProfileIcon; a null
     * profile changes nothing.
     */
    public final void showProfile(VlgUserProfile profile) {
        if(profile == null) {
            return;
        }
        AppContext.setCurrentProfileId(profile.getId());
        if(profile.getServices()!=null && profile.getServices().size() > 0) {
            // i is declared outside the loop so the check below can tell whether the loop ended by
            // break or ran to the end. With services [PENDING, APPROVED], the break at i = 1
            // stores the second id. With no approved entry, i ends equal to the size and the
            // stored id is cleared.
            int i = 0;
            for(; i<profile.getServices().size(); ++i) {
                VlgUserService service = profile.getServices().get(i);
                if(service!=null && service.getStatus().name().equals("APPROVED")) {
                    AppContext.preferences.edit().putString("CurrentServiceId", service.getId()).apply();
                    break;
                }
            }
            if(i >= profile.getServices().size()) {
                AppContext.preferences.edit().putString("CurrentServiceId", null).apply();
            }
        }
        TextView profileNameTextView = mProfileName;
        Context context = getActivity();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String typeStr = "";
        String titleStr = "";
        // A business profile shows either a description alone or the type label plus the formatted
        // entity name. When a name is present the label gets a " : " suffix, so the result reads
        // like "<business label> : <name>".
        if(profile.getType().equals("Business")) {
            if(BuildConfigurationUtils.getConfiguration().getUi().getProfiles().shouldHideCompanyName()) {
                typeStr = context.getString(R.string.Profile_business_desc);
                titleStr = "";
            } else {
                typeStr = context.getString(R.string.Profile_business);
                titleStr = TextUtils.isEmpty(profile.getEntityName()) ? "" : context.getString(R.string.Profile_business_formatted, profile.getEntityName());
                if(!TextUtils.isEmpty(titleStr)) {
                    typeStr = String.format("%s : ", typeStr);
                }
            }
            spannableString.append(typeStr);
            spannableString.append(titleStr);
        } else {
            typeStr = context.getString(R.string.Profile_personal);
            spannableString.append(typeStr);
            titleStr = "";
        }
        // Only the typeStr part of the text is styled. It is bold only when a title follows it, so
        // in the business-with-name case the label is bold and the name stays normal.
        spannableString.setSpan(new StyleSpan((!TextUtils.isEmpty(titleStr) ? Typeface.BOLD : Typeface.NORMAL)), 0, typeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        profileNameTextView.setText(spannableString);
        mProfileIcon.setImageBitmap(AppContext.getProfileIcon(getActivity(), profile));
        userProfile = profile;
        // userService is the first entry of the list, whatever its status. The CurrentServiceId
        // preference set above comes from the loop and can point at a different entry.
        userService = userProfile.getServices() == null || userProfile.getServices().isEmpty() ? null : profile.getServices().get(0);
        updateBookButton();
    }

    /**
     * Needs vehicleModel and station already set by onCreateView, because the price is looked up
     * by their ids and put into the label.
     */
    public final void updateBookButton() {
        String bookButtonText;
        if(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() && userProfile!=null) {
            bookButtonText = getString(R.string.BookingSummary_book_user, MelrivioSdkManager.VehicleModel_Mgr_SB.getModelPrice(vehicleModel.getId(), station.getId()));
            // For business profiles, a configuration flag can turn pricing off, which swaps in the
            // label with no price.
            if(userProfile.getType().equals("Business") && !BuildConfigurationUtils.getConfiguration().getUi().getPricing().isPricingEnabledForBusiness()) {
                bookButtonText = getString(R.string.BookingSummary_book_noprice);
            }
        } else {
            bookButtonText = getString(R.string.BookingSummary_book_nouser, MelrivioSdkManager.VehicleModel_Mgr_SB.getModelPrice(vehicleModel.getId(), station.getId()));
        }
        bookButton.setText(bookButtonText);
    }

    /**
     * The service id sent is the one from the arguments if present, otherwise the id of
     * userService, otherwise null. The profile id is null when no profile has been chosen.
     */
    public final void createBooking() {

        MelrivioSdkManager.Api_Mgr.createBooking(startDate, endDate, vehicleModel.getId(), station.getId(), (userProfile!=null ? userProfile.getId() : null), (serviceId!=null ? serviceId : (userService!=null ? userService.getId() : null)), null, new ApiCallback() {

            @Override
            public void onFailure(VlgErrorsEnum error) {

                // Callbacks can arrive after the screen is paused. UI work and navigation happen
                // only while resumed is true. The flag is static, so it is shared by every
                // instance of this fragment; the view is checked too.
                if(resumed && getView() != null) {

                    getString(error.getMessageResource());
                    FragmentManager fragmentManager = null;
                    String dialogTitle = null;
                    String dialogMessage = null;
                    String positiveAction = null;
                    String negativeAction = null;
                    CustomDialog.ButtonClickListener listener = null;

                    // getActivity is not null-checked here; the resumed and getView check above is
                    // what guards the callback.
                    fragmentManager = getActivity().getSupportFragmentManager();
                    switch(error.ordinal()) {
                        // booking conflict
                        case 9:
                            dialogTitle = getString(R.string.Report_errorAlert_generic_title);
                            dialogMessage = getString(R.string.BookingCreate_Conflict);
                            positiveAction = getString(R.string.BookingCreate_MyBookings);
                            negativeAction = getString(R.string.TXT_GENERAL_CANCEL);
                            listener = (CustomDialog.ButtonType buttonType) -> {
                                onDialogResult(buttonType);
                            };
                            break;
                        default:
                            // Outside the conflict case the dialog defaults to a generic title
                            // with only an OK button. The checks below are tried in order: profile
                            // and service both in error, then profile only, then service only. The
                            // first that applies sets the title, the message and the action for
                            // the positive button.
                            BookingFailureAction failureAction = BookingFailureAction.NoAction;
                            dialogTitle = getString(R.string.Booking_book_failPopUp_statusError_unknown);
                            positiveAction = getString(R.string.TXT_GENERAL_OK);
                            dialogMessage = "";
                            if(userProfile!=null && userService!=null) {
                                // This branch is entered only when the profile status is one of
                                // the three payment states and the service status is one of the
                                // two document states. Because of that, the nested ternaries below
                                // always match a real string, and their 0 fallbacks are never
                                // reached.
                                if(userProfile.hasError() && userService.hasError() && (userProfile.getStatus().equals(VlgUserStatusEnum.OUTSTANDING_BALANCE) || userProfile.getStatus().equals(VlgUserStatusEnum.MOP_EXPIRED) || userProfile.getStatus().equals(VlgUserStatusEnum.MOP_INVALID)) && (userService.getStatus().equals(VlgServiceStatusEnum.DOC_PENDING_REVIEW) || userService.getStatus().equals(VlgServiceStatusEnum.DOC_INVALID))) {
                                    dialogTitle = getString(R.string.Booking_book_multipleFailsPopUp_title);
                                    failureAction = BookingFailureAction.OpenMyAccount;
                                    positiveAction = getString(R.string.Booking_book_failPopUp_action_updateAccount);
                                    // The message joins the payment-problem text and the
                                    // document-problem text with a newline, one line for each
                                    // problem.
                                    dialogMessage = String.format("%s\n%s", getString((userProfile.getStatus() == VlgUserStatusEnum.OUTSTANDING_BALANCE ? R.string.Booking_book_multipleFailsPopUp_mopError_outstandingBalance : (userProfile.getStatus() == VlgUserStatusEnum.MOP_EXPIRED ? R.string.Booking_book_multipleFailsPopUp_mopError_expired : (userProfile.getStatus() == VlgUserStatusEnum.MOP_INVALID ? R.string.Booking_book_multipleFailsPopUp_mopError_invalid : 0)))), getString((userService.getStatus() == VlgServiceStatusEnum.DOC_PENDING_REVIEW ? R.string.Booking_book_multipleFailsPopUp_docError_pending : (userService.getStatus() == VlgServiceStatusEnum.DOC_INVALID ? R.string.Booking_book_multipleFailsPopUp_docError_invalid : 0))));
                                } else if(userProfile.hasError()) {
                                    if(userProfile.getStatus().equals(VlgUserStatusEnum.MOP_EXPIRED) || userProfile.getStatus().equals(VlgUserStatusEnum.MOP_INVALID)) {
                                        failureAction = BookingFailureAction.OpenMyAccount;
                                        positiveAction = getString(R.string.Booking_book_failPopUp_action_updateAccount);
                                    } else if(userProfile.getStatus().equals(VlgUserStatusEnum.MOP_MISSING)) {
                                        failureAction = BookingFailureAction.OpenRegistration;
                                        positiveAction = getString(R.string.Booking_book_failPopUp_action_updateAccount);
                                    } else {
                                        failureAction = BookingFailureAction.CallHelpDesk;
                                        positiveAction = getString(R.string.Booking_book_failPopUp_action_callHelpdesk);
                                    }
                                    // The title is chosen from the profile status, even for
                                    // statuses that map to the help-desk action above. Any status
                                    // not listed gets the generic unknown title.
                                    dialogTitle = getString((userProfile.getStatus() == VlgUserStatusEnum.OUTSTANDING_BALANCE ? R.string.Booking_book_failPopUp_mopError_outstandingBalance : (userProfile.getStatus() == VlgUserStatusEnum.ARCHIVED ? R.string.Booking_book_failPopUp_statusError_archived : (userProfile.getStatus() == VlgUserStatusEnum.REJECTED ? R.string.Booking_book_failPopUp_statusError_rejected : (userProfile.getStatus() == VlgUserStatusEnum.SUSPENDED ? R.string.Booking_book_failPopUp_statusError_suspended : (userProfile.getStatus() == VlgUserStatusEnum.MOP_MISSING ? R.string.Booking_book_failPopUp_mopError_missing : (userProfile.getStatus() == VlgUserStatusEnum.MOP_EXPIRED ? R.string.Booking_book_failPopUp_mopError_expired : (userProfile.getStatus() == VlgUserStatusEnum.MOP_INVALID ? R.string.Booking_book_failPopUp_mopError_invalid : R.string.Booking_book_failPopUp_statusError_unknown))))))));
                                } else if(userService.hasError()) {
                                    if(userService.getStatus().equals(VlgServiceStatusEnum.DOC_INVALID)) {
                                        failureAction = BookingFailureAction.OpenMyAccount;
                                        positiveAction = getString(R.string.Booking_book_failPopUp_action_updateAccount);
                                    } else if(userService.getStatus().equals(VlgServiceStatusEnum.DOC_MISSING) || userService.getStatus().equals(VlgServiceStatusEnum.SERVICE_REG_UNREGISTERED)) {
                                        failureAction = BookingFailureAction.OpenRegistration;
                                        positiveAction = getString(R.string.Booking_book_failPopUp_action_updateAccount);
                                    } else if(userService.getStatus().equals(VlgServiceStatusEnum.DOC_PENDING_REVIEW)) {
                                        // A service pending document review gets CancelAction.
                                        // handleFailureAction has no case for it, so the positive
                                        // button does nothing more.
                                        failureAction = BookingFailureAction.CancelAction;
                                        positiveAction = getString(R.string.Booking_book_failPopUp_action_OK);
                                    } else{
                                        failureAction = BookingFailureAction.CallHelpDesk;
                                        positiveAction = getString(R.string.Booking_book_failPopUp_action_callHelpdesk);
                                    }
                                    dialogTitle = getString((userService.getStatus() == VlgServiceStatusEnum.SERVICE_REG_UNREGISTERED ? R.string.Booking_book_failPopUp_statusError_unregistered : (userService.getStatus() == VlgServiceStatusEnum.SERVICE_REG_SUSPENDED ? R.string.Booking_book_failPopUp_statusError_suspended : (userService.getStatus() == VlgServiceStatusEnum.SERVICE_REG_REJECTED ? R.string.Booking_book_failPopUp_statusError_rejected : (userService.getStatus() == VlgServiceStatusEnum.SERVICE_REG_PENDING ? R.string.Booking_book_failPopUp_statusError_pending : (userService.getStatus() == VlgServiceStatusEnum.DOC_MISSING ? R.string.Booking_book_failPopUp_docError_missing : (userService.getStatus() == VlgServiceStatusEnum.DOC_PENDING_REVIEW ? R.string.Booking_book_failPopUp_docError_pending : (userService.getStatus() == VlgServiceStatusEnum.DOC_INVALID ? R.string.Booking_book_failPopUp_docError_invalid : R.string.Booking_book_failPopUp_statusError_unknown))))))));
                                }
                            }
                            // A cancel button is added only when the positive button leads
                            // somewhere. With NoAction the dialog has the OK button alone.
                            if(!failureAction.equals(BookingFailureAction.NoAction)) {
                                negativeAction = getString(R.string.Booking_book_failPopUp_action_cancel);
                            }
                            // Copied to an effectively final local so the lambda below can capture
                            // it; failureAction itself is reassigned above.
                            BookingFailureAction finalFailureAction = failureAction;
                            listener = (CustomDialog.ButtonType buttonType) -> {
                                handleFailureAction(finalFailureAction, buttonType);
                            };
                            break;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("icon_resource", null);
                    bundle.putString("title", dialogTitle);
                    bundle.putString("message", dialogMessage);
                    bundle.putString("positive_button", positiveAction);
                    bundle.putString("negative_button", negativeAction);
                    bundle.putBoolean("is_cancellable", true);
                    CustomDialog dialog = new CustomDialog();
                    dialog.setArguments(bundle);
                    dialog.buttonListener = listener;
                    dialog.show(fragmentManager, "booking_dialog_error");
                    AnalyticsLogger.logEvent("BookingCreateFailure");

                    // The button and the terms switch are enabled again after a failure so the
                    // user can try again.
                    bookButton.setEnabled(true);
                    bookButton.setClickable(true);
                    termsOfUseSwitch.setEnabled(true);
                    termsOfUseSwitch.setClickable(true);
                }

            }

            @Override
            public void onSuccess(Object result) {

                // Unlike onFailure, this checks only resumed and not getView. The cast assumes the
                // API returns a VlgBookingRequest on success.
                VlgBookingRequest requestResult = (VlgBookingRequest) result;
                if(resumed) {
                    AnalyticsLogger.logEvent("BookingCreateSuccess");
                    Intent intent = new Intent(getActivity(), BookingSuccessActivity.class);
                    intent.putExtra("station_id", station.getId());
                    intent.putExtra("model_id", vehicleModel.getId());
                    intent.putExtra("start_date", startDate);
                    intent.putExtra("end_date", endDate);
                    // The zone ids are sent separately from the DateTime values. The receiver can
                    // then rebuild each date in its own zone, in the same way onCreateView does
                    // with start_time_zone and end_time_zone.
                    intent.putExtra("start_time_zone", startDate.getZone().getID());
                    intent.putExtra("end_time_zone", endDate.getZone().getID());
                    intent.putExtra("profile_id", requestResult.getProfileId());

                    // Warnings are added only when the server result has a warning. The text is
                    // then built from the local profile and service warning reasons, profile
                    // first.
                    if(requestResult.getWarning()!=null) {
                        ArrayList<VlgBookingWarningReasonEnum> warnings = new ArrayList<>();
                        if(userProfile!=null && userProfile.getWarningReason()!=null) {
                            warnings.add(userProfile.getWarningReason());
                        }
                        if(userService!=null && userService.getWarningReason()!=null) {
                            warnings.add(userService.getWarningReason());
                        }
                        if(!warnings.isEmpty()) {
                            StringBuilder warningBuilder = new StringBuilder();
                            for(int i=0; i<warnings.size(); ++i) {
                                // The lines are joined with newlines. For example, a profile
                                // reason with ordinal 1 and a service reason with ordinal 6 give
                                // the expired-payment text, a newline, then the missing-document
                                // text.
                                if(i>0) {
                                    warningBuilder.append("\n");
                                }
                                int messageRes = 0;
                                switch(warnings.get(i).ordinal()) {
                                    case 1:
                                        messageRes = R.string.BookingCreate_warning_mopError_expired;
                                        break;
                                    case 2:
                                        messageRes = R.string.BookingCreate_warning_mopError_invalid;
                                        break;
                                    case 3:
                                        messageRes = R.string.BookingCreate_warning_mopError_missing;
                                        break;
                                    case 4:
                                        messageRes = R.string.BookingCreate_warning_docError_expired;
                                        break;
                                    case 5:
                                        messageRes = R.string.BookingCreate_warning_docError_invalid;
                                        break;
                                    case 6:
                                        messageRes = R.string.BookingCreate_warning_docError_missing;
                                        break;
                                    case 7:
                                        messageRes = R.string.BookingCreate_warning_docError_pending;
                                        break;
                                    case 8:
                                        messageRes = R.string.BookingCreate_warning_statusError_pending;
                                        break;
                                    case 9:
                                        messageRes = R.string.BookingCreate_warning_statusError_incomplete;
                                        break;
                                }
                                // Ordinals outside 1 to 9 leave messageRes at 0 and add no text,
                                // but the newline before them is still added.
                                if(messageRes >0) {
                                    warningBuilder.append(getString(messageRes));
                                }
                            }
                            intent.putExtra("warnings", warningBuilder.toString());
                        }
                    }

                    // The request code matches the check in onActivityResult, which then opens the
                    // upcoming bookings screen.
                    startActivityForResult(intent, 4568);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored. Any return from the success screen navigates, but
        // only when the host is MainActivity.
        if(requestCode == 4568 && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_UPCOMING);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the framework goes through the empty constructor, so args is null;
        // the restored arguments fill it here.
        if(args == null) {
            args = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_create_summary,container,false);
        unbinder = ButterKnife.bind(this, view);

        // These lookups expect the bundle to hold valid ids. Station and model are used without
        // null checks further down.
        station = MelrivioSdkManager.Station_Mgr_SB.findStation(args.getString("station_id"));
        vehicleModel = MelrivioSdkManager.VehicleModel_Mgr_SB.findModel(args.getInt("model_id"));
        this.serviceId = args.getString("service_id");
        // withZoneRetainFields keeps the local date and time and changes only the zone. For
        // example, 10:00 in UTC with "Europe/Paris" becomes 10:00 Paris time, not 11:00.
        startDate = ((DateTime) args.getSerializable("start_date"))
                .withZoneRetainFields(DateTimeZone.forID(args.getString("start_time_zone")));
        endDate = ((DateTime) args.getSerializable("end_date"))
                .withZoneRetainFields(DateTimeZone.forID(args.getString("end_time_zone")));

        // The model's icon URL is a format pattern; its %s is filled with the size part returned
        // for this context.
        String url = String.format(vehicleModel.getIconUrl(), VehicleImageUrls.vehicleImageUrl(modelPic.getContext(), false));

        // The crossfade is also captured by the map snapshot task below, so both images fade in
        // over 300 ms.
        DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestBuilder<Drawable> modelRequest = Glide.with(this).load(url);
        modelRequest.transition(DrawableTransitionOptions.with(transitionOptions));
        modelRequest.placeholder(R.drawable.img_general_car_hr).error(R.drawable.img_general_car_hr).into(modelPic);
        DateTimeFormatter dtf = DateTimeUtils.getSearchDatesFormatter(getActivity());
        tvStartDate.setText(dtf.print(startDate));
        tvEndDate.setText(dtf.print(endDate));
        modelName.setText(vehicleModel.getName());
        stationAddress.setText(station.getAddress());

        if(MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
            Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            LatLng normalPoint = new LatLng(station.getLat(), station.getLon());
            // Mapbox LatLng.distanceTo returns metres. formatDistance turns that number into
            // display text.
            double distance = normalPoint.distanceTo(new LatLng(location));

            stationDistance.setText(AppContext.formatDistance(distance, null));
            stationDistanceView.setVisibility(View.VISIBLE);

            stationDistanceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppContext.openDirections(getActivity(), new LatLng(station.getLat(), station.getLon()));
                }
            });
        } else {
            stationDistance.setText("");
            // INVISIBLE, unlike GONE, keeps the row's space in the layout when no location is
            // known.
            stationDistanceView.setVisibility(View.INVISIBLE);
        }
        mapSnapshotTask = () -> {
            RequestManager glide = Glide.with(BookingCreateSummaryFrag.this);
            // The size is read when the task runs, 500 ms after posting, not during onCreateView,
            // when the view has not been measured yet and reports zero.
            int width = mapSnapshot.getWidth();
            int height = mapSnapshot.getHeight();
            VlgStation finalStation = station;
            // Widths above 1280 are capped and the aspect ratio is kept. For example, 2000 x 1000
            // gives ratio 0.5 and becomes 1280 x 640.
            if (width > 1280) {
                float ratio = (float) height / width;
                width = 1280;
                height = (int) (width * ratio);
            }
            String accessToken = BuildConfigurationUtils.getConfiguration().getMap().getMapboxToken();
            String styleURL = BuildConfigurationUtils.getConfiguration().getMap().getMapboxStyleUrl();
            styleURL = styleURL.replace("mapbox://styles/", "../");

            // the placeholder style id is swapped for the configured style path below
            MapboxStaticMap staticMap = MapboxStaticMap.builder()
                    .accessToken(accessToken)
                    .styleId("style_hack")
                    .cameraPoint(Point.fromLngLat(finalStation.getLon(), finalStation.getLat()))
                    .cameraZoom(15)
                    .cameraPitch(50)
                    .width(width)
                    .height(height)
                    .retina(true)
                    .logo(false)
                    .build();

            // The builder only accepts a style id, so the placeholder is swapped by a plain string
            // replace on the finished URL.
            String snapshotUrl = staticMap.url().toString();
            snapshotUrl = snapshotUrl.replace("style_hack", styleURL);
            RequestBuilder<Drawable> request = glide.load(snapshotUrl);
            request.transition(DrawableTransitionOptions.with(transitionOptions));
            request.addListener(new MapSnapshotListener(this));
            request.into(mapSnapshot);
        };
        // Posted on the map view itself, so onDestroyView can cancel it through the same view.
        mapSnapshot.postDelayed(mapSnapshotTask, 500);

        // The shared-element transition name must match the one set on the model image of the
        // screen this one transitions from.
        ViewCompat.setTransitionName(modelPic, "create_booking_model_icon_transition");

        timeZoneStart.setVisibility(BuildConfigurationUtils.getConfiguration().getUi().getTimeZoneLabelEnabled() ? View.VISIBLE : View.GONE);
        // The zone id is appended to the label text from the layout, giving something like
        // "<label> (Europe/Paris)". Each new view is inflated fresh, so the suffix is not doubled.
        timeZoneStart.setText(timeZoneStart.getText() + " ("+ startDate.getZone().getID() + ")");

        timeZoneEnd.setVisibility(BuildConfigurationUtils.getConfiguration().getUi().getTimeZoneLabelEnabled() ? View.VISIBLE : View.GONE);
        timeZoneEnd.setText(timeZoneEnd.getText() + " ("+ endDate.getZone().getID() + ")");

        return view;
    }

    @Override
    public void onDestroyView() {
        // The pending snapshot task is removed before unbinding; run after unbinding, it would
        // read null view fields.
        mapSnapshot.removeCallbacks(mapSnapshotTask);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so callbacks arriving from here on skip UI work.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume. The label is refreshed on every resume because the chosen
        // profile may have changed.
        resumed = true;
        AnalyticsLogger.logEvent("BookingCreateSummaryPage");
        // show the price in the book button
        updateBookButton();

        // refresh the user from the network
        if(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            // For a signed-in user the book button is disabled while the user reload runs. For a
            // guest it is enabled at once.
            bookButton.setEnabled(false);
            bookButton.setClickable(false);
            MelrivioSdkManager.Api_Mgr.getUser(new UserLoadCallback(this));
        } else {
            bookButton.setEnabled(true);
            bookButton.setClickable(true);
        }

    }

    /**
     * Matches the CompoundButton checked-change signature; the book button is usable only while
     * the terms switch is on.
     */
    public void onTermsToggled(CompoundButton compoundButton, boolean checked) {
        bookButton.setEnabled(checked);
        bookButton.setClickable(checked);
    }

    public void showProfileSelector(List<VlgUserProfile> userProfiles, View view) {
        FragmentActivity activity = getActivity();
        BookingSelectProfileFragment.OnProfileSelectedListener listener = (VlgUserProfile profile) -> {
            showProfile(profile);
        };
        BookingSelectProfileFragment fragment = new BookingSelectProfileFragment();
        fragment.profiles = userProfiles;
        // The caller's list is sorted in place. The dialog holds the same list, so it shows the
        // sorted order.
        Collections.sort(userProfiles, BookingSelectProfileFragment::compareByType);
        fragment.listener = listener;
        // A profile picked in the dialog goes through showProfile, which also updates the stored
        // service id and the button label.
        fragment.show(activity.getSupportFragmentManager(), "BookingSelectProfileFragment");
    }

    /**
     * Returns the first profile whose id equals id, or null for a null or empty id or when nothing
     * matches. targetProfiles must not be null when id is non-empty.
     */
    public final VlgUserProfile findProfileById(String id, List<VlgUserProfile> targetProfiles) {
        if(!TextUtils.isEmpty(id)) {
            for(VlgUserProfile profile : targetProfiles) {
                if(id.equals(profile.getId())) {
                    return profile;
                }
            }
        }
        return null;
    }

    /**
     * Used by the booking conflict dialog. Only the positive button, with MainActivity as host,
     * opens the upcoming bookings screen.
     */
    public void onDialogResult(CustomDialog.ButtonType buttonType) {
        if(buttonType.equals(CustomDialog.ButtonType.POSITIVE) && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_UPCOMING);
        }
    }

    public void handleFailureAction(BookingFailureAction failureAction, CustomDialog.ButtonType buttonType) {

        // The negative button only closes the dialog. On the positive side, CancelAction and
        // NoAction have no case in the switch and do nothing.
        if(buttonType.equals(CustomDialog.ButtonType.NEGATIVE)) {
            return;
        } else {
            switch(failureAction) {
                case CallHelpDesk:
                    AnalyticsLogger.logEvent("EditAction");
                    startActivity(new Intent(getActivity(), PhoneActivity.class));
                    break;
                case OpenMyAccount:
                    AnalyticsLogger.logEvent("EditAccountAction");
                    Intent accountIntent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle accountBundle = new Bundle();
                    accountBundle.putSerializable("url_extra", WebViewActivity.PageType.ACCOUNT);
                    accountIntent.putExtras(accountBundle);
                    startActivity(accountIntent);
                    break;
                case OpenRegistration:
                    AnalyticsLogger.logEvent("RegistrationAction");
                    Intent registrationIntent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle registrationBundle = new Bundle();
                    registrationBundle.putSerializable("url_extra", WebViewActivity.PageType.ACCOUNT_UPDATE);
                    // serviceId comes from the arguments and can be null, for example when the
                    // booking used the profile's own service.
                    registrationBundle.putString("service_id_extra", serviceId);
                    registrationIntent.putExtras(registrationBundle);
                    startActivity(registrationIntent);
                    break;
            }
        }

    }

    /**
     * Chosen in onFailure from the profile and service statuses; handleFailureAction acts on it
     * when the positive button is pressed.
     */
    public enum BookingFailureAction {
        CallHelpDesk,
        OpenMyAccount,
        OpenRegistration,
        CancelAction,
        NoAction
    }

}
