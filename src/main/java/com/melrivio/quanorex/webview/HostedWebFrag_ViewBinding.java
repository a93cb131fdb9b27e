/*
 * Connects HostedWebFrag's fields to views in the inflated layout, in the form ButterKnife
 * generates. The constructor looks up each required view by id in source, assigns the fragment's
 * fields, and routes the back and forward buttons' clicks to the fragment's handlers. unbind
 * clears those fields and listeners in turn. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.melrivio.quanorex.webview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

import im.delight.android.webview.AdvancedWebView;

public class HostedWebFrag_ViewBinding implements Unbinder {
  public HostedWebFrag target;
  /**
   * Kept, like forwardButtonView, so unbind can remove the click listener it set.
   */
  public View backButtonView;

  public View forwardButtonView;

  public HostedWebFrag_ViewBinding(HostedWebFrag target, View source) {
    this.target = target;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.advanced_webview, "field 'mWebView'", AdvancedWebView.class);
    target.progress = Utils.findRequiredView(source, R.id.webview_progress, "field 'progress'");
    target.mWebviewNavigationContainer = Utils.findRequiredViewAsType(source, R.id.webview_navigation_container, "field 'mWebviewNavigationContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.webview_navigation_back_action, "field 'mBackButton' and method 'onBackNavigationPressed'");
    target.mBackButton = Utils.castView(view, R.id.webview_navigation_back_action, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackNavigationPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_navigation_forward_action, "field 'mForwardAction' and method 'onForwardNavigationPressed'");
    target.mForwardAction = Utils.castView(view, R.id.webview_navigation_forward_action, "field 'mForwardAction'", ImageButton.class);
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForwardNavigationPressed();
      }
    });
  }

  @Override
  public void unbind() {
    HostedWebFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above instead of clearing
    // anything twice.
    this.target = null;

    target.mWebView = null;
    target.progress = null;
    target.mWebviewNavigationContainer = null;
    target.mBackButton = null;
    target.mForwardAction = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
  }

}
