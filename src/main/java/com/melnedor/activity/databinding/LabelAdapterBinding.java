/*
 * Binds the label_adapter layout: a FrameLayout root holding an ImageView with id btn and a
 * ShapeTextView with id nameView. inflate builds the tree and optionally adds it to a parent. bind
 * then looks up both children and throws on the first one that is absent, so a binding it returns
 * has every field set.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabelAdapterBinding implements ViewBinding {
  @NotNull
  private final FrameLayout rootView;

  @NotNull
  public final ImageView btn;

  @NotNull
  public final ShapeTextView nameView;

  private LabelAdapterBinding(@NotNull FrameLayout rootView, @NotNull ImageView btn,
      @NotNull ShapeTextView nameView) {
    this.rootView = rootView;
    this.btn = btn;
    this.nameView = nameView;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static LabelAdapterBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static LabelAdapterBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned, not the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.label_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static LabelAdapterBinding bind(@NotNull View rootView) {
    // findChildViewById searches below the root's children, not the root itself, and returns null
    // when rootView is not a ViewGroup. Both cases end in the missing-view branch.
    ImageView btn = ViewBindings.findChildViewById(rootView, R.id.btn);
    if (btn == null) {
      // getResourceName gives the full package:type/name form of the id, which makes the error
      // message readable.
      String missingId = rootView.getResources().getResourceName(R.id.btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ShapeTextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameView);
    if (nameView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nameView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LabelAdapterBinding((FrameLayout) rootView, btn, nameView);
  }
}
