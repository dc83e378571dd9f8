/*
 * Views of the activity_feedback layout held as typed fields: a submit ShapeTextView, a
 * RecyclerView and two EditTexts. inflate produces the view tree and passes it to bind. bind
 * resolves each id in order and throws naming the first id it cannot find, so no binding is ever
 * built with a missing view.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.melnedor.activity.R;

@SuppressWarnings("all")
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnSubmit;

  @NonNull
  public final RecyclerView resourcesView;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final EditText tvTel;

  /**
   * Called only by bind, after all four lookups succeed.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnSubmit, @NonNull RecyclerView resourcesView,
      @NonNull EditText tvContent, @NonNull EditText tvTel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.resourcesView = resourcesView;
    this.tvContent = tvContent;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params, not attachment. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the failing one. For example, a
    // layout lacking tv_content resolves btn_submit and resources_view, then stops with id at
    // R.id.tv_content.
    missingId: {
      id = R.id.btn_submit;
      ShapeTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.resources_view;
      RecyclerView resourcesView = ViewBindings.findChildViewById(rootView, id);
      if (resourcesView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      EditText tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view isn't a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, resourcesView,
          tvContent, tvTel);
    }
    // The message reads like "Missing required view with ID: com.melnedor.activity:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
