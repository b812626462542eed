/*
 * Gives typed access to the five required child views of the
 * post_write_midea_link_preview_small_img layout: a close button, an AspectRatioImageView and
 * three text views. The inflate overloads create the layout and delegate to bind, which can also
 * be used directly on an existing view. bind searches the ids in a fixed order and builds the
 * holder only when every view was found. The first missing id stops the search and becomes part of
 * a NullPointerException message.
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
import com.kakao.rocket.widget.AspectRatioImageView;

public final class PostWriteMideaLinkPreviewSmallImgBinding implements ViewBinding {
  /**
   * Root of the layout, stored as RelativeLayout after the cast in bind and returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView btnPreviewClose;

  /**
   * The lookup is assigned straight to this type, so the view inflated under iv_link_preview must
   * be an AspectRatioImageView.
   */
  public final AspectRatioImageView ivLinkPreview;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  private PostWriteMideaLinkPreviewSmallImgBinding(RelativeLayout rootView,
      ImageView btnPreviewClose, AspectRatioImageView ivLinkPreview,
      TextView tvLinkPreviewDesc, TextView tvLinkPreviewTextHost,
      TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.btnPreviewClose = btnPreviewClose;
    this.ivLinkPreview = ivLinkPreview;
    this.tvLinkPreviewDesc = tvLinkPreviewDesc;
    this.tvLinkPreviewTextHost = tvLinkPreviewTextHost;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteMideaLinkPreviewSmallImgBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller gets an unattached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  public static PostWriteMideaLinkPreviewSmallImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root and not the parent. Attachment
    // happens afterward only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.post_write_midea_link_preview_small_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteMideaLinkPreviewSmallImgBinding bind(View rootView) {
    // Records the id of the current lookup, so the failure path below reports the view that
    // stopped the search. For example, a missing description view after the button and image were
    // found leaves id at R.id.tv_link_preview_desc.
    int id;
    missingId: {
      id = R.id.btn_preview_close;
      ImageView btnPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewClose == null) {
        break missingId;
      }

      id = R.id.iv_link_preview;
      AspectRatioImageView ivLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkPreview == null) {
        break missingId;
      }

      id = R.id.tv_link_preview_desc;
      TextView tvLinkPreviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_link_preview_text_host;
      TextView tvLinkPreviewTextHost = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewTextHost == null) {
        break missingId;
      }

      id = R.id.tv_link_preview_title;
      TextView tvLinkPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPreviewTitle == null) {
        break missingId;
      }

      // Only reachable once all five lookups returned non-null views. rootView must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new PostWriteMideaLinkPreviewSmallImgBinding((RelativeLayout) rootView, btnPreviewClose,
          ivLinkPreview, tvLinkPreviewDesc, tvLinkPreviewTextHost, tvLinkPreviewTitle);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
