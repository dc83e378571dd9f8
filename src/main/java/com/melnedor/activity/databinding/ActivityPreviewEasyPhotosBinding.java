/*
 * Binds the preview screen's layout, whose root must be a FrameLayout, to typed fields. inflate
 * builds the tree and delegates to bind. bind resolves fourteen ids in order and takes mRootView
 * from the root itself. The first missing id ends binding with an exception that names it, so a
 * returned binding always has every field set.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;
import com.melnedor.activity.easyphotos.ui.widget.PressedTextView;
import com.melnedor.activity.easyphotos.ui.widget.PreviewRecyclerView;

public final class ActivityPreviewEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final View mBackLine;

  @NonNull
  public final FrameLayout mBarRootView;

  @NonNull
  public final RelativeLayout mBottomBar;

  @NonNull
  public final FrameLayout mRootView;

  @NonNull
  public final RelativeLayout mTopBar;

  @NonNull
  public final FrameLayout mTopBarLayout;

  @NonNull
  public final PreviewRecyclerView rvPhotos;

  @NonNull
  public final PressedTextView tvDone;

  @NonNull
  public final PressedTextView tvEdit;

  @NonNull
  public final PressedTextView tvNumber;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvSelector;

  /**
   * Private because only bind calls it, after every reference has been checked non-null.
   */
  private ActivityPreviewEasyPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivBack, @NonNull ImageView ivSelector,
      @NonNull View mBackLine, @NonNull FrameLayout mBarRootView,
      @NonNull RelativeLayout mBottomBar, @NonNull FrameLayout mRootView,
      @NonNull RelativeLayout mTopBar, @NonNull FrameLayout mTopBarLayout,
      @NonNull PreviewRecyclerView rvPhotos, @NonNull PressedTextView tvDone,
      @NonNull PressedTextView tvEdit, @NonNull PressedTextView tvNumber,
      @NonNull TextView tvOriginal, @NonNull TextView tvSelector) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.ivBack = ivBack;
    this.ivSelector = ivSelector;
    this.mBackLine = mBackLine;
    this.mBarRootView = mBarRootView;
    this.mBottomBar = mBottomBar;
    this.mRootView = mRootView;
    this.mTopBar = mTopBar;
    this.mTopBarLayout = mTopBarLayout;
    this.rvPhotos = rvPhotos;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvNumber = tvNumber;
    this.tvOriginal = tvOriginal;
    this.tvSelector = tvSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the method can return the layout root; the parent, if any, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_preview_easy_photos, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewEasyPhotosBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the error after a break names the view that was
    // absent.
    int id;
    // Breaking out of this labeled block is the only failure path; finishing it means every lookup
    // succeeded.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.m_back_line;
      View mBackLine = ViewBindings.findChildViewById(rootView, id);
      if (mBackLine == null) {
        break missingId;
      }

      id = R.id.m_bar_root_view;
      FrameLayout mBarRootView = ViewBindings.findChildViewById(rootView, id);
      if (mBarRootView == null) {
        break missingId;
      }

      id = R.id.m_bottom_bar;
      RelativeLayout mBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mBottomBar == null) {
        break missingId;
      }

      // This cast sits between lookups, so it runs only if the first six ids were found. A
      // non-FrameLayout root then fails here with ClassCastException, whereas an earlier missing
      // id yields the missing-view exception instead.
      FrameLayout mRootView = (FrameLayout) rootView;

      id = R.id.m_top_bar;
      RelativeLayout mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.m_top_bar_layout;
      FrameLayout mTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      // If the view with id rv_photos is not a PreviewRecyclerView, this assignment throws
      // ClassCastException.
      PreviewRecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PressedTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      PressedTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_number;
      PressedTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvSelector == null) {
        break missingId;
      }

      // The root is cast again here and also passed as mRootView, so the two fields refer to one
      // view.
      return new ActivityPreviewEasyPhotosBinding((FrameLayout) rootView, flFragment, ivBack,
          ivSelector, mBackLine, mBarRootView, mBottomBar, mRootView, mTopBar, mTopBarLayout,
          rvPhotos, tvDone, tvEdit, tvNumber, tvOriginal, tvSelector);
    }
    // Example: if every view through tv_original is present but tv_selector is not, id is
    // R.id.tv_selector and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
