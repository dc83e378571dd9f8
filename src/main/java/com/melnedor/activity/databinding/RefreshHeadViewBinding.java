/*
 * Binds the refresh_head_view layout, a RelativeLayout root that contains an ImageFilterView with
 * id refreshHeadLoadImage. bind reuses the root as headContainer and looks up the image below it,
 * throwing if the image is absent. inflate only builds the tree and delegates to bind.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RefreshHeadViewBinding implements ViewBinding {
  @NotNull
  private final RelativeLayout rootView;

  @NotNull
  public final RelativeLayout headContainer;

  @NotNull
  public final ImageFilterView refreshHeadLoadImage;

  private RefreshHeadViewBinding(@NotNull RelativeLayout rootView,
      @NotNull RelativeLayout headContainer, @NotNull ImageFilterView refreshHeadLoadImage) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.refreshHeadLoadImage = refreshHeadLoadImage;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static RefreshHeadViewBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static RefreshHeadViewBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the head view, not the parent, is returned. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static RefreshHeadViewBinding bind(@NotNull View rootView) {
    // headContainer is the root view itself, because findChildViewById never matches the root. As
    // a result, headContainer and getRoot always refer to the same object.
    RelativeLayout headContainer = (RelativeLayout) rootView;
    // Searches only below the root. A null result, including when the root has no such child,
    // leads to the exception below.
    ImageFilterView refreshHeadLoadImage = ViewBindings.findChildViewById(rootView, R.id.refreshHeadLoadImage);
    if (refreshHeadLoadImage == null) {
      // Builds the message from the id's package:type/name form.
      String missingId = rootView.getResources().getResourceName(R.id.refreshHeadLoadImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RefreshHeadViewBinding((RelativeLayout) rootView, headContainer,
        refreshHeadLoadImage);
  }
}
