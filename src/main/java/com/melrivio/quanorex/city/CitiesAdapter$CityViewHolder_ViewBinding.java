/*
 * Fills a city row holder's name and distance fields by looking up each required view by id and
 * expected type inside the row view. Unbind leaves both fields set.
 */
package com.melrivio.quanorex.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class CitiesAdapter$CityViewHolder_ViewBinding implements Unbinder
{
    public CitiesAdapter$CityViewHolder_ViewBinding(final CitiesAdapter.CityViewHolder cityViewHolder, final View view) {
        cityViewHolder.cityName = Utils.findRequiredViewAsType(view, R.id.tv_city_name, "field 'cityName'", TextView.class);
        cityViewHolder.cityDistance = Utils.findRequiredViewAsType(view, R.id.tv_city_distance, "field 'cityDistance'", TextView.class);
    }
    
    @Override
    public void unbind() {
    }
}
