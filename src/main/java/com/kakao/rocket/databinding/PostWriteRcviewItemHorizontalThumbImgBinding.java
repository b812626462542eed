/*
 * Gives typed access to the five required child views of the
 * post_write_rcview_item_horizontal_thumb_img layout: a remove button, a GIF icon, a thumbnail, a
 * nested RelativeLayout and a caption. The inflate overloads create the layout and delegate to
 * bind, which can also wrap a view inflated elsewhere. bind looks up each id in turn and returns a
 * holder only when all five exist. Otherwise it throws a NullPointerException with the first
 * missing resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PostWriteRcviewItemHorizontalThumbImgBinding implements ViewBinding {
  /**
   * Root cast to RelativeLayout in bind and returned from getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView btnRemove;

  public final ImageView ivGifIcon;

  public final ImageView ivThumb;

  /**
   * A RelativeLayout inside the root, separate from rootView itself. The lookup requires the view
   * under lay_thumb to be a RelativeLayout.
   */
  public final RelativeLayout layThumb;

  public final TextView tvThumbCaption;

  private PostWriteRcviewItemHorizontalThumbImgBinding(RelativeLayout rootView,
      ImageView btnRemove, ImageView ivGifIcon, ImageView ivThumb,
      RelativeLayout layThumb, TextView tvThumbCaption) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivGifIcon = ivGifIcon;
    this.ivThumb = ivThumb;
    this.layThumb = layThumb;
    this.tvThumbCaption = tvThumbCaption;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteRcviewItemHorizontalThumbImgBinding inflate(
      LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params, which the caller then places
    // itself.
    return inflate(inflater, null, false);
  }

  public static PostWriteRcviewItemHorizontalThumbImgBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what bind sees. The later addView runs only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.post_write_rcview_item_horizontal_thumb_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteRcviewItemHorizontalThumbImgBinding bind(View rootView) {
    // Set before each lookup, so after a failed one it identifies the view to report. For example,
    // if the GIF icon is missing, the search stops at the second step with id at R.id.iv_gif_icon.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_gif_icon;
      ImageView ivGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGifIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.lay_thumb;
      RelativeLayout layThumb = ViewBindings.findChildViewById(rootView, id);
      if (layThumb == null) {
        break missingId;
      }

      id = R.id.tv_thumb_caption;
      TextView tvThumbCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbCaption == null) {
        break missingId;
      }

      // Reached only when all five views were found. A non-RelativeLayout root makes the cast
      // throw ClassCastException.
      return new PostWriteRcviewItemHorizontalThumbImgBinding((RelativeLayout) rootView, btnRemove,
          ivGifIcon, ivThumb, layThumb, tvThumbCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
