/*
 * Binds the single-thumbnail preview tree, whose root is a ThumbnailAspectRatioLayout. inflate
 * builds the views and passes the root to bind, which finds the delete icon, the included
 * thumbnail and the frame by id. The root doubles as thumbContainer, so getRoot and that field
 * return the same object. The first id not found stops binding with an exception naming it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.bubble.leverage.view.component.ThumbnailAspectRatioLayout;

public final class MessagePreviewItemElementLeverageThumbnailImageSingleBinding implements ViewBinding {
  @NonNull
  private final ThumbnailAspectRatioLayout rootView;

  @NonNull
  public final ImageView ivImageDelete;

  /**
   * Same object as rootView; set from the cast in bind, not from a lookup.
   */
  @NonNull
  public final ThumbnailAspectRatioLayout thumbContainer;

  @NonNull
  public final LayoutBubbleLeverageThumbnailWideBinding thumbnail1;

  @NonNull
  public final FrameLayout thumbnailFrame;

  private MessagePreviewItemElementLeverageThumbnailImageSingleBinding(
      @NonNull ThumbnailAspectRatioLayout rootView, @NonNull ImageView ivImageDelete,
      @NonNull ThumbnailAspectRatioLayout thumbContainer,
      @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnail1,
      @NonNull FrameLayout thumbnailFrame) {
    this.rootView = rootView;
    this.ivImageDelete = ivImageDelete;
    this.thumbContainer = thumbContainer;
    this.thumbnail1 = thumbnail1;
    this.thumbnailFrame = thumbnailFrame;
  }

  @Override
  @NonNull
  public ThumbnailAspectRatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePreviewItemElementLeverageThumbnailImageSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePreviewItemElementLeverageThumbnailImageSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the addView below is the only attach step; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.message_preview_item_element_leverage_thumbnail_image_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewItemElementLeverageThumbnailImageSingleBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_image_delete, thumbnail1, thumbnail_frame, and a break leaves id
    // on the one that failed.
    missingId: {
      id = R.id.iv_image_delete;
      ImageView ivImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDelete == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast rather than searched for. Both this cast
      // and the one in the constructor call throw ClassCastException for a root of another type.
      ThumbnailAspectRatioLayout thumbContainer = (ThumbnailAspectRatioLayout) rootView;

      id = R.id.thumbnail1;
      View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }
      // thumbnail1 is an included layout, so the raw view is wrapped in its own binding before the
      // frame lookup.
      LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail1);

      id = R.id.thumbnail_frame;
      FrameLayout thumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      return new MessagePreviewItemElementLeverageThumbnailImageSingleBinding((ThumbnailAspectRatioLayout) rootView,
          ivImageDelete, thumbContainer, binding_thumbnail1, thumbnailFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
