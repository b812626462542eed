/*
 * Inflates or binds the post_write_dlg_link_preview_small_img layout and keeps its RelativeLayout
 * root, an AspectRatioImageView and three TextViews as final fields. Each inflate path finishes in
 * bind, which finds the four children in a fixed order and only then calls the private
 * constructor, so no instance has a null view field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.AspectRatioImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteDlgLinkPreviewSmallImgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * bind looks this view up first and casts it to AspectRatioImageView. A view with this ID but of
   * another type therefore fails with ClassCastException instead of the missing-view error.
   */
  public final AspectRatioImageView ivLinkPreview;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  public static PostWriteDlgLinkPreviewSmallImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteDlgLinkPreviewSmallImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching is done by addView
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.post_write_dlg_link_preview_small_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PostWriteDlgLinkPreviewSmallImgBinding(RelativeLayout rootView,
      AspectRatioImageView ivLinkPreview, TextView tvLinkPreviewDesc,
      TextView tvLinkPreviewTextHost, TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.ivLinkPreview = ivLinkPreview;
    this.tvLinkPreviewDesc = tvLinkPreviewDesc;
    this.tvLinkPreviewTextHost = tvLinkPreviewTextHost;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
  }

  public static PostWriteDlgLinkPreviewSmallImgBinding bind(View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and id still holds the ID
    // that was searched last.
    missingId: {
      id = R.id.iv_link_preview;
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

      // The root cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new PostWriteDlgLinkPreviewSmallImgBinding((RelativeLayout) rootView, ivLinkPreview,
          tvLinkPreviewDesc, tvLinkPreviewTextHost, tvLinkPreviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing title view the message names tv_link_preview_title, since that lookup runs
    // last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
