/*
 * Connects WebViewActivity's webView and empty-state fields to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as root. A second unbind throws, because target is set to null by the first.
 */
package com.landavik.tools;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_generic, "field 'webView'", WebView.class);
    target.couldNotLoadEmptyStateView = Utils.findRequiredView(source, R.id.emptyStateView, "field 'couldNotLoadEmptyStateView'");
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.couldNotLoadEmptyStateView = null;
  }
}
