/*
 * Gives typed, non-null access to every named view of the activity_login layout: a LinearLayout
 * root, four ImageViews, three TextViews including btnForget and btnRegister, a ShapeTextView and
 * two EditTexts. Both inflate overloads end in bind, which resolves each id in a fixed order and
 * stops at the first one it cannot find. No instance is ever built from a partly resolved tree, so
 * callers can use any public field without a null check.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAgree;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final ShapeTextView btnLogin;

  @NonNull
  public final ImageView btnQQLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView btnWbLogin;

  @NonNull
  public final ImageView btnWxLogin;

  @NonNull
  public final TextView oneKeyLoginRule;

  @NonNull
  public final EditText tvAccount;

  @NonNull
  public final EditText tvPassword;

  /**
   * Only bind calls this constructor, and only after all ten lookups have returned non-null views.
   * The arguments must follow the same order as the fields.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAgree,
      @NonNull TextView btnForget, @NonNull ShapeTextView btnLogin, @NonNull ImageView btnQQLogin,
      @NonNull TextView btnRegister, @NonNull ImageView btnWbLogin, @NonNull ImageView btnWxLogin,
      @NonNull TextView oneKeyLoginRule, @NonNull EditText tvAccount,
      @NonNull EditText tvPassword) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnForget = btnForget;
    this.btnLogin = btnLogin;
    this.btnQQLogin = btnQQLogin;
    this.btnRegister = btnRegister;
    this.btnWbLogin = btnWbLogin;
    this.btnWxLogin = btnWxLogin;
    this.oneKeyLoginRule = oneKeyLoginRule;
    this.tvAccount = tvAccount;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent during inflation and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation itself. When attachToParent is true,
    // parent.addView attaches it instead, so a null parent in that case throws before bind runs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null exits this block with id still naming that
    // view. If both tvAccount and tvPassword are absent, only tvAccount is reported. When two
    // children share an id, the first match in child order is bound.
    missingId: {
      id = R.id.btnAgree;
      ImageView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnForget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      // Each typed local adds a cast to the result. A view found under btnLogin that is not a
      // ShapeTextView throws ClassCastException here and never reaches the null check.
      ShapeTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnQQLogin;
      ImageView btnQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnQQLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnWbLogin;
      ImageView btnWbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWbLogin == null) {
        break missingId;
      }

      id = R.id.btnWxLogin;
      ImageView btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginRule;
      TextView oneKeyLoginRule = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginRule == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      EditText tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException after all ten lookups have succeeded.
      return new ActivityLoginBinding((LinearLayout) rootView, btnAgree, btnForget, btnLogin,
          btnQQLogin, btnRegister, btnWbLogin, btnWxLogin, oneKeyLoginRule, tvAccount, tvPassword);
    }
    // getResourceName yields "<package>:id/<entry>", so a missing tvPassword gives "Missing
    // required view with ID: <package>:id/tvPassword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
