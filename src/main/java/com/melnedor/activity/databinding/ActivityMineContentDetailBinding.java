/*
 * Wraps the activity_mine_content_detail layout in a binding whose fields give typed access to its
 * LinearLayout root and eleven named children. Among them are a RecyclerView, two ShapeTextViews,
 * an ImageFilterView and a plain View. Inflation in both overloads ends in bind, which resolves
 * the eleven ids in sequence. bind either returns an instance with every field set or throws an
 * exception naming the first id it could not resolve.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

public final class ActivityMineContentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final RecyclerView dataView;

  @NonNull
  public final TextView emptyView;

  /**
   * Typed as plain View, so any widget placed under fake_status_bar satisfies the lookup and no
   * cast can fail for this field.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ShapeTextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, leaving bind as the sole creator, so instances never carry a null view.
   */
  private ActivityMineContentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnShare, @NonNull RecyclerView dataView, @NonNull TextView emptyView,
      @NonNull View fakeStatusBar, @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivBg,
      @NonNull ImageView ivReturn, @NonNull ShapeTextView tvInfo, @NonNull TextView tvName,
      @NonNull ShapeTextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.dataView = dataView;
    this.emptyView = emptyView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivReturn = ivReturn;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent influences only the root's LayoutParams here. Attachment is a separate addView call,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_mine_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineContentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view. The
    // search covers rootView's children and their descendants, not rootView itself. A duplicated
    // id binds the first match in child order.
    missingId: {
      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.dataView;
      RecyclerView dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The id resource is fake_status_bar while the field is fakeStatusBar; a missing view is
      // reported as "<package>:id/fake_status_bar".
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      // tvInfo and tvRight must both be ShapeTextViews; a view of another type under either id
      // throws ClassCastException at assignment instead of reaching the null check.
      ShapeTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRight;
      ShapeTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level view has another type fails
      // here after every child lookup has passed.
      return new ActivityMineContentDetailBinding((LinearLayout) rootView, btnShare, dataView,
          emptyView, fakeStatusBar, ivAvatar, ivBg, ivReturn, tvInfo, tvName, tvRight, tvTitle);
    }
    // Reached only through a break. If emptyView and tvTitle are both absent, the message names
    // only emptyView, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
