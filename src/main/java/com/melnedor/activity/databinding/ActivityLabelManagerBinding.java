/*
 * Wraps an inflated activity_label_manager layout so callers can reach its LinearLayout root and
 * two RecyclerViews without calling findViewById themselves. The inflate overloads build the view
 * tree and pass it to bind, and bind is also the entry point for a tree built elsewhere. bind
 * resolves both ids, then calls the private constructor, so any instance that exists holds two
 * non-null lists.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

public final class ActivityLabelManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView labelView;

  @NonNull
  public final RecyclerView labelView1;

  /**
   * Private, so an instance only ever comes from bind, after both lookups have succeeded.
   */
  private ActivityLabelManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView labelView, @NonNull RecyclerView labelView1) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.labelView1 = labelView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies LayoutParams for the root. The explicit
    // addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_label_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelManagerBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView's direct children and never matches rootView
    // itself. A non-ViewGroup root therefore fails on the first id. Breaking out of this block
    // skips the return and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.labelView;
      RecyclerView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.labelView1;
      RecyclerView labelView1 = ViewBindings.findChildViewById(rootView, id);
      if (labelView1 == null) {
        break missingId;
      }

      return new ActivityLabelManagerBinding((LinearLayout) rootView, labelView, labelView1);
    }
    // If labelView1 is absent, the message reads "Missing required view with ID:
    // <package>:id/labelView1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
