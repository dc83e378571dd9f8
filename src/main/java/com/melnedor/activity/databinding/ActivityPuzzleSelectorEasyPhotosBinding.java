/*
 * Binds the views of the puzzle selector layout to typed, final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up thirteen child views in a fixed order. It either returns a binding with every field set
 * or throws, naming the first id it failed to find. The fields are set once in the constructor and
 * never reassigned.
 */
package com.melnedor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnedor.activity.R;
import com.melnedor.activity.easyphotos.ui.widget.PressedImageView;
import com.melnedor.activity.easyphotos.ui.widget.PressedTextView;

public final class ActivityPuzzleSelectorEasyPhotosBinding implements ViewBinding {
  /**
   * The layout's top-level view; kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressedImageView ivAlbumItems;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View mBackLine;

  @NonNull
  public final RelativeLayout mSelectorRoot;

  @NonNull
  public final View mToolBar;

  @NonNull
  public final View mToolBarBottomLine;

  @NonNull
  public final RelativeLayout rootViewAlbumItems;

  @NonNull
  public final RecyclerView rvAlbumItems;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvPreviewSelectedPhotos;

  @NonNull
  public final PressedTextView tvAlbumItems;

  @NonNull
  public final PressedTextView tvDone;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityPuzzleSelectorEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressedImageView ivAlbumItems, @NonNull ImageView ivBack, @NonNull View mBackLine,
      @NonNull RelativeLayout mSelectorRoot, @NonNull View mToolBar,
      @NonNull View mToolBarBottomLine, @NonNull RelativeLayout rootViewAlbumItems,
      @NonNull RecyclerView rvAlbumItems, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvPreviewSelectedPhotos, @NonNull PressedTextView tvAlbumItems,
      @NonNull PressedTextView tvDone, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivAlbumItems = ivAlbumItems;
    this.ivBack = ivBack;
    this.mBackLine = mBackLine;
    this.mSelectorRoot = mSelectorRoot;
    this.mToolBar = mToolBar;
    this.mToolBarBottomLine = mToolBarBottomLine;
    this.rootViewAlbumItems = rootViewAlbumItems;
    this.rvAlbumItems = rvAlbumItems;
    this.rvPhotos = rvPhotos;
    this.rvPreviewSelectedPhotos = rvPreviewSelectedPhotos;
    this.tvAlbumItems = tvAlbumItems;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleSelectorEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleSelectorEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params from the
    // parent while leaving attachment to the explicit addView below, so the returned view is
    // always the layout's root, never the parent.
    View root = inflater.inflate(R.layout.activity_puzzle_selector_easy_photos, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleSelectorEasyPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the
    // failing id; reaching the return means all thirteen lookups succeeded. For example, if
    // iv_back is absent, id equals R.id.iv_back and the message names that resource.
    missingId: {
      id = R.id.iv_album_items;
      PressedImageView ivAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumItems == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.m_back_line;
      View mBackLine = ViewBindings.findChildViewById(rootView, id);
      if (mBackLine == null) {
        break missingId;
      }

      id = R.id.m_selector_root;
      RelativeLayout mSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (mSelectorRoot == null) {
        break missingId;
      }

      id = R.id.m_tool_bar;
      View mToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mToolBar == null) {
        break missingId;
      }

      id = R.id.m_tool_bar_bottom_line;
      View mToolBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (mToolBarBottomLine == null) {
        break missingId;
      }

      id = R.id.root_view_album_items;
      RelativeLayout rootViewAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (rootViewAlbumItems == null) {
        break missingId;
      }

      id = R.id.rv_album_items;
      RecyclerView rvAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumItems == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rv_preview_selected_photos;
      RecyclerView rvPreviewSelectedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewSelectedPhotos == null) {
        break missingId;
      }

      id = R.id.tv_album_items;
      PressedTextView tvAlbumItems = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumItems == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PressedTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast without a check, so bind throws ClassCastException if the given view is
      // not a ConstraintLayout.
      return new ActivityPuzzleSelectorEasyPhotosBinding((ConstraintLayout) rootView, ivAlbumItems,
          ivBack, mBackLine, mSelectorRoot, mToolBar, mToolBarBottomLine, rootViewAlbumItems,
          rvAlbumItems, rvPhotos, rvPreviewSelectedPhotos, tvAlbumItems, tvDone, tvMessage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every public field non-null whenever a
    // binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
