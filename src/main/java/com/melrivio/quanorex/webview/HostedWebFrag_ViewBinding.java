package com.melrivio.quanorex.webview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrivio.quanorex.R;

import f.a.a.a.c_2;

public class HostedWebFrag_ViewBinding implements Unbinder {
  public View backButtonView;

  public View forwardButtonView;

  public HostedWebFrag_ViewBinding(HostedWebFrag target, View source) {
    target.mWebView = Utils.b(source, R.id.advanced_webview, "field 'mWebView'", c_2.class);
    target.progress = Utils.findRequiredView(source, R.id.webview_progress, "field 'progress'");
    target.mWebviewNavigationContainer = Utils.b(source, R.id.webview_navigation_container, "field 'mWebviewNavigationContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.webview_navigation_back_action, "field 'mBackButton' and method 'onBackNavigationPressed'");
    target.mBackButton = Utils.a(view, R.id.webview_navigation_back_action, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onBackNavigationPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_navigation_forward_action, "field 'mForwardAction' and method 'onForwardNavigationPressed'");
    target.mForwardAction = Utils.a(view, R.id.webview_navigation_forward_action, "field 'mForwardAction'", ImageButton.class);
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onForwardNavigationPressed();
      }
    });
  }


}
