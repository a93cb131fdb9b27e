/*
 * Feeds the list of upcoming bookings into a RecyclerView. The booking at position 0 is drawn with
 * a detailed layout and every later one with a compact row. The owning fragment refills the public
 * bookings list and calls notifyDataSetChanged. The adapter then picks a view type per position,
 * inflates the matching layout and, in onBindViewHolder, loads the vehicle image, builds the date,
 * station and city text and wires clicks. Cancel, directions and extend exist only on the first
 * row and call back into the fragment or a controller, while later rows open a summary screen for
 * their booking.
 */
package com.melrivio.quanorex.booking;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingStatusEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;
import com.melrivio.quanorex.views.CustomDialog;

import app.util.AppContext;
import app.analytics.AnalyticsLogger;
import app.booking.extend.BookingExtendController;
import app.ui.text.DateTimeUtils;
import app.ui.text.VehicleImageUrls;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormatter;

public class BookingUpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder treats any code other than
     * FIRST_BOOKING as a compact row.
     */
    private static final int FIRST_BOOKING = 1;
    private static final int BOOKING = 2;

    public final FragmentActivity activity;
    public final BookingActionListener listener;
    /**
     * Shared with the fragment, which clears and refills this same instance before notifying. The
     * adapter reads it directly, so its contents must only change together with a notify call.
     */
    public List<VlgBooking> bookings = new ArrayList<>();
    /**
     * Built once from the activity and reused for every start and end time printed on any row.
     */
    public final DateTimeFormatter dateTimeFormatter;

    /**
     * The listener is never called through the interface. The click handlers cast it to
     * BookingUpcomingFrag, so that fragment itself has to be passed here.
     */
    public BookingUpcomingAdapter(final FragmentActivity activity, final BookingActionListener listener) {
        this.activity = activity;
        dateTimeFormatter = DateTimeUtils.getSearchDatesFormatter(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType != FIRST_BOOKING) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the layout params from the XML are applied.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_booking_upcoming, parent, false);
            return new BookingViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_booking_upcoming_first, parent, false);
            return new FirstBookingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Stays null when the booking's profile is not found for the current user, and a null name
        // later selects the text variant without a company name.
        String b2bCompanyName = null;
        final VlgBooking booking = bookings.get(position);
        // The model icon URL is used as a format pattern and filled with the value
        // VehicleImageUrls returns for this context.
        final String modelImageUrl = String.format(booking.getVehicleModel().getIconUrl(), VehicleImageUrls.vehicleImageUrl(holder.itemView.getContext(), false));
        // A 300 ms cross-fade between the placeholder and the loaded image, shared by both row
        // types.
        final DrawableCrossFadeFactory requestOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        final VlgUserProfile customerProfile = AppContext.findProfile(MelrivioSdkManager.Api_Mgr.getCurrentUser(), booking.getProfileId());
        // When the profile is found, the name shown is a fixed placeholder string if the UI config
        // hides company names, and the profile's entity name otherwise.
        if (customerProfile != null) {
            if (BuildConfigurationUtils.getConfiguration().getUi().getProfiles().shouldHideCompanyName())
                b2bCompanyName = activity.getString(R.string.MyBookings_InfoBusiness_namePlaceholder);
            else
                b2bCompanyName = customerProfile.getEntityName();
        }
        // Both cases build the same text and differ in the holder fields they have. The first row
        // also gets status-dependent visibility and action buttons, while compact rows only become
        // clickable as a whole.
        switch (holder.getItemViewType()) {
            case FIRST_BOOKING:
                final FirstBookingViewHolder firstBookingViewHolder = (FirstBookingViewHolder) holder;
                // placeholder and error both use the generic car image, so a missing or failing
                // URL still leaves a car picture in the row.
                Glide.with(holder.itemView.getContext())
                        .load(modelImageUrl)
                        .transition(DrawableTransitionOptions.with(requestOptions))
                        .placeholder(R.drawable.img_general_car)
                        .error(R.drawable.img_general_car)
                        .into(firstBookingViewHolder.modelPic);
                firstBookingViewHolder.modelName.setText(booking.getVehicleModel().getName());

                // With more than one city, times are printed in the booking city's zone and the
                // city name is included. With one city or none, the zone from resolveCurrentZone
                // is used and the plain variant drops the city name. Example: one city and a found
                // company name with B2B off selects MyBookings_Info_WithBusiness with five values.
                if (MelrivioSdkManager.Cities_Mgr.getCities().size() > 1) {
                    // The company-name variant is used only when the B2B feature flag is off and a
                    // name was found. With the flag on, the plain variant is chosen even if a name
                    // exists.
                    if (!BuildConfigurationUtils.getConfiguration().getFeatures().getB2bEnabled() && b2bCompanyName != null) {
                        firstBookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_InfoWithCity_WithBusiness),
                                dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                booking.getStation().getName(),
                                booking.getCity().getName(),
                                b2bCompanyName));
                    } else {
                        // Here the values go in as an explicit String array, four entries in
                        // template order: start, end, station, city.
                        firstBookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_InfoWithCity),
                                new String[]{
                                        dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                        dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                        booking.getStation().getName(),
                                        booking.getCity().getName()}));
                    }
                } else {
                    // Same choice as above, but both times use resolveCurrentZone instead of the
                    // city's zone. The company variant still includes the city name.
                    if (!BuildConfigurationUtils.getConfiguration().getFeatures().getB2bEnabled() && b2bCompanyName != null) {
                        firstBookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_Info_WithBusiness),
                                dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                booking.getStation().getName(),
                                booking.getCity().getName(),
                                b2bCompanyName));
                    } else {
                        firstBookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_Info),
                                new String[]{
                                        dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                        dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                        booking.getStation().getName()}));
                    }
                }
                // Recycled holders keep whatever visibility the previous booking left, so each
                // branch below sets every toggled view explicitly. A CONFIRMED booking hides the
                // next label and the cancel control, and any other status shows them and hides the
                // plate.
                if (booking.getStatus().equals(VlgBookingStatusEnum.CONFIRMED)) {
                    firstBookingViewHolder.textNextView.setVisibility(View.GONE);
                    firstBookingViewHolder.cancelView.setVisibility(View.GONE);
                    // The plate comes from the current journey vehicle, not from this booking. It
                    // is shown only when that vehicle is non-null and not empty.
                    if (MelrivioSdkManager.Journey_Mgr.getJourneyVehicle() != null && !MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().isEmpty()) {
                        firstBookingViewHolder.registrationPlate.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_licence),
                                new String[]{MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getPlate()}));
                        firstBookingViewHolder.registrationPlate.setVisibility(View.VISIBLE);
                    } else {
                        firstBookingViewHolder.registrationPlate.setVisibility(View.GONE);
                    }
                } else {
                    firstBookingViewHolder.textNextView.setVisibility(View.VISIBLE);
                    firstBookingViewHolder.cancelView.setVisibility(View.VISIBLE);
                    firstBookingViewHolder.registrationPlate.setVisibility(View.GONE);
                }

                // The booking is captured from this bind call, and the listener is replaced on
                // each rebind, so it refers to the booking the row currently shows.
                firstBookingViewHolder.cancelBtn.setOnClickListener(view -> {
                    final String bookingId = booking.getId();
                    final BookingUpcomingFrag fragment = (BookingUpcomingFrag) listener;
                    // isAdded guards the getActivity and getString calls below, which need an
                    // attached fragment. A tap after detachment does nothing.
                    if (fragment.isAdded()) {
                        AnalyticsLogger.logEvent("CancelBookingAction");
                        final FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        final String title = fragment.getString(R.string.MyBookings_cancelBooking_confirm_title);
                        final String message = fragment.getString(R.string.MyBookings_cancelBooking_confirm_message);
                        final String positiveButton = fragment.getString(R.string.General_confirm);
                        final String negativeButton = fragment.getString(R.string.General_cancel);
                        final Bundle arguments = new Bundle();
                        arguments.putInt("icon_resource", R.drawable.icon_shutdown_black);
                        arguments.putString("title", title);
                        arguments.putString("message", message);
                        arguments.putString("positive_button", positiveButton);
                        arguments.putString("negative_button", negativeButton);
                        arguments.putBoolean("is_cancellable", true);
                        final CustomDialog dialog = new CustomDialog();
                        dialog.setArguments(arguments);
                        // The dialog reports the pressed button, and the captured booking id is
                        // forwarded with it to onCancelDialogResult, which cancels only on the
                        // positive button.
                        dialog.buttonListener = buttonType -> fragment.onCancelDialogResult(bookingId, buttonType);
                        dialog.show(fragmentManager, "cancel_confirm_dialog");
                    }
                });

                // The station position is computed on every tap but used only when there is no
                // non-empty journey and journey vehicle.
                firstBookingViewHolder.getDirectionBtn.setOnClickListener(view -> {
                    final LatLng stationLatLng = new LatLng(
                            booking.getStation().getLat(),
                            booking.getStation().getLon());
                    final Fragment fragment = (BookingUpcomingFrag) listener;
                    if (fragment.isAdded()) {
                        AnalyticsLogger.logEvent("DirectionAction");
                        final VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
                        final VlgJourneyVehicle journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
                        // During a trip, the directions lead to the vehicle instead of the station.
                        if (!journey.isEmpty() && !journeyVehicle.isEmpty()) {
                            AppContext.openDirections(fragment.getActivity(),
                                    new LatLng(journeyVehicle.getLat(), journeyVehicle.getLon()));
                        } else {
                            AppContext.openDirections(fragment.getActivity(), stationLatLng);
                        }
                    }
                });

                // Directions are hidden only when the booking is not CONFIRMED and the config
                // limits directions to trips. A CONFIRMED booking, or the flag being off, shows
                // them.
                if (!booking.getStatus().equals(VlgBookingStatusEnum.CONFIRMED)
                        && BuildConfigurationUtils.getConfiguration().getFeatures().getGetDirectionsOnlyInTripEnabled()) {
                    firstBookingViewHolder.getDirectionView.setVisibility(View.GONE);
                } else {
                    firstBookingViewHolder.getDirectionView.setVisibility(View.VISIBLE);
                }

                firstBookingViewHolder.extendBtn.setOnClickListener(view -> {
                    final Fragment fragment = (BookingUpcomingFrag) listener;
                    // Start and end are converted to the booking city's zone whatever the city
                    // count, unlike the row text above. The fragment's activity is cast to
                    // MainActivity, so this fragment must be hosted there.
                    BookingExtendController.instance.start(
                            (MainActivity) fragment.getActivity(),
                            booking.getId(),
                            booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId())),
                            booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId())));
                });

                // The extend listener is attached either way, and only the container's visibility
                // follows the feature flag.
                if (BuildConfigurationUtils.getConfiguration().getFeatures().getExtendBookingEnabled()) {
                    firstBookingViewHolder.extendView.setVisibility(View.VISIBLE);
                } else {
                    firstBookingViewHolder.extendView.setVisibility(View.GONE);
                }

                break;
            case BOOKING:
                // Compact rows repeat the image and text logic of the first row but have no status
                // or action views to reset.
                final BookingViewHolder bookingViewHolder = (BookingViewHolder) holder;
                Glide.with(holder.itemView.getContext())
                        .load(modelImageUrl)
                        .transition(DrawableTransitionOptions.with(requestOptions))
                        .placeholder(R.drawable.img_general_car)
                        .error(R.drawable.img_general_car)
                        .into(bookingViewHolder.modelPic);
                bookingViewHolder.modelName.setText(booking.getVehicleModel().getName());
                if (MelrivioSdkManager.Cities_Mgr.getCities().size() > 1) {
                    if (!BuildConfigurationUtils.getConfiguration().getFeatures().getB2bEnabled() && b2bCompanyName != null) {
                        bookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_InfoWithCity_WithBusiness),
                                dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                booking.getStation().getName(),
                                booking.getCity().getName(),
                                b2bCompanyName));
                    } else {
                        bookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_InfoWithCity),
                                new String[]{
                                        dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                        dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.zoneForCity(booking.getCity().getId()))),
                                        booking.getStation().getName(),
                                        booking.getCity().getName()}));
                    }
                } else {
                    if (!BuildConfigurationUtils.getConfiguration().getFeatures().getB2bEnabled() && b2bCompanyName != null) {
                        bookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_Info_WithBusiness),
                                dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                booking.getStation().getName(),
                                booking.getCity().getName(),
                                b2bCompanyName));
                    } else {
                        bookingViewHolder.bookFromToAtIn.setText(AppContext.formatSpannable(
                                activity.getApplicationContext(),
                                activity.getString(R.string.MyBookings_Info),
                                new String[]{
                                        dateTimeFormatter.print(booking.getStartDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                        dateTimeFormatter.print(booking.getEndDate().toDateTime(DateTimeUtils.resolveCurrentZone())),
                                        booking.getStation().getName()}));
                    }
                }
                // Tapping anywhere on a compact row opens the summary screen, passing only the
                // booking id.
                bookingViewHolder.itemView.setOnClickListener(view -> {
                    final String bookingId = booking.getId();
                    final Fragment fragment = (BookingUpcomingFrag) listener;
                    final Intent intent = new Intent(fragment.getActivity(), BookingUpcomingSummaryActivity.class);
                    final Bundle extras = new Bundle();
                    extras.putSerializable("booking_id", bookingId);
                    intent.putExtras(extras);
                    // The transition name is set on the picture before the options are built,
                    // because makeSceneTransitionAnimation pairs the shared view with this name
                    // for the opened screen.
                    ViewCompat.setTransitionName(bookingViewHolder.modelPic, "upcoming_booking_model_icon_transition");
                    final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), bookingViewHolder.modelPic,
                            "upcoming_booking_model_icon_transition");
                    // Started from the fragment, so the result for request code 8512 comes back to
                    // the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 8512, options.toBundle());
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count changes as soon as the fragment refills it.
        return bookings.size();
    }

    // The first booking in the list is shown with the detailed layout.
    @Override
    public int getItemViewType(final int position) {
        return position == 0 ? FIRST_BOOKING : BOOKING;
    }

    /**
     * Compact row holder. ButterKnife.bind fills its three annotated fields through the matching
     * _ViewBinding class.
     */
    public class BookingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.booking_model_pic)
        public AppCompatImageView modelPic;
        @BindView(R.id.booking_model_name)
        public TextView modelName;
        @BindView(R.id.booking_upcoming_from_to_at)
        public TextView bookFromToAtIn;

        public BookingViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Detailed holder for position 0. Besides the three shared fields, it holds the status label,
     * the plate, and the cancel, directions and extend containers with their tap targets.
     */
    public class FirstBookingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.booking_model_pic)
        public AppCompatImageView modelPic;

        @BindView(R.id.booking_model_name)
        public TextView modelName;

        @BindView(R.id.booking_upcoming_from_to_at)
        public TextView bookFromToAtIn;

        @BindView(R.id.booking_upcoming_next_text_view)
        public View textNextView;

        @BindView(R.id.booking_upcoming_cancel_view)
        public View cancelView;

        @BindView(R.id.booking_upcoming_cancel_view_icon)
        public View cancelBtn;

        @BindView(R.id.get_direction_view)
        public View getDirectionView;

        @BindView(R.id.get_direction_view_icon)
        public View getDirectionBtn;

        @BindView(R.id.booking_upcoming_extend_view)
        public View extendView;

        @BindView(R.id.booking_upcoming_extend_view_icon)
        public View extendBtn;

        @BindView(R.id.registration_plate)
        public TextView registrationPlate;

        public FirstBookingViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declares no methods. The adapter still casts the instance it receives to BookingUpcomingFrag
     * when handling taps, so only that fragment fits.
     */
    public interface BookingActionListener {
    }
}
