/*
 * Binds the selected-photos preview item layout to its FrameLayout root, a PressedImageView, a
 * TextView and a plain View. Both inflate overloads create the view tree and pass it to bind,
 * which resolves the three children by id in a fixed order. bind returns a fully populated binding
 * or fails on the first child it cannot find, so callers can use the public fields without null
 * checks.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;
import com.melnedor.activity.easyphotos.ui.widget.PressedImageView;

public final class ItemPreviewSelectedPhotosEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressedImageView ivPhoto;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vSelector;

  private ItemPreviewSelectedPhotosEasyPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull PressedImageView ivPhoto, @NonNull TextView tvType, @NonNull View vSelector) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvType = tvType;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so any layout params the root needs must be set by
    // whoever later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. Adding happens once, below, and only if asked.
    View root = inflater.inflate(R.layout.item_preview_selected_photos_easy_photos, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewSelectedPhotosEasyPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_photo;
      PressedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_selector;
      View vSelector = ViewBindings.findChildViewById(rootView, id);
      if (vSelector == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a FrameLayout.
      return new ItemPreviewSelectedPhotosEasyPhotosBinding((FrameLayout) rootView, ivPhoto, tvType,
          vSelector);
    }
    // The message names the first missing id in lookup order. If tv_type and v_selector are both
    // absent, only tv_type is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
