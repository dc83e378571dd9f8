/*
 * Binds the share_view layout: a RelativeLayout root with an ImageView called btnCancel and a
 * RecyclerView called dataView. inflate builds the tree and hands it to bind. bind looks up the
 * two children in order and throws on the first that is missing, so both fields are non-null in
 * any binding it returns.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareViewBinding implements ViewBinding {
  @NotNull
  private final RelativeLayout rootView;

  @NotNull
  public final ImageView btnCancel;

  @NotNull
  public final RecyclerView dataView;

  private ShareViewBinding(@NotNull RelativeLayout rootView, @NotNull ImageView btnCancel,
      @NotNull RecyclerView dataView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dataView = dataView;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ShareViewBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ShareViewBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the share view root is returned, not the parent, while parent
    // layout params still apply.
    View root = inflater.inflate(R.layout.share_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ShareViewBinding bind(@NotNull View rootView) {
    // The btnCancel id must belong to an ImageView in this layout. Any other view type throws
    // ClassCastException here, since the lookup is narrowed at assignment.
    ImageView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
    if (btnCancel == null) {
      // getResourceName yields the id's package:type/name form. It throws
      // Resources.NotFoundException for an id these resources lack.
      String missingId = rootView.getResources().getResourceName(R.id.btnCancel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RecyclerView dataView = ViewBindings.findChildViewById(rootView, R.id.dataView);
    if (dataView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dataView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root element is not a RelativeLayout.
    return new ShareViewBinding((RelativeLayout) rootView, btnCancel, dataView);
  }
}
