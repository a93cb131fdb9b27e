package com.melrivio.quanorex.offline;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.melrivio.quanorex.R;

public class OfflineWithBookingFragment_ViewBinding implements Unbinder {
    public View bleActionView;

    /**
     * Runs on ButterKnife.bind, so every field below is set before onCreateView reads it.
     */
    public OfflineWithBookingFragment_ViewBinding(final OfflineWithBookingFragment target, View source) {
        target.vehicleModel = c_2.b(source, R.id.tv_ble_car_model, "field 'vehicleModel'", AppCompatTextView.class);
        target.vehiclePlate = c_2.b(source, R.id.tv_ble_car_plate, "field 'vehiclePlate'", AppCompatTextView.class);
        target.vehiclePicture = c_2.b(source, R.id.iv_ble_car, "field 'vehiclePicture'", AppCompatImageView.class);
        // One view serves as both the bleActionBtn field and the click target; bleActionView keeps
        // a reference to it.
        View view = c_2.a(source, R.id.iv_ble_action, "field 'bleActionBtn' and method 'onActionClick'");
        target.bleActionBtn = c_2.a(view, R.id.iv_ble_action, "field 'bleActionBtn'", AppCompatImageView.class);
        bleActionView = view;
        // Taps call the same onActionClick that onCreateView runs on its own when not ready.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onActionClick();
            }
        });
        target.bleActionText = c_2.b(source, R.id.tv_ble_action, "field 'bleActionText'", AppCompatTextView.class);
        target.bleInfoText = c_2.b(source, R.id.tv_ble_info_message, "field 'bleInfoText'", AppCompatTextView.class);
        target.bleActionProgress = c_2.b(source, R.id.pb_ble_action_progress, "field 'bleActionProgress'", ProgressBar.class);
    }
}
