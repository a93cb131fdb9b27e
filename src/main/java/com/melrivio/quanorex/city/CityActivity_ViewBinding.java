/*
 * Binds the activity's city list view from the given root view and keeps the activity so unbind
 * can clear that field. A second unbind throws IllegalStateException, since the target is already
 * null.
 */
package com.melrivio.quanorex.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class CityActivity_ViewBinding implements Unbinder {

    public CityActivity target;

    public CityActivity_ViewBinding(CityActivity cityActivity, View view) {
        this.target = cityActivity;
        cityActivity.cityListView = Utils.findRequiredViewAsType(view, R.id.city_list, "field 'cityListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CityActivity cityActivity = this.target;
        if (cityActivity != null) {
            // Clearing the target first marks the binding as used, so any later unbind reaches the
            // throw.
            this.target = null;
            cityActivity.cityListView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
