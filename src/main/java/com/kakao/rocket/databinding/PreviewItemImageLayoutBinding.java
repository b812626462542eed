/*
 * Inflates preview_item_image_layout, a FrameLayout holding two required image views: a
 * SubsamplingScaleImageView under the preview id and a plain ImageView under preview_for_gif.
 * inflate always ends in bind, which finds both children, casts the root and builds the binding,
 * or throws a NullPointerException that names the first missing id.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.kakao.rocket.R;

/**
 * Both image views are required; bind produces no instance unless the two are present.
 */
public final class PreviewItemImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView preview;

  @NonNull
  public final ImageView previewForGif;

  private PreviewItemImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView preview, @NonNull ImageView previewForGif) {
    this.rootView = rootView;
    this.preview = preview;
    this.previewForGif = previewForGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static PreviewItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_item_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * preview is looked up first, so when both ids are absent the message names preview, not
   * preview_for_gif.
   */
  @NonNull
  public static PreviewItemImageLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.preview;
      // The found view is cast to SubsamplingScaleImageView on assignment; a view of another type
      // under this id throws ClassCastException.
      SubsamplingScaleImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_for_gif;
      ImageView previewForGif = ViewBindings.findChildViewById(rootView, id);
      if (previewForGif == null) {
        break missingId;
      }

      // Throws ClassCastException when the root handed to bind is not a FrameLayout.
      return new PreviewItemImageLayoutBinding((FrameLayout) rootView, preview, previewForGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
