/*
 * Binds the activity_share layout with the same six fields, types and lookup order as
 * ActivityShare1Binding; only the layout resource it inflates differs. inflate builds the tree
 * from R.layout.activity_share and passes the root to bind. bind looks up btn_save, btn_share,
 * content_view, iv_image, iv_QR and tv_name under the root. It returns a binding only when all are
 * present, so every field is non-null; otherwise it throws, naming the first absent id.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnSave;

  @NonNull
  public final ShapeTextView btnShare;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageFilterView ivImage;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final TextView tvName;

  /**
   * Private: bind is the only caller and passes views it has already null-checked.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btnSave,
      @NonNull ShapeTextView btnShare, @NonNull FrameLayout contentView,
      @NonNull ImageFilterView ivImage, @NonNull ImageView ivQR, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.contentView = contentView;
    this.ivImage = ivImage;
    this.ivQR = ivQR;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the call returns the layout root. Attaching is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Worked case: if only iv_QR is absent, four lookups pass and the fifth breaks out with id set
    // to R.id.iv_QR. tv_name is never checked, and the message ends in id/iv_QR.
    missingId: {
      id = R.id.btn_save;
      ShapeTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ShapeTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageFilterView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_QR;
      ImageView ivQR = ViewBindings.findChildViewById(rootView, id);
      if (ivQR == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to LinearLayout fails for any other root type.
      return new ActivityShareBinding((LinearLayout) rootView, btnSave, btnShare, contentView,
          ivImage, ivQR, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
