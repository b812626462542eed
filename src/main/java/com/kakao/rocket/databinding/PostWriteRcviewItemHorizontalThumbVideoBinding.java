/*
 * Gives typed access to the four required child views of the
 * post_write_rcview_item_horizontal_thumb_video layout: a remove button, a thumbnail and two plain
 * views, thumbnail_alpha and white_cover. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up the four ids in order and constructs the holder only if none is
 * missing. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PostWriteRcviewItemHorizontalThumbVideoBinding implements ViewBinding {
  /**
   * Kept as the RelativeLayout produced by the cast in bind and returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView btnRemove;

  public final ImageView ivThumb;

  public final View thumbnailAlpha;

  public final View whiteCover;

  private PostWriteRcviewItemHorizontalThumbVideoBinding(RelativeLayout rootView,
      ImageView btnRemove, ImageView ivThumb, View thumbnailAlpha,
      View whiteCover) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivThumb = ivThumb;
    this.thumbnailAlpha = thumbnailAlpha;
    this.whiteCover = whiteCover;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteRcviewItemHorizontalThumbVideoBinding inflate(
      LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  public static PostWriteRcviewItemHorizontalThumbVideoBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. Manual attachment follows only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.post_write_rcview_item_horizontal_thumb_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteRcviewItemHorizontalThumbVideoBinding bind(View rootView) {
    // Tracks which id is being searched for. For example, if the first three lookups succeed and
    // white_cover is missing, id is R.id.white_cover when the block exits, and the message names
    // it.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.thumbnail_alpha;
      View thumbnailAlpha = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailAlpha == null) {
        break missingId;
      }

      id = R.id.white_cover;
      View whiteCover = ViewBindings.findChildViewById(rootView, id);
      if (whiteCover == null) {
        break missingId;
      }

      // Only runs after all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new PostWriteRcviewItemHorizontalThumbVideoBinding((RelativeLayout) rootView, btnRemove,
          ivThumb, thumbnailAlpha, whiteCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
