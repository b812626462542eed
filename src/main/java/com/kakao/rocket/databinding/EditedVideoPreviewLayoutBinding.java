/*
 * Inflates or wraps edited_video_preview_layout, a FrameLayout-rooted tree. It holds typed
 * references to its controller and player FrameLayouts, its error and play/pause images, the
 * RecyclingImageView preview and the file-size text. The root is available both as container and
 * through getRoot, one shared object. bind casts the root first, then checks six children in a
 * fixed order and throws a NullPointerException naming the first missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RecyclingImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditedVideoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child lookup: the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout controllerRoot;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final FrameLayout playerArea;

  @NonNull
  public final RecyclingImageView preview;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public static EditedVideoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditedVideoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. addView attaches the root afterwards only if attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.edited_video_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditedVideoPreviewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    FrameLayout container = (FrameLayout) rootView;
    // The root cast above precedes every lookup, so a root of another type throws
    // ClassCastException before any missing child is reported.
    int id;
    // The order is controller_root, iv_error, iv_play_pause, player_area, preview, tv_file_size.
    // If player_area and preview are both missing, id holds player_area at the break, and that
    // name is thrown.
    missingId: {
      id = R.id.controller_root;
      FrameLayout controllerRoot = ViewBindings.findChildViewById(rootView, id);
      if (controllerRoot == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.player_area;
      FrameLayout playerArea = ViewBindings.findChildViewById(rootView, id);
      if (playerArea == null) {
        break missingId;
      }

      id = R.id.preview;
      RecyclingImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // All six children are non-null here, and container and the root argument are the same
      // FrameLayout.
      return new EditedVideoPreviewLayoutBinding((FrameLayout) rootView, container, controllerRoot,
          ivError, ivPlayPause, playerArea, preview, tvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private EditedVideoPreviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout controllerRoot,
      @NonNull ImageView ivError, @NonNull ImageView ivPlayPause, @NonNull FrameLayout playerArea,
      @NonNull RecyclingImageView preview, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.container = container;
    this.controllerRoot = controllerRoot;
    this.ivError = ivError;
    this.ivPlayPause = ivPlayPause;
    this.playerArea = playerArea;
    this.preview = preview;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
