/*
 * Inflates or wraps edited_image_preview_layout, a RelativeLayout-rooted tree. It keeps typed
 * references to its error image, two AnimatedRotationImageView previews, two StickerView previews,
 * the resolution text and the sticker preview FrameLayout. The root is exposed both as root and
 * through getRoot, and both are the same object. bind looks up seven children in a fixed order and
 * builds the holder only when all are found; otherwise it throws a NullPointerException naming the
 * first absent one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.widget.AnimatedRotationImageView;
import com.kakao.rocket.ui.picker.widget.StickerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditedImagePreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorView;

  @NonNull
  public final AnimatedRotationImageView fingerDrawPreview;

  @NonNull
  public final StickerView imageStickerPreview;

  @NonNull
  public final AnimatedRotationImageView preview;

  @NonNull
  public final TextView resolution;

  /**
   * Identical to rootView: the root view itself, not a child looked up by ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout stickerPreviewContainer;

  @NonNull
  public final StickerView textStickerPreview;

  @NonNull
  public static EditedImagePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditedImagePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, addView attaches the root afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.edited_image_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditedImagePreviewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the current lookup, so a break reports that view. For example, with only preview
    // missing, the checks of error_view, finger_draw_preview and image_sticker_preview pass and
    // the message names preview.
    missingId: {
      id = R.id.error_view;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.finger_draw_preview;
      AnimatedRotationImageView fingerDrawPreview = ViewBindings.findChildViewById(rootView, id);
      if (fingerDrawPreview == null) {
        break missingId;
      }

      id = R.id.image_sticker_preview;
      StickerView imageStickerPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageStickerPreview == null) {
        break missingId;
      }

      // preview and fingerDrawPreview share the AnimatedRotationImageView type, while the two
      // sticker previews share StickerView. A view found under this ID but of another class throws
      // ClassCastException at the typed assignment.
      id = R.id.preview;
      AnimatedRotationImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout is noticed only after
      // the first five children are found, so a missing earlier child is reported first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sticker_preview_container;
      FrameLayout stickerPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerPreviewContainer == null) {
        break missingId;
      }

      id = R.id.text_sticker_preview;
      StickerView textStickerPreview = ViewBindings.findChildViewById(rootView, id);
      if (textStickerPreview == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field.
      return new EditedImagePreviewLayoutBinding((RelativeLayout) rootView, errorView,
          fingerDrawPreview, imageStickerPreview, preview, resolution, root,
          stickerPreviewContainer, textStickerPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private EditedImagePreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorView, @NonNull AnimatedRotationImageView fingerDrawPreview,
      @NonNull StickerView imageStickerPreview, @NonNull AnimatedRotationImageView preview,
      @NonNull TextView resolution, @NonNull RelativeLayout root,
      @NonNull FrameLayout stickerPreviewContainer, @NonNull StickerView textStickerPreview) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fingerDrawPreview = fingerDrawPreview;
    this.imageStickerPreview = imageStickerPreview;
    this.preview = preview;
    this.resolution = resolution;
    this.root = root;
    this.stickerPreviewContainer = stickerPreviewContainer;
    this.textStickerPreview = textStickerPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
