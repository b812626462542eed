/*
 * Gives typed access to the five required child views of the
 * post_write_rcview_item_horizontal_thumb_card layout, whose root is a ConstraintLayout. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up the remove button,
 * image layout, thumbnail, title and white cover in that order. It creates the holder only when
 * all five are found, and otherwise throws a NullPointerException that names the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PostWriteRcviewItemHorizontalThumbCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the RelativeLayout roots of the sibling bindings, because
   * bind casts this layout's root to that type.
   */
  private final ConstraintLayout rootView;

  public final ImageView btnRemove;

  public final LinearLayout imageLayout;

  public final ImageView ivThumb;

  public final TextView tvTitle;

  public final View whiteCover;

  private PostWriteRcviewItemHorizontalThumbCardBinding(ConstraintLayout rootView,
      ImageView btnRemove, LinearLayout imageLayout, ImageView ivThumb,
      TextView tvTitle, View whiteCover) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.imageLayout = imageLayout;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
    this.whiteCover = whiteCover;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PostWriteRcviewItemHorizontalThumbCardBinding inflate(
      LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must supply the container and its
    // layout params.
    return inflate(inflater, null, false);
  }

  public static PostWriteRcviewItemHorizontalThumbCardBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives its root. attachToParent then
    // adds it manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.post_write_rcview_item_horizontal_thumb_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteRcviewItemHorizontalThumbCardBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so the thrown message names the first absent view.
    // For example, if btn_remove, image_layout and iv_thumb resolve but tv_title does not, id is
    // R.id.tv_title at the break.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.white_cover;
      View whiteCover = ViewBindings.findChildViewById(rootView, id);
      if (whiteCover == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PostWriteRcviewItemHorizontalThumbCardBinding((ConstraintLayout) rootView,
          btnRemove, imageLayout, ivThumb, tvTitle, whiteCover);
    }
    // Maps the failing id to its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
