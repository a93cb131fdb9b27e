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

import app.analytics.AnalyticsLogger;

import app.util.AppContext;

import g.a.a.a.c_2;
import g.a.a.a.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BookingCreateAdapter extends c_2 {

    public final Context context;
    public final BookingCreateCallback callback;
    public LatLng location = null;

    public void setRentals(List<VlgAvailableRental> rentals, String stationName) {
        c.clear();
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
                otionsPerStation.put(rental.getStation(), new ArrayList<>(Collections.singletonList(rental)));
            }
        }

        LatLng coord = MelrivioSdkManager.Locator_Mgr.isLocationAvailable()
                ? new LatLng(MelrivioSdkManager.Locator_Mgr.getLastLocation())
                : new LatLng(MelrivioSdkManager.Locator_Mgr.getDefaultLocation());

        Map<VlgStation, List<VlgAvailableRental>> sorted_map = new TreeMap<>((station1, station2) -> {
                if (station1 != null && station2 != null) {
                    return Double.valueOf(new LatLng(station1.getLat(), station1.getLon()).distanceTo(coord))
                            .compareTo(Double.valueOf(new LatLng(station2.getLat(), station2.getLon()).distanceTo(coord)));
                } else {
                    return 0;
                }
        });

        sorted_map.putAll(otionsPerStation);

        // one section per station, each reserving six view types
        for (VlgStation station : sorted_map.keySet()) {
            StationRentalItem section = new StationRentalItem(station, otionsPerStation.get(station));
            String sectionTag = UUID.randomUUID().toString();
            c.put(sectionTag, section);
            d_4.put(sectionTag, e);
            e += 6;
        }

        notifyDataSetChanged();
    }

    public class StationRentalItem extends d_2 {

        public final VlgStation station;

        public final List<VlgAvailableRental> rentals;

        public StationRentalItem(VlgStation station, List<VlgAvailableRental> rentals) {
            super(new g.a.a.a.b_2(stationRentalLayout(), null));
            this.station = station;
            this.rentals = rentals;
        }

        public void openDirections(LatLng position, View anchor) {
            Fragment fragment = (BookingCreateFrag) callback;
            AnalyticsLogger.logEvent("DirectionAction");
            AppContext.openDirections(fragment.getActivity(), position);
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
            ButterKnife.bind(this, itemView);
        }
    }

    private static g.a.a.a.b_2.b_3 stationRentalLayout() {
        g.a.a.a.b_2.b_3 layout = new g.a.a.a.b_2.b_3(null);
        layout.a = R.layout.list_item_booking_create;
        layout.b = R.layout.list_item_booking_create_section;
        return layout;
    }

    public BookingCreateAdapter(Context context, BookingCreateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public interface BookingCreateCallback {

    }
}
