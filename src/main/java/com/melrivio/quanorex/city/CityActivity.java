/*
 * Lists all cities for the user to pick from. Picking one stores its id as the selected city in
 * the SDK manager and closes the screen.
 */
package com.melrivio.quanorex.city;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.RootActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgCity;

import java.util.Collections;
import java.util.List;

public class CityActivity extends RootActivity {
    @BindView(R.id.city_list)
    public RecyclerView cityListView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_city);
        // Must run after setContentView and before cityListView is used, since this call assigns
        // that field.
        ButterKnife.bind(this);
        // The lambda is the selection listener; finish() returns to the previous screen once the
        // id is stored.
        CitiesAdapter citiesAdapter = new CitiesAdapter(cityId -> {
            MelrivioSdkManager.Cities_Mgr.setSelectedCityId(cityId);
            finish();
        });
        this.cityListView.setAdapter(citiesAdapter);
        List<VlgCity> allCities = MelrivioSdkManager.Cities_Mgr.getCities();
        // Sorting with the adapter's comparator keeps the order tied to the same user location the
        // rows display.
        Collections.sort(allCities, citiesAdapter.new CityComparator());
        citiesAdapter.cities.clear();
        citiesAdapter.cities.addAll(allCities);
        // Needed because the list was changed directly rather than through the adapter.
        citiesAdapter.notifyDataSetChanged();
    }
}
