/*
 * Binds the base-class views through the super constructor, then looks up the vehicle image as a
 * required AppCompatImageView, so a missing or mistyped view fails when binding.
 */
package com.melrivio.quanorex.journey;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class JourneyFragActiveOnBook_ViewBinding extends JourneyFragActive_ViewBinding {
  public JourneyFragActiveOnBook_ViewBinding(JourneyFragActiveOnBook target, View source) {
    super(target, source);

    target.vehicleView = Utils.findRequiredViewAsType(source, R.id.journey_active_model_pic, "field 'vehicleView'", AppCompatImageView.class);
  }
}
