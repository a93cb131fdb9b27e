/*
 * Connects `CustomDialog`'s annotated fields to views in the inflated layout and gives the two
 * button views click listeners that call `onPositiveClick` and `onNegativeClick`. The constructor
 * runs when `ButterKnife.bind(this, view)` is called in `onCreateDialog`. Every lookup is
 * "required", so a missing id throws, with the quoted field or method name in the message.
 * `unbind` only drops the two stored button references.
 */
package com.melrivio.quanorex.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class CustomDialog_ViewBinding implements Unbinder {
  /**
   * Kept only so that `unbind` has something to release; the listeners themselves stay attached.
   */
  public View positiveButtonView;
  public View negativeButtonView;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.dialog_icon, "field 'icon'", AppCompatImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dialog_title_txt, "field 'titleText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dialog_message_txt, "field 'messageText'", TextView.class);
    target.negativeButtonText = Utils.findRequiredViewAsType(source, R.id.dialog_negative_btn_tv, "field 'negativeButtonText'", TextView.class);
    target.positiveButtonText = Utils.findRequiredViewAsType(source, R.id.dialog_positive_btn_tv, "field 'positiveButtonText'", TextView.class);
    target.negativeButtonGroup = Utils.findRequiredViewAsType(source, R.id.dialog_negative_btn_group, "field 'negativeButtonGroup'", Group.class);
    target.positiveButtonGroup = Utils.findRequiredViewAsType(source, R.id.dialog_positive_btn_group, "field 'positiveButtonGroup'", Group.class);
    // The button container is looked up separately from its label text view, so taps anywhere on
    // `dialog_positive_btn` count.
    view = Utils.findRequiredView(source, R.id.dialog_positive_btn, "method 'onPositiveClick'");
    positiveButtonView = view;
    // `DebouncingOnClickListener` ignores a further click that arrives before its re-enable post
    // runs, so a quick double tap calls `onPositiveClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_negative_btn, "method 'onNegativeClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeClick();
      }
    });
  }

  /**
   * Clears the stored views but leaves the target's fields and the click listeners as they are.
   */
  @Override
  @CallSuper
  public void unbind() {
    positiveButtonView = null;
    negativeButtonView = null;
  }
}
