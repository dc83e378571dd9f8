/*
 * Binds the activity_main layout and exposes its LinearLayout root, a CommonTabLayout and a
 * NoSlideViewPager as final fields. Inflation always goes through bind, which requires both ids to
 * resolve before it builds an instance, so the tab layout and the pager are both available
 * together or not at all.
 */
package com.melnedor.activity.databinding;

import android.comment.lib.ui.NoSlideViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.melnedor.activity.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout mNavView;

  @NonNull
  public final NoSlideViewPager mViewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout mNavView,
      @NonNull NoSlideViewPager mViewPager) {
    this.rootView = rootView;
    this.mNavView = mNavView;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for LayoutParams here. Attaching is done by hand below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is resolved first, so if both views are absent the error names mNavView. The
    // search covers rootView's descendants only, never rootView itself.
    missingId: {
      id = R.id.mNavView;
      CommonTabLayout mNavView = ViewBindings.findChildViewById(rootView, id);
      if (mNavView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      NoSlideViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, mNavView, mViewPager);
    }
    // The message carries the full resource name of the first id that failed, in the form
    // "<package>:id/mViewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
