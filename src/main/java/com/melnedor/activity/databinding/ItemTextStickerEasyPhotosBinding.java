/*
 * Binds the text-sticker item layout to its FrameLayout root and a single TextView stored under
 * the name puzzle. The inflate overloads create the tree and pass it to bind, which checks for
 * that one child and throws if it is absent. Because only one child is looked up, no labeled block
 * is needed.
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

public final class ItemTextStickerEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView puzzle;

  private ItemTextStickerEasyPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull TextView puzzle) {
    this.rootView = rootView;
    this.puzzle = puzzle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attaching happens below, once, when asked.
    View root = inflater.inflate(R.layout.item_text_sticker_easy_photos, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextStickerEasyPhotosBinding bind(@NonNull View rootView) {
    TextView puzzle = ViewBindings.findChildViewById(rootView, R.id.puzzle);
    if (puzzle == null) {
      // The message names R.id.puzzle directly, since it is the only child this bind can miss.
      String missingId = rootView.getResources().getResourceName(R.id.puzzle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemTextStickerEasyPhotosBinding((FrameLayout) rootView, puzzle);
  }
}
