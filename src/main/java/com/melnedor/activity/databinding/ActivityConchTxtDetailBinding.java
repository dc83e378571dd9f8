/*
 * Binds the activity_conch_txt_detail layout under a LinearLayout root: a ShapeTextView, a
 * LinearLayout used as btnShare, a MaxLayout, a VideoView, a WebView and two TextViews. inflate
 * hands the new view to bind, which resolves the seven ids one by one. It stops at the first
 * absent one with a NullPointerException naming it, so a returned binding has all seven fields
 * set.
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
import com.dueeeke.videoplayer.player.VideoView;
import com.melnedor.activity.R;
import com.melnedor.activity.ui.view.MaxLayout;

@SuppressWarnings("all")
public final class ActivityConchTxtDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnEval;

  /**
   * btnShare is a LinearLayout rather than a button widget, bound from R.id.btn_share.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final MaxLayout mVideoMax;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, once all seven views have been found.
   */
  private ActivityConchTxtDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnEval, @NonNull LinearLayout btnShare, @NonNull MaxLayout mVideoMax,
      @NonNull VideoView mVideoView, @NonNull WebView mWebView, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnEval = btnEval;
    this.btnShare = btnShare;
    this.mVideoMax = mVideoMax;
    this.mVideoView = mVideoView;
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
  public static ActivityConchTxtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConchTxtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the view is added below
    // instead, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.activity_conch_txt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConchTxtDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the failed view. Example: if mWebView is
    // missing, btn_eval, btn_share, mVideoMax and mVideoView resolve, id ends as R.id.mWebView,
    // and tv_name and tv_time are never searched.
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

      id = R.id.mVideoMax;
      MaxLayout mVideoMax = ViewBindings.findChildViewById(rootView, id);
      if (mVideoMax == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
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

      // This throws ClassCastException if the root isn't a LinearLayout.
      return new ActivityConchTxtDetailBinding((LinearLayout) rootView, btnEval, btnShare,
          mVideoMax, mVideoView, mWebView, tvName, tvTime);
    }
    // The resource name, for example com.melnedor.activity:id/mWebView, is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
