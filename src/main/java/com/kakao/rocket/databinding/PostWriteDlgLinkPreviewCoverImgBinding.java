/*
 * Binds a link preview layout inflated from post_write_dlg_link_preview_cover_img to typed fields.
 * It uses the same four IDs as the big-image binding, iv_link_preview and three tv_link_preview
 * TextViews, plus a plain View with ID line. inflate creates the tree and calls bind. bind checks
 * the five children in field order and returns a binding only when all are present, otherwise
 * throwing a NullPointerException naming the first missing ID.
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

public final class PostWriteDlgLinkPreviewCoverImgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AspectRatioImageView ivLinkPreview;

  /**
   * Plain View, so a view of any class with ID line satisfies the lookup.
   */
  public final View line;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  /**
   * Private, so instances come only from bind, after every one of the five lookups has found its
   * view.
   */
  private PostWriteDlgLinkPreviewCoverImgBinding(RelativeLayout rootView,
      AspectRatioImageView ivLinkPreview, View line,
      TextView tvLinkPreviewDesc, TextView tvLinkPreviewTextHost,
      TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.ivLinkPreview = ivLinkPreview;
    this.line = line;
    this.tvLinkPreviewDesc = tvLinkPreviewDesc;
    this.tvLinkPreviewTextHost = tvLinkPreviewTextHost;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteDlgLinkPreviewCoverImgBinding inflate(LayoutInflater inflater) {
    // Null parent and false: nothing is attached, and the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  public static PostWriteDlgLinkPreviewCoverImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.post_write_dlg_link_preview_cover_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteDlgLinkPreviewCoverImgBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // missing view for the message below.
    missingId: {
      id = R.id.iv_link_preview;
      AspectRatioImageView ivLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkPreview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // The root cast throws ClassCastException if post_write_dlg_link_preview_cover_img does not
      // have a RelativeLayout root.
      return new PostWriteDlgLinkPreviewCoverImgBinding((RelativeLayout) rootView, ivLinkPreview,
          line, tvLinkPreviewDesc, tvLinkPreviewTextHost, tvLinkPreviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if line is missing, the second lookup breaks with id set to R.id.line and the
    // message ends with its resource name. The three TextViews are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
