/*
 * Typed access to the activity_home_content_detail layout: a ShapeTextView, a LinearLayout named
 * btnShare, a WebView and two TextViews. bind resolves the five ids in order and returns a binding
 * only when all are present, otherwise it throws with the missing id's name. inflate simply
 * inflates and delegates to bind.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

@SuppressWarnings("all")
public final class ActivityHomeContentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnEval;

  /**
   * A LinearLayout container, bound from R.id.btn_share.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only through bind, once all five views are found.
   */
  private ActivityHomeContentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnEval, @NonNull LinearLayout btnShare, @NonNull WebView mWebView,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnEval = btnEval;
    this.btnShare = btnShare;
    this.mWebView = mWebView;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached here. Attaching is
    // done by addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_home_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeContentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so a break leaves id on the view not found. Example: a
    // layout without mWebView resolves btn_eval and btn_share, then stops with id at
    // R.id.mWebView, skipping tv_name and tv_time.
    missingId: {
      id = R.id.btn_eval;
      ShapeTextView btnEval = ViewBindings.findChildViewById(rootView, id);
      if (btnEval == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new ActivityHomeContentDetailBinding((LinearLayout) rootView, btnEval, btnShare,
          mWebView, tvName, tvTime);
    }
    // The message gets a name such as com.melnedor.activity:id/mWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
