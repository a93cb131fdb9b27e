/*
 * Connects OfflineWithBookingFragment to its layout. The constructor resolves each required view
 * by id into the fragment's public fields and routes clicks on the action image to onActionClick
 * through a debouncing listener. unbind reverses this by clearing the fields and the click
 * listener, and it may be called only once per binding.
 */
package com.melrivio.quanorex.offline;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class OfflineWithBookingFragment_ViewBinding implements Unbinder {
    public OfflineWithBookingFragment target;
    public View bleActionView;

    public OfflineWithBookingFragment_ViewBinding(final OfflineWithBookingFragment target, View source) {
        this.target = target;
        target.vehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_ble_car_model, "field 'vehicleModel'", AppCompatTextView.class);
        target.vehiclePlate = Utils.findRequiredViewAsType(source, R.id.tv_ble_car_plate, "field 'vehiclePlate'", AppCompatTextView.class);
        target.vehiclePicture = Utils.findRequiredViewAsType(source, R.id.iv_ble_car, "field 'vehiclePicture'", AppCompatImageView.class);
        // The action view is looked up once as a plain View so the same instance can be cast for
        // the field, kept in bleActionView and given the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_ble_action, "field 'bleActionBtn' and method 'onActionClick'");
        target.bleActionBtn = Utils.castView(view, R.id.iv_ble_action, "field 'bleActionBtn'", AppCompatImageView.class);
        bleActionView = view;
        // Clicks go through ButterKnife's DebouncingOnClickListener, which ignores a click
        // arriving right after one it has just handled, so a double tap does not start two
        // actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionClick();
            }
        });
        target.bleActionText = Utils.findRequiredViewAsType(source, R.id.tv_ble_action, "field 'bleActionText'", AppCompatTextView.class);
        target.bleInfoText = Utils.findRequiredViewAsType(source, R.id.tv_ble_info_message, "field 'bleInfoText'", AppCompatTextView.class);
        target.bleActionProgress = Utils.findRequiredViewAsType(source, R.id.pb_ble_action_progress, "field 'bleActionProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        OfflineWithBookingFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleModel = null;
        target.vehiclePlate = null;
        target.vehiclePicture = null;
        target.bleActionBtn = null;
        target.bleActionText = null;
        target.bleInfoText = null;
        target.bleActionProgress = null;

        // Removing the listener drops the view's reference to the fragment that the anonymous
        // listener captured.
        bleActionView.setOnClickListener(null);
        bleActionView = null;
    }
}
