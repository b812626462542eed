/*
 * Binds a link preview layout with a RelativeLayout root, one AspectRatioImageView and three
 * TextViews to typed fields. inflate creates the tree from post_write_dlg_link_preview_big_img and
 * passes the root to bind. bind looks up the four children by ID in order and builds the binding
 * only when all of them exist. The first missing child ends bind with a NullPointerException
 * naming its ID.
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

public final class PostWriteDlgLinkPreviewBigImgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as AspectRatioImageView, so the view with this ID must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  public final AspectRatioImageView ivLinkPreview;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  private PostWriteDlgLinkPreviewBigImgBinding(RelativeLayout rootView,
      AspectRatioImageView ivLinkPreview, TextView tvLinkPreviewDesc,
      TextView tvLinkPreviewTextHost, TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.ivLinkPreview = ivLinkPreview;
    this.tvLinkPreviewDesc = tvLinkPreviewDesc;
    this.tvLinkPreviewTextHost = tvLinkPreviewTextHost;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteDlgLinkPreviewBigImgBinding inflate(LayoutInflater inflater) {
    // Passes null and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static PostWriteDlgLinkPreviewBigImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_write_dlg_link_preview_big_img, parent, false);
    // attachToParent true needs a non-null parent; addView without an index appends the root as
    // the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteDlgLinkPreviewBigImgBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so the code after the block can name the view that caused
    // the break.
    missingId: {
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

      // Runs only after all four lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new PostWriteDlgLinkPreviewBigImgBinding((RelativeLayout) rootView, ivLinkPreview,
          tvLinkPreviewDesc, tvLinkPreviewTextHost, tvLinkPreviewTitle);
    }
    // Example: with tv_link_preview_text_host missing, the third lookup breaks and that ID's
    // resource name goes into the message. tv_link_preview_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
