/*
 * Binds the activity_mine layout to thirteen typed child views plus its LinearLayout root. These
 * include a ShapeTextView, an ImageFilterView, seven LinearLayouts and four TextViews. The inflate
 * overloads turn the layout into a view tree and hand it to bind, which resolves the ids one after
 * another and either builds a fully populated instance or throws on the first gap. Because the
 * fields are final and set once in the private constructor, a binding always refers to the same
 * views for its whole life.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnBind;

  @NonNull
  public final LinearLayout btnCollect;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final TextView btnHasBind;

  @NonNull
  public final LinearLayout btnScoreCenter;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnTask;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final LinearLayout tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final LinearLayout userView;

  /**
   * Reachable only from bind, so every argument has already been found and type-checked. The
   * parameter order must match the order bind passes its locals.
   */
  private ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btnBind,
      @NonNull LinearLayout btnCollect, @NonNull LinearLayout btnFeedback,
      @NonNull TextView btnHasBind, @NonNull LinearLayout btnScoreCenter,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout btnTask,
      @NonNull ImageFilterView ivAvatar, @NonNull TextView tvInvite, @NonNull LinearLayout tvLogin,
      @NonNull TextView tvName, @NonNull TextView tvScore, @NonNull LinearLayout userView) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnCollect = btnCollect;
    this.btnFeedback = btnFeedback;
    this.btnHasBind = btnHasBind;
    this.btnScoreCenter = btnScoreCenter;
    this.btnShare = btnShare;
    this.btnTask = btnTask;
    this.ivAvatar = ivAvatar;
    this.tvInvite = tvInvite;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.userView = userView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root is not attached and carries no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent can size the root without adding it. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById looks through the children of rootView and returns the first match in
    // child order. A root that is not a ViewGroup makes the very first lookup fail. The order of
    // the lookups decides which id is reported when several are absent, because the first null
    // ends the block.
    missingId: {
      id = R.id.btnBind;
      ShapeTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btnCollect;
      LinearLayout btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnHasBind;
      TextView btnHasBind = ViewBindings.findChildViewById(rootView, id);
      if (btnHasBind == null) {
        break missingId;
      }

      id = R.id.btnScoreCenter;
      LinearLayout btnScoreCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreCenter == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTask;
      LinearLayout btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The typed local casts whatever view carries ivAvatar. A plain ImageView under that id
      // would throw ClassCastException rather than take the missing-view path.
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      // Assigned to a LinearLayout, so the view with this id must be a LinearLayout or one of its
      // subclasses.
      LinearLayout tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The id resource is user_view while the field is userView, and the error text uses the
      // resource name. A missing view here is reported as "<package>:id/user_view", not as
      // userView.
      id = R.id.user_view;
      LinearLayout userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // The root cast requires the inflated top-level view to be a LinearLayout; any other type
      // throws ClassCastException even after all thirteen children were found.
      return new ActivityMineBinding((LinearLayout) rootView, btnBind, btnCollect, btnFeedback,
          btnHasBind, btnScoreCenter, btnShare, btnTask, ivAvatar, tvInvite, tvLogin, tvName,
          tvScore, userView);
    }
    // id still holds the value of the lookup that failed, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
