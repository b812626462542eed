/*
 * Binds the post_write_rcview_item_horizontal_thumb_gif layout: a RelativeLayout root with three
 * required children, two ImageViews and a plain View. Construction goes through inflate into bind.
 * bind throws NullPointerException naming the first id not found rather than returning a partial
 * binding.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

@SuppressWarnings("unchecked")
public final class PostWriteRcviewItemHorizontalThumbGifBinding implements ViewBinding {
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final View whiteCover;

  @NonNull
  private final RelativeLayout rootView;

  private PostWriteRcviewItemHorizontalThumbGifBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRemove, @NonNull ImageView ivThumb, @NonNull View whiteCover) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivThumb = ivThumb;
    this.whiteCover = whiteCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostWriteRcviewItemHorizontalThumbGifBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostWriteRcviewItemHorizontalThumbGifBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item's own root. When attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.post_write_rcview_item_horizontal_thumb_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostWriteRcviewItemHorizontalThumbGifBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_remove, then iv_thumb, then white_cover; after a break, id is whichever of
    // these failed first.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.white_cover;
      // Kept as a plain View with no cast, so the id can sit on any view type.
      View whiteCover = ViewBindings.findChildViewById(rootView, id);
      if (whiteCover == null) {
        break missingId;
      }

      return new PostWriteRcviewItemHorizontalThumbGifBinding((RelativeLayout) rootView, btnRemove,
          ivThumb, whiteCover);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
