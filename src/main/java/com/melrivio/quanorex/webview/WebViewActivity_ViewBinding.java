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
    target.viewTitle = Utils.b(source, R.id.web_view_title, "field 'viewTitle'", TextView.class);
  }

}
