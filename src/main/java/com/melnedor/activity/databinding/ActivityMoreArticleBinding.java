/*
 * Binds the activity_more_article layout and exposes a RecyclerView, a TextView and a
 * SmartRefreshLayout beside the LinearLayout root. Both inflate overloads end in bind, which looks
 * up the three children in turn. bind builds an instance only when all three are present, so the
 * fields are never null.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMoreArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * Only bind constructs instances, after each view has been found.
   */
  private ActivityMoreArticleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataView, @NonNull TextView emptyView,
      @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.dataView = dataView;
    this.emptyView = emptyView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The addView below does that when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_more_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreArticleBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in the order dataView, emptyView, refreshView. With both dataView
    // and refreshView absent, the error names dataView. Matching starts below rootView, so
    // rootView's own id is never used.
    missingId: {
      id = R.id.dataView;
      RecyclerView dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new ActivityMoreArticleBinding((LinearLayout) rootView, dataView, emptyView,
          refreshView);
    }
    // Reports the failed id's full resource name, e.g. "Missing required view with ID:
    // <package>:id/refreshView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
