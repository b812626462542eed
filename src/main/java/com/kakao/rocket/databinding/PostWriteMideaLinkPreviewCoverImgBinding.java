/*
 * Gives typed access to the six required child views of the
 * post_write_midea_link_preview_cover_img layout. Both inflate overloads build the layout and pass
 * its root to bind, and callers can also call bind directly on a view inflated elsewhere. bind
 * looks up each child by id and creates the holder through the private constructor only when every
 * lookup succeeds, so a returned instance never has a null field. If a child is missing, bind
 * throws a NullPointerException that names the first id it could not find.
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

public final class PostWriteMideaLinkPreviewCoverImgBinding implements ViewBinding {
  /**
   * The layout's root, typed as RelativeLayout because bind casts the root to that type. It is
   * exposed only through getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView btnPreviewClose;

  public final AspectRatioImageView ivLinkPreview;

  public final View line;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  private PostWriteMideaLinkPreviewCoverImgBinding(RelativeLayout rootView,
      ImageView btnPreviewClose, AspectRatioImageView ivLinkPreview,
      View line, TextView tvLinkPreviewDesc,
      TextView tvLinkPreviewTextHost, TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.btnPreviewClose = btnPreviewClose;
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

  public static PostWriteMideaLinkPreviewCoverImgBinding inflate(
      LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root takes no layout params from a
    // container, and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  public static PostWriteMideaLinkPreviewCoverImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment is done separately below, so the value
    // passed to bind is the inflated root rather than the parent. parent must be non-null when
    // attachToParent is true, otherwise addView throws.
    View root = inflater.inflate(R.layout.post_write_midea_link_preview_cover_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteMideaLinkPreviewCoverImgBinding bind(View rootView) {
    // Holds the id most recently searched for. When a lookup fails, break leaves it on that id so
    // the exception can name it. For example, if the close button and image are found but line is
    // not, id equals R.id.line at the break.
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

      // Reached only after all six lookups have succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new PostWriteMideaLinkPreviewCoverImgBinding((RelativeLayout) rootView,
          btnPreviewClose, ivLinkPreview, line, tvLinkPreviewDesc, tvLinkPreviewTextHost,
          tvLinkPreviewTitle);
    }
    // Converts the failing numeric id back to its resource name, so the message shows a readable
    // identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
