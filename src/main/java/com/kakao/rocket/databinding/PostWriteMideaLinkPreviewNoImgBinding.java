/*
 * Gives typed access to the four required child views of the post_write_midea_link_preview_no_img
 * layout: a close button and three text views, with no image. Either inflate overload builds the
 * layout and passes its root to bind. bind looks up each child in order and returns a holder only
 * when all four are present. Otherwise it throws a NullPointerException that names the first
 * missing id.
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

public final class PostWriteMideaLinkPreviewNoImgBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind. getRoot returns this same view.
   */
  private final RelativeLayout rootView;

  public final ImageView btnPreviewClose;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  private PostWriteMideaLinkPreviewNoImgBinding(RelativeLayout rootView,
      ImageView btnPreviewClose, TextView tvLinkPreviewDesc,
      TextView tvLinkPreviewTextHost, TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.btnPreviewClose = btnPreviewClose;
    this.tvLinkPreviewDesc = tvLinkPreviewDesc;
    this.tvLinkPreviewTextHost = tvLinkPreviewTextHost;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteMideaLinkPreviewNoImgBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout params from a container
    // and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  public static PostWriteMideaLinkPreviewNoImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the root by hand, so bind receives the
    // layout root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.post_write_midea_link_preview_no_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteMideaLinkPreviewNoImgBinding bind(View rootView) {
    // Tracks the id being searched for, so the exception below names the first missing view. For
    // example, if the first three lookups succeed and the title view is missing, id is
    // R.id.tv_link_preview_title when the block exits.
    int id;
    missingId: {
      id = R.id.btn_preview_close;
      ImageView btnPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewClose == null) {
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

      // Runs only when all four views were found. A root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new PostWriteMideaLinkPreviewNoImgBinding((RelativeLayout) rootView, btnPreviewClose,
          tvLinkPreviewDesc, tvLinkPreviewTextHost, tvLinkPreviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
