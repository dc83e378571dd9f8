/*
 * Binds the rule_activity layout, a LinearLayout root holding a WebView with id mWebView. inflate
 * builds the tree, optionally attaches it, and passes it to bind. bind throws if the WebView is
 * absent, so a returned binding always exposes a usable mWebView reference.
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

public final class RuleActivityBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final WebView mWebView;

  private RuleActivityBinding(@NotNull LinearLayout rootView, @NotNull WebView mWebView) {
    this.rootView = rootView;
    this.mWebView = mWebView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static RuleActivityBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static RuleActivityBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attachToRoot false returns the LinearLayout root and still
    // applies the parent's layout params.
    View root = inflater.inflate(R.layout.rule_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static RuleActivityBinding bind(@NotNull View rootView) {
    // findChildViewById searches below the root's children, not the root itself. A view with this
    // id that is not a WebView throws ClassCastException at the assignment.
    WebView mWebView = ViewBindings.findChildViewById(rootView, R.id.mWebView);
    if (mWebView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mWebView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root element is not a LinearLayout.
    return new RuleActivityBinding((LinearLayout) rootView, mWebView);
  }
}
