/*
 * Inflates or binds the post_write_midea_link_preview_big_img layout and keeps six children of its
 * RelativeLayout root: an ImageView, a plain View, an AspectRatioImageView and three TextViews.
 * Both inflate overloads funnel into bind, which looks the children up in declaration order and
 * throws NullPointerException on the first one that is absent. Only after all six are found does
 * it call the private constructor, so no public field is null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.AspectRatioImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteMideaLinkPreviewBigImgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView btnPreviewClose;

  /**
   * Held as plain View without a cast, so bind accepts any view class carrying the divider ID.
   */
  public final View divider;

  public final AspectRatioImageView ivLinkPreview;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  public static PostWriteMideaLinkPreviewBigImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteMideaLinkPreviewBigImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the view is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.post_write_midea_link_preview_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PostWriteMideaLinkPreviewBigImgBinding(RelativeLayout rootView,
      ImageView btnPreviewClose, View divider, AspectRatioImageView ivLinkPreview,
      TextView tvLinkPreviewDesc, TextView tvLinkPreviewTextHost, TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.btnPreviewClose = btnPreviewClose;
    this.divider = divider;
    this.ivLinkPreview = ivLinkPreview;
    this.tvLinkPreviewDesc = tvLinkPreviewDesc;
    this.tvLinkPreviewTextHost = tvLinkPreviewTextHost;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
  }

  public static PostWriteMideaLinkPreviewBigImgBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress. If btn_preview_close and divider exist but iv_link_preview
    // does not, the break happens on the third lookup and the message names iv_link_preview.
    missingId: {
      id = R.id.btn_preview_close;
      ImageView btnPreviewClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_link_preview;
      // Because of this cast, a view with this ID of a different class throws ClassCastException
      // instead of the missing-view error.
      AspectRatioImageView ivLinkPreview =
          (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLinkPreview == null) {
        break missingId;
      }

      id = R.id.tv_link_preview_desc;
      TextView tvLinkPreviewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_link_preview_text_host;
      TextView tvLinkPreviewTextHost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewTextHost == null) {
        break missingId;
      }

      id = R.id.tv_link_preview_title;
      TextView tvLinkPreviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewTitle == null) {
        break missingId;
      }

      return new PostWriteMideaLinkPreviewBigImgBinding((RelativeLayout) rootView, btnPreviewClose,
          divider, ivLinkPreview, tvLinkPreviewDesc, tvLinkPreviewTextHost, tvLinkPreviewTitle);
    }
    // getResourceName supplies the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
