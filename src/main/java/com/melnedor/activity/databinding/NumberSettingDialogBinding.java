/*
 * Binds the number_setting_dialog layout: a RelativeLayout root with a title TextView, an EditText
 * called description, and ShapeTextView cancel and OK buttons. inflate creates the tree and hands
 * it to bind. bind looks up the four children in order and throws NullPointerException on the
 * first one that is absent, so a returned binding never holds a null view.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NumberSettingDialogBinding implements ViewBinding {
  @NotNull
  private final RelativeLayout rootView;

  @NotNull
  public final ShapeTextView btnCancel;

  @NotNull
  public final ShapeTextView btnOk;

  @NotNull
  public final EditText description;

  @NotNull
  public final TextView tvTitle;

  private NumberSettingDialogBinding(@NotNull RelativeLayout rootView,
      @NotNull ShapeTextView btnCancel, @NotNull ShapeTextView btnOk,
      @NotNull EditText description, @NotNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.description = description;
    this.tvTitle = tvTitle;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static NumberSettingDialogBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static NumberSettingDialogBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog root, not the parent, is returned. Layout params still
    // come from parent when one is given.
    View root = inflater.inflate(R.layout.number_setting_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static NumberSettingDialogBinding bind(@NotNull View rootView) {
    // Each lookup is narrowed to the field's type at assignment. A btnCancel that is not a
    // ShapeTextView, or a description that is not an EditText, throws ClassCastException here
    // rather than returning null.
    ShapeTextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
    if (btnCancel == null) {
      // The message carries the full package:type/name form of the missing id.
      String missingId = rootView.getResources().getResourceName(R.id.btnCancel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ShapeTextView btnOk = ViewBindings.findChildViewById(rootView, R.id.btnOk);
    if (btnOk == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnOk);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    EditText description = ViewBindings.findChildViewById(rootView, R.id.description);
    if (description == null) {
      String missingId = rootView.getResources().getResourceName(R.id.description);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root element is not a RelativeLayout.
    return new NumberSettingDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, description,
        tvTitle);
  }
}
