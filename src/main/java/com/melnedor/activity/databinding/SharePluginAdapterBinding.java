/*
 * Binds the share_plugin_adapter layout: a LinearLayout root with an ImageFilterView called
 * ivImage and a TextView called tvName. inflate creates the tree and passes it to bind. bind
 * checks ivImage first, then tvName, and throws on the first one that is absent, so a returned
 * binding has both fields set.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharePluginAdapterBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final ImageFilterView ivImage;

  @NotNull
  public final TextView tvName;

  private SharePluginAdapterBinding(@NotNull LinearLayout rootView,
      @NotNull ImageFilterView ivImage, @NotNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static SharePluginAdapterBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SharePluginAdapterBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned. The parent only supplies
    // layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.share_plugin_adapter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SharePluginAdapterBinding bind(@NotNull View rootView) {
    // Returns null when nothing below the root has this id, or when the root is not a ViewGroup. A
    // wrong view type throws ClassCastException at the assignment.
    ImageFilterView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
    if (ivImage == null) {
      // The error message uses the id's package:type/name form from getResourceName.
      String missingId = rootView.getResources().getResourceName(R.id.ivImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root element is not a LinearLayout.
    return new SharePluginAdapterBinding((LinearLayout) rootView, ivImage, tvName);
  }
}
