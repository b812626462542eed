/*
 * Binds grid_gallery_more_media_item, a FrameLayout root holding one ImageView with id thumbnail.
 * bind finds that child or throws with its id, and inflate inflates the layout first and then
 * defers to bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridGalleryMoreMediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  private GridGalleryMoreMediaItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryMoreMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryMoreMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only resolves the root's layout params; attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.grid_gallery_more_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryMoreMediaItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Same R.id.thumbnail constant as the other gallery bindings; only views under this root are
      // searched, so the match is this item's own thumbnail.
      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Unlike the camera item, the root here must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new GridGalleryMoreMediaItemBinding((FrameLayout) rootView, thumbnail);
    }
    // Only reached after a break, so id is R.id.thumbnail and the message ends in ":id/thumbnail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
