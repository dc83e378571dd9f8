/*
 * Binds the activity_search layout's seven child views to typed non-null fields held under a
 * FrameLayout root. Callers get an instance from inflate, which builds the tree and passes its
 * root to bind, or from bind on an existing tree. bind fetches each id in turn and returns the
 * binding only when all seven exist. Otherwise it throws a NullPointerException that names the
 * first absent id. getRoot hands back the FrameLayout for attaching to a window or container.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.melnedor.activity.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dataView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivHeadBg;

  /**
   * Held as a TextView: the lookup result is assigned to this type, so the view with this id must
   * be a TextView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView ivReturn;

  @NonNull
  public final ShapeLinearLayout searchView;

  @NonNull
  public final Spinner spinnerView;

  @NonNull
  public final EditText tvSearch;

  private ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView dataView,
      @NonNull TextView emptyView, @NonNull ImageView ivHeadBg, @NonNull TextView ivReturn,
      @NonNull ShapeLinearLayout searchView, @NonNull Spinner spinnerView,
      @NonNull EditText tvSearch) {
    this.rootView = rootView;
    this.dataView = dataView;
    this.emptyView = emptyView;
    this.ivHeadBg = ivHeadBg;
    this.ivReturn = ivReturn;
    this.searchView = searchView;
    this.spinnerView = spinnerView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attachment happens in the next step and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked alphabetically from data_view to tv_search, and only the earliest missing
    // one is reported. With spinner_view and iv_return both missing, the message names iv_return.
    missingId: {
      id = R.id.data_view;
      RecyclerView dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_return;
      TextView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.search_view;
      ShapeLinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spinner_view;
      Spinner spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Needs rootView to be a FrameLayout, matching getRoot's type.
      return new ActivitySearchBinding((FrameLayout) rootView, dataView, emptyView, ivHeadBg,
          ivReturn, searchView, spinnerView, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
