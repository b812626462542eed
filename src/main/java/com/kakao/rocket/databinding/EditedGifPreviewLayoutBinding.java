/*
 * Inflates or wraps edited_gif_preview_layout, a FrameLayout-rooted tree, and holds typed
 * references to its error image, GIF view, preview image and file-size text. The root is exposed
 * twice, as container and through getRoot, and both are the same object. bind checks each child
 * under the root in a fixed order and throws a NullPointerException naming the first absent ID.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

public final class EditedGifPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; bind casts the root once and uses it for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView errorView;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public static EditedGifPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditedGifPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. addView attaches the root afterwards only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.edited_gif_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditedGifPreviewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    FrameLayout container = (FrameLayout) rootView;
    // The cast above runs before any lookup. A root that is not a FrameLayout therefore fails with
    // ClassCastException even when children are also missing.
    int id;
    missingId: {
      id = R.id.error_view;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The child must be of the pl.droidsonroids.gif GifImageView type. With error_view present
      // but gifImageView missing, the message names the gifImageView ID.
      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Reached only with all four children found; rootView and container are passed as the same
      // object.
      return new EditedGifPreviewLayoutBinding((FrameLayout) rootView, container, errorView,
          gifImageView, preview, tvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private EditedGifPreviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView errorView,
      @NonNull GifImageView gifImageView, @NonNull ImageView preview, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.container = container;
    this.errorView = errorView;
    this.gifImageView = gifImageView;
    this.preview = preview;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
