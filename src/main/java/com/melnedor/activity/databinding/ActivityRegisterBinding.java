/*
 * Binds the views of the activity_register layout to typed final fields, so callers reach them
 * without their own findViewById calls. A binding comes from one of the inflate overloads, which
 * build the view tree and hand its root to bind. It can also come straight from bind, for a tree
 * inflated elsewhere. bind looks up each of the eight child ids in a fixed order and builds the
 * object only once all are found, so every public field is non-null after construction. getRoot
 * returns the LinearLayout root for setContentView or for adding to a container.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAgree;

  @NonNull
  public final ShapeTextView btnSubmit;

  @NonNull
  public final Button codeBtn;

  @NonNull
  public final TextView oneKeyLoginRule;

  @NonNull
  public final EditText tvAccount;

  @NonNull
  public final EditText tvCode;

  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvPassword1;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAgree,
      @NonNull ShapeTextView btnSubmit, @NonNull Button codeBtn,
      @NonNull TextView oneKeyLoginRule, @NonNull EditText tvAccount, @NonNull EditText tvCode,
      @NonNull EditText tvPassword, @NonNull EditText tvPassword1) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnSubmit = btnSubmit;
    this.codeBtn = codeBtn;
    this.oneKeyLoginRule = oneKeyLoginRule;
    this.tvAccount = tvAccount;
    this.tvCode = tvCode;
    this.tvPassword = tvPassword;
    this.tvPassword1 = tvPassword1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree whose root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent. A given parent still supplies the root's layout params.
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id being checked, so after a break it names the first missing view.
    // Checks run in alphabetical id order: if both tv_code and tv_password are absent, the message
    // names tv_code.
    missingId: {
      id = R.id.btn_agree;
      ImageView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ShapeTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.code_btn;
      Button codeBtn = ViewBindings.findChildViewById(rootView, id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.one_key_login_rule;
      TextView oneKeyLoginRule = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginRule == null) {
        break missingId;
      }

      id = R.id.tv_account;
      EditText tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_code;
      EditText tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_password;
      EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_password1;
      EditText tvPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword1 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, matching getRoot's type; any other view
      // type throws ClassCastException here.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnAgree, btnSubmit, codeBtn,
          oneKeyLoginRule, tvAccount, tvCode, tvPassword, tvPassword1);
    }
    // getResourceName gives the full form, such as com.melnedor.activity:id/tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
