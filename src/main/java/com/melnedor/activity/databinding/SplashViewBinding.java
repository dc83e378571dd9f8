/*
 * Binds the splash_view layout: a FrameLayout root containing a nested FrameLayout called defView,
 * an ImageView called ivImage, and two TextViews called tvTime and tvVersion. inflate creates the
 * tree and passes it to bind. bind resolves the four children in that order and throws on the
 * first one that is absent, so later ids are not checked once one fails. A returned binding has
 * all four set.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashViewBinding implements ViewBinding {
  @NotNull
  private final FrameLayout rootView;

  @NotNull
  public final FrameLayout defView;

  @NotNull
  public final ImageView ivImage;

  @NotNull
  public final TextView tvTime;

  @NotNull
  public final TextView tvVersion;

  private SplashViewBinding(@NotNull FrameLayout rootView, @NotNull FrameLayout defView,
      @NotNull ImageView ivImage, @NotNull TextView tvTime, @NotNull TextView tvVersion) {
    this.rootView = rootView;
    this.defView = defView;
    this.ivImage = ivImage;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static SplashViewBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static SplashViewBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the splash root, not the parent, is returned, with the parent's
    // layout params applied.
    View root = inflater.inflate(R.layout.splash_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static SplashViewBinding bind(@NotNull View rootView) {
    // Only views below the root's children match. defView therefore has to be a descendant
    // FrameLayout, separate from the root FrameLayout.
    FrameLayout defView = ViewBindings.findChildViewById(rootView, R.id.defView);
    if (defView == null) {
      // The message names the missing id in package:type/name form.
      String missingId = rootView.getResources().getResourceName(R.id.defView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ivImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
    if (tvTime == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tvVersion);
    if (tvVersion == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvVersion);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's root element is not a FrameLayout.
    return new SplashViewBinding((FrameLayout) rootView, defView, ivImage, tvTime, tvVersion);
  }
}
