/*
 * Binds the stop-over screen: the parent binding first fills the shared fields and click handlers,
 * then vehicleView is looked up as a required AppCompatImageView.
 */
package com.melrivio.quanorex.journey;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class JourneyFragActiveOnStopOver_ViewBinding extends JourneyFragActive_ViewBinding {
  public JourneyFragActiveOnStopOver_ViewBinding(JourneyFragActiveOnStopOver target, View source) {
    super(target, source);

    target.vehicleView = Utils.findRequiredViewAsType(source, R.id.journey_active_model_pic, "field 'vehicleView'", AppCompatImageView.class);
  }
}
