/*
 * Assigns the three bound fields of `LocationUsageFragment` when `ButterKnife.bind` runs in its
 * `onCreateView`. A missing id throws with the field name in the message. No listeners are
 * attached here, so the fragment wires its dismiss button itself, and `unbind` has nothing to
 * release.
 */
package com.melrivio.quanorex.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class LocationUsageFragment_ViewBinding implements Unbinder {
  @UiThread
  public LocationUsageFragment_ViewBinding(LocationUsageFragment target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.loc_usage_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.loc_usage_description, "field 'description'", TextView.class);
    // Untyped lookup, because `dismiss_btn` is declared as a plain `View`.
    target.dismiss_btn = Utils.findRequiredView(source, R.id.loc_usage_dismiss_btn, "field 'dismiss_btn'");
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
