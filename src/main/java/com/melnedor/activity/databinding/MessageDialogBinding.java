/*
 * Binds the message_dialog layout: a RelativeLayout root with title, description, cancel and OK
 * text views, plus a LinearLayout called leftView. bind resolves the five children in a fixed
 * order and throws on the first one that is absent, so ids after it are not checked. A binding it
 * returns has every field non-null. inflate only creates the tree and delegates to bind.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageDialogBinding implements ViewBinding {
  @NotNull
  private final RelativeLayout rootView;

  @NotNull
  public final TextView btnCancel;

  @NotNull
  public final TextView btnOk;

  @NotNull
  public final TextView description;

  @NotNull
  public final LinearLayout leftView;

  @NotNull
  public final TextView tvTitle;

  private MessageDialogBinding(@NotNull RelativeLayout rootView, @NotNull TextView btnCancel,
      @NotNull TextView btnOk, @NotNull TextView description, @NotNull LinearLayout leftView,
      @NotNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.description = description;
    this.leftView = leftView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static MessageDialogBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static MessageDialogBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while still
    // returning the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static MessageDialogBinding bind(@NotNull View rootView) {
    // findChildViewById looks only below the root's children and returns null if the root is not a
    // ViewGroup. A view with this id but of another type fails the assignment with
    // ClassCastException.
    TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
    if (btnCancel == null) {
      // getResourceName turns the numeric id into its package:type/name form for the message. It
      // throws Resources.NotFoundException if the id is unknown to these resources.
      String missingId = rootView.getResources().getResourceName(R.id.btnCancel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView btnOk = ViewBindings.findChildViewById(rootView, R.id.btnOk);
    if (btnOk == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnOk);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
    if (description == null) {
      String missingId = rootView.getResources().getResourceName(R.id.description);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout leftView = ViewBindings.findChildViewById(rootView, R.id.leftView);
    if (leftView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.leftView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's root element is not a
    // RelativeLayout.
    return new MessageDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, description,
        leftView, tvTitle);
  }
}
