/*
 * Binds `phoneNumber` and connects the confirm and cancel buttons to `PhoneActivity`'s handlers
 * through debounced listeners. The target and both button views are kept so that `unbind` can
 * reverse every step.
 */
package com.melrivio.quanorex.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class PhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`; that null marks the bindings as cleared.
   */
  public PhoneActivity target;
  public View confirmButtonView;
  public View cancelButtonView;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    // The error text names the handler method, which is what a missing `phone_confirm_btn` id
    // would break.
    view = Utils.findRequiredView(source, R.id.phone_confirm_btn, "method 'confirmCallClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_cancel_btn, "method 'cancelCallClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelCallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    // Makes `unbind` one-shot: a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;

    // Removing the listeners drops their reference to the activity, which the anonymous click
    // classes capture.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
