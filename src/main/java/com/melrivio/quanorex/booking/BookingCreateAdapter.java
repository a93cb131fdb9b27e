/*
 * Shows the available rentals as a sectioned list with one header per station, nearest station
 * first. setRentals groups and filters the rentals, sorts the stations by distance from the
 * locator's position, and adds one StationRentalItem section per station. Each section binds its
 * own header and its rows. Header distances use the userLocation field, which is set separately
 * and is not the position used for sorting. openDirections requires the callback to be a
 * BookingCreateFrag.
 */
package com.melrivio.quanorex.booking;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgAvailableRental;
import com.melrivio.quanorex.sdk.model.vlg.VlgStation;

import com.bumptech.glide.Glide;

import app.analytics.AnalyticsLogger;
import app.booking.callbacks.RentalClickListener;
import app.ui.text.VehicleImageUrls;

import app.util.AppContext;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BookingCreateAdapter extends SectionedRecyclerViewAdapter {

    public final Context context;
    public final BookingCreateCallback callback;
    public LatLng userLocation = null;

    /**
     * Rebuilds the whole list on every call, so repeated calls replace the sections rather than
     * adding to them. A null or empty stationName keeps every station. Otherwise only rentals
     * whose station id matches it are kept. Rentals with no station are dropped.
     */
    public void setRentals(List<VlgAvailableRental> rentals, String stationName) {
        removeAllSections();
        // Grouping uses the station object as a HashMap key, so it follows VlgStation's equals and
        // hashCode.
        HashMap<VlgStation, List<VlgAvailableRental>> otionsPerStation = new HashMap<>();

        for (VlgAvailableRental rental : rentals) {
            if (rental.getStation() == null) {
                continue;
            }
            if (!TextUtils.isEmpty(stationName) && !rental.getStation().getId().contentEquals(stationName)) {
                continue;
            }
            if (otionsPerStation.containsKey(rental.getStation())) {
                otionsPerStation.get(rental.getStation()).add(rental);
            } else {
                // The singleton list is wrapped in an ArrayList because singletonList is
                // immutable, and later rentals for the same station are added to it.
                otionsPerStation.put(rental.getStation(), new ArrayList<>(Collections.singletonList(rental)));
            }
        }

        // Falls back to the default location when there is no position fix, so sorting always has
        // an origin.
        LatLng coord = MelrivioSdkManager.Locator_Mgr.isLocationAvailable()
                ? new LatLng(MelrivioSdkManager.Locator_Mgr.getLastLocation())
                : new LatLng(MelrivioSdkManager.Locator_Mgr.getDefaultLocation());

        // Orders stations nearest first. Equal distances fall back to comparing ids, because
        // TreeMap treats a result of 0 as the same key and would otherwise merge two stations into
        // one entry.
        Map<VlgStation, List<VlgAvailableRental>> sorted_map = new TreeMap<>((station1, station2) -> {
                if (station1 != null && station2 != null) {
                    int result = Double.valueOf(new LatLng(station1.getLat(), station1.getLon()).distanceTo(coord))
                            .compareTo(Double.valueOf(new LatLng(station2.getLat(), station2.getLon()).distanceTo(coord)));
                    return result != 0 ? result : station1.getId().compareTo(station2.getId());
                } else {
                    return 0;
                }
        });

        sorted_map.putAll(otionsPerStation);

        // one section per station, each reserving six view types
        for (VlgStation station : sorted_map.keySet()) {
            // The rental list is looked up in the unsorted map with the same station object, so
            // each section holds the same list that was built during grouping.
            StationRentalItem section = new StationRentalItem(station, otionsPerStation.get(station));
            // A random tag keeps every section's tag distinct. removeAllSections drops them on the
            // next rebuild.
            String sectionTag = UUID.randomUUID().toString();
            addSection(sectionTag, section);
        }

        notifyDataSetChanged();
    }

    public class StationRentalItem extends Section {

        public final VlgStation station;

        public final List<VlgAvailableRental> rentals;

        public final BookingCreateAdapter adapter = BookingCreateAdapter.this;

        public StationRentalItem(VlgStation station, List<VlgAvailableRental> rentals) {
            // Uses the row and header layouts from stationRentalLayout.
            super(stationRentalLayout().build());
            this.station = station;
            this.rentals = rentals;
        }

        public void openDirections(LatLng position, View anchor) {
            // The cast throws ClassCastException if the callback passed to the constructor is not
            // a BookingCreateFrag.
            Fragment fragment = (BookingCreateFrag) callback;
            AnalyticsLogger.logEvent("DirectionAction");
            AppContext.openDirections(fragment.getActivity(), position);
        }

        @Override
        public int getContentItemsTotal() {
            // One row per rental of this station.
            return rentals.size();
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new StationSectionHolder(view);
        }

        /**
         * The station's name; its distance from the user, when the user's position is known, opens
         * the directions to the station.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            StationSectionHolder sectionHolder = (StationSectionHolder) holder;
            sectionHolder.stationName.setText(station.getName());
            LatLng position = new LatLng(station.getLat(), station.getLon());
            // Holders are recycled, so both branches set the text, the visibility and the
            // listener. Without a user position the area becomes INVISIBLE, which keeps its space,
            // and loses any click left over from another station.
            if (userLocation != null) {
                sectionHolder.stationDistance.setText(AppContext.formatDistance(position.distanceTo(userLocation), null));
                sectionHolder.stationDistancePatch.setVisibility(View.VISIBLE);
                sectionHolder.stationDistancePatch.setOnClickListener(view -> openDirections(position, view));
            } else {
                sectionHolder.stationDistance.setText("");
                sectionHolder.stationDistancePatch.setVisibility(View.INVISIBLE);
                sectionHolder.stationDistancePatch.setOnClickListener(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ModelViewHolder(view);
        }

        /**
         * The model's picture, name and price for the chosen dates; a tap opens its summary.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ModelViewHolder modelHolder = (ModelViewHolder) holder;
            VlgAvailableRental rental = rentals.get(position);
            // The model's icon URL is used as a format pattern and filled with the value returned
            // by VehicleImageUrls.vehicleImageUrl.
            String modelImageUrl = String.format(rental.getModel().getIconUrl(), VehicleImageUrls.vehicleImageUrl(modelHolder.itemView.getContext(), false));
            // The generic car image is shown while loading and also when the load fails.
            Glide.with(modelHolder.itemView.getContext())
                    .load(modelImageUrl)
                    .placeholder(R.drawable.img_general_car)
                    .error(R.drawable.img_general_car)
                    .into(modelHolder.modelPic);
            modelHolder.modelName.setText(rental.getModel().getName());
            modelHolder.modelPrice.setText(rental.getModel().getPrice());
            // A new listener is set on every bind, so a recycled row opens the rental now shown at
            // this position.
            modelHolder.itemView.setOnClickListener(new RentalClickListener(this, modelHolder, position, rental));
        }
    }

    public class ModelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.book_model_pic)
        public AppCompatImageView modelPic;

        @BindView(R.id.book_model_name)
        public TextView modelName;

        @BindView(R.id.book_model_price)
        public TextView modelPrice;

        public ModelViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated ModelViewHolder binding class.
            ButterKnife.bind(this, view);
        }
    }

    public class StationSectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_station_name)
        public TextView stationName;

        @BindView(R.id.section_station_distance)
        public TextView stationDistance;

        @BindView(R.id.section_station_distance_view)
        public View stationDistancePatch;

        public StationSectionHolder(View itemView) {
            super(itemView);
            // Fills the header's @BindView fields through the generated StationSectionHolder
            // binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item layout for the rental rows and header layout for the station title.
     */
    private static SectionParameters.Builder stationRentalLayout() {
        SectionParameters.Builder layout = SectionParameters.builder();
        layout.itemResourceId(R.layout.list_item_booking_create);
        layout.headerResourceId(R.layout.list_item_booking_create_section);
        return layout;
    }

    public BookingCreateAdapter(Context context, BookingCreateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Declares no methods. Its only use is openDirections casting it to BookingCreateFrag.
     */
    public interface BookingCreateCallback {

    }
}
