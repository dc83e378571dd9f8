/*
 * Binds the activity_square_center layout's eleven child views to non-null fields under a
 * FrameLayout root. Among them are two RecyclerViews, a SmartRefreshLayout and a
 * ShapeLinearLayout. An instance comes from inflate, which builds the tree and hands its root to
 * bind, or from bind on a tree already inflated. bind resolves the eleven ids in a fixed order and
 * builds the binding only when all exist, so callers can use every field without null checks. The
 * first missing id instead ends in a NullPointerException naming it. getRoot returns the
 * FrameLayout.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.melnedor.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySquareCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout btnMore1;

  @NonNull
  public final LinearLayout btnMore2;

  /**
   * One of two distinct RecyclerViews: this one is found under data_view, the other under
   * data_view_1, and each is a separate view instance.
   */
  @NonNull
  public final RecyclerView dataView;

  @NonNull
  public final RecyclerView dataView1;

  @NonNull
  public final ImageView ivHeadBg;

  /**
   * Typed as SmartRefreshLayout from com.scwang.smartrefresh.layout; the view with id refresh_view
   * must be of that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final ShapeLinearLayout searchView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind passes all eleven views only after each lookup has returned non-null.
   */
  private ActivitySquareCenterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull LinearLayout btnMore1,
      @NonNull LinearLayout btnMore2, @NonNull RecyclerView dataView,
      @NonNull RecyclerView dataView1, @NonNull ImageView ivHeadBg,
      @NonNull SmartRefreshLayout refreshView, @NonNull ShapeLinearLayout searchView,
      @NonNull LinearLayout topView, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnMore1 = btnMore1;
    this.btnMore2 = btnMore2;
    this.dataView = dataView;
    this.dataView1 = dataView1;
    this.ivHeadBg = ivHeadBg;
    this.refreshView = refreshView;
    this.searchView = searchView;
    this.topView = topView;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquareCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree whose root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root, not the parent, reaches bind. addView then
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_square_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked alphabetically, so data_view is looked up before data_view_1. If both are
    // missing, the message names data_view and the later checks, search_view among them, are never
    // reached.
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_more_1;
      LinearLayout btnMore1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore1 == null) {
        break missingId;
      }

      id = R.id.btn_more_2;
      LinearLayout btnMore2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore2 == null) {
        break missingId;
      }

      id = R.id.data_view;
      RecyclerView dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.data_view_1;
      RecyclerView dataView1 = ViewBindings.findChildViewById(rootView, id);
      if (dataView1 == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.search_view;
      ShapeLinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires rootView to be a FrameLayout, matching getRoot's type.
      return new ActivitySquareCenterBinding((FrameLayout) rootView, bottomView, btnMore1, btnMore2,
          dataView, dataView1, ivHeadBg, refreshView, searchView, topView, tvName, tvTitle);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
