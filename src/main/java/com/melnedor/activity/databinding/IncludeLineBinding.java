/*
 * Wraps the root view of the include_line layout, which has no child views, so the binding only
 * holds and returns that root. Both inflate overloads build the view tree and pass it to bind,
 * which rejects a null root before constructing the binding.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IncludeLineBinding implements ViewBinding {
  @NotNull
  private final View rootView;

  private IncludeLineBinding(@NotNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NotNull
  public View getRoot() {
    return rootView;
  }

  @NotNull
  public static IncludeLineBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static IncludeLineBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, but returns
    // the new root rather than the parent.
    View root = inflater.inflate(R.layout.include_line, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static IncludeLineBinding bind(@NotNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeLineBinding(rootView);
  }
}
