/*
 * Binds the activity_setting layout to six typed fields, five LinearLayout children and one
 * TextView, under a LinearLayout root. inflate creates the tree and forwards its root to bind;
 * bind can also wrap a tree inflated elsewhere. bind resolves the ids in a fixed order and builds
 * the binding only once every one is present, so no public field is ever null.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, like the other four btn fields. The view with this id must be a
   * LinearLayout or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnClear;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnUnRegister;

  @NonNull
  public final LinearLayout btnUser;

  @NonNull
  public final TextView tvSize;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClear,
      @NonNull LinearLayout btnLogout, @NonNull LinearLayout btnPrivacy,
      @NonNull LinearLayout btnUnRegister, @NonNull LinearLayout btnUser,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnLogout = btnLogout;
    this.btnPrivacy = btnPrivacy;
    this.btnUnRegister = btnUnRegister;
    this.btnUser = btnUser;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params. It
    // also keeps the returned view the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if btn_privacy is the only missing id, the first two lookups succeed, the third
    // breaks out, and the message names btn_privacy.
    missingId: {
      id = R.id.btn_clear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_un_register;
      LinearLayout btnUnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnRegister == null) {
        break missingId;
      }

      id = R.id.btn_user;
      LinearLayout btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only when rootView is this layout's root.
      return new ActivitySettingBinding((LinearLayout) rootView, btnClear, btnLogout, btnPrivacy,
          btnUnRegister, btnUser, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
