/*
 * Binds the item_select layout, whose root is itself a TextView and is exposed through getRoot.
 * inflate builds the tree and passes it to bind, which checks for null and narrows the root to
 * TextView.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemSelectBinding implements ViewBinding {
  @NotNull
  private final TextView rootView;

  private ItemSelectBinding(@NotNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NotNull
  public TextView getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemSelectBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemSelectBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated view is returned instead of the parent, which
    // still supplies layout params. Attaching happens below.
    View root = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemSelectBinding bind(@NotNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a TextView.
    return new ItemSelectBinding((TextView) rootView);
  }
}
