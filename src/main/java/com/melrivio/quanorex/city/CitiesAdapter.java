/*
 * Shows cities in a RecyclerView, each row with the city name and, when a last known location was
 * available at construction, the distance from it. Tapping a row passes that city's id to the
 * listener. The caller fills the public cities list, sorts it with the inner comparator and then
 * notifies the adapter. The comparator uses the same distance figure as the rows, or the name when
 * there is no location. The user location is captured once in the constructor and shared by
 * sorting and binding, so it does not refresh while the adapter lives.
 */
package com.melrivio.quanorex.city;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgCity;

import app.util.AppContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter {

  /**
   * Receives the id of the city whose row was tapped.
   */
  public final CitySelectionListener                             listener;
  /**
   * Null when no location was available at construction. In that case rows get no distance text
   * and the comparator falls back to names.
   */
  public final LatLng                                            userLocation;
  /**
   * Public and filled from outside. Replacing its contents requires a notify call so the list
   * redraws.
   */
  public List<VlgCity>                    cities = new ArrayList<>();

  // Orders cities by distance to the user when a location is known, otherwise by name.
  public class CityComparator implements Comparator {
    public CityComparator() {
    }
    @Override
    public int compare(Object obj, Object obj2) {
      // Unchecked casts: the comparator is raw, so sorting a list holding anything other than
      // VlgCity throws ClassCastException.
      VlgCity city  = (VlgCity) obj;
      VlgCity city2 = (VlgCity) obj2;
      if (userLocation == null) {
        // Case-insensitive, so "berlin" and "Berlin" compare as equal and keep their relative
        // order under a stable sort.
        return city.getName().compareToIgnoreCase(city2.getName());
      }
      // Both distances are recomputed on every comparison. Double.compareTo gives a consistent
      // order; for example, 1200 against 800 is positive, so the 800 city sorts first.
      return Double.valueOf(new LatLng(city.getPosition().getLat(), city.getPosition().getLon()).distanceTo(userLocation)).compareTo(Double.valueOf(new LatLng(city2.getPosition().getLat(), city2.getPosition().getLon()).distanceTo(userLocation)));
    }
  }

  public static class CityViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_city_distance)
    public TextView cityDistance;
    @BindView(R.id.tv_city_name)
    public TextView cityName;
    public CityViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface CitySelectionListener {
    void onCitySelected(String str);
  }

  public CitiesAdapter(CitySelectionListener citySelectionListener) {
    this.listener = citySelectionListener;
    // The SDK locator is read only here; later location changes do not reach this adapter.
    this.userLocation = MelrivioSdkManager.Locator_Mgr.isLocationAvailable().booleanValue() ? new LatLng(MelrivioSdkManager.Locator_Mgr.getLastLocation().getLatitude(), MelrivioSdkManager.Locator_Mgr.getLastLocation().getLongitude()) : null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
    CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
    VlgCity city = this.cities.get(i);
    cityViewHolder.cityName.setText(city.getName());
    if (this.userLocation != null) {
      // Uses the same computation as the comparator, so the shown distances rise down a list
      // sorted with it.
      double distance = new LatLng(city.getPosition().getLat(), city.getPosition().getLon()).distanceTo(this.userLocation);
      // Passes a zero-decimal pattern to the app's distance formatter.
      cityViewHolder.cityDistance.setText(AppContext.formatDistance(distance, "%.0f"));
    }
    // A fresh listener on each bind captures this position's city, so a recycled row reports the
    // city it currently shows.
    cityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        CitiesAdapter.this.listener.onCitySelected(city.getId());
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // The row is inflated without attaching to the parent, because RecyclerView attaches it
    // itself.
    return new CityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_city, viewGroup, false));
  }

  @Override
  public int getItemCount() {
    return this.cities.size();
  }
}
