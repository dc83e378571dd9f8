/*
 * Wraps the loading dialog layout, whose root is a FrameLayout with no child views bound, so the
 * binding exposes only that root. Both inflate methods end in bind, which rejects null and casts.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnedor.activity.R;

public final class DialogLoadingEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogLoadingEasyPhotosBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_loading_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingEasyPhotosBinding bind(@NonNull View rootView) {
    // With no id lookups to fail first, this explicit check reports a null argument by name before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLoadingEasyPhotosBinding((FrameLayout) rootView);
  }
}
