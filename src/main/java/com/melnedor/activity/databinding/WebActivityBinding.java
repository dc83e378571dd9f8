/*
 * Binds the web_activity layout, a LinearLayout root holding a WebView. inflate takes the layout
 * from the app's own R class, but bind looks the WebView up by the webView id declared in
 * com.umeng.R. bind throws if no such view exists, so a returned binding always holds the WebView.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebActivityBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final WebView webView;

  private WebActivityBinding(@NotNull LinearLayout rootView, @NotNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static WebActivityBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static WebActivityBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned, not the parent. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static WebActivityBinding bind(@NotNull View rootView) {
    // The view in web_activity must carry the id referenced through com.umeng.R.id.webView. A view
    // with that id that is not a WebView throws ClassCastException here.
    WebView webView = ViewBindings.findChildViewById(rootView, com.umeng.R.id.webView);
    if (webView == null) {
      // getResourceName resolves the same com.umeng.R id into package:type/name form for the
      // message.
      String missingId = rootView.getResources().getResourceName(com.umeng.R.id.webView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root element is not a LinearLayout.
    return new WebActivityBinding((LinearLayout) rootView, webView);
  }
}
