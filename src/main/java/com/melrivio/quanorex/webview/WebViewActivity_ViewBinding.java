/*
 * Binds WebViewActivity's title TextView by id when constructed and clears it on unbind; calling
 * unbind a second time throws IllegalStateException.
 */
package com.melrivio.quanorex.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity activity;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.activity = target;
    // Throws if the layout has no view with this id.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.web_view_title, "field 'viewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.viewTitle = null;
  }
}
