/*
 * Inflates the post_write_dlg_link_preview_no_img layout, or wraps a copy that is already
 * inflated, and keeps its RelativeLayout root and three TextViews in final fields. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so an instance
 * exists only once every view has been found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteDlgLinkPreviewNoImgBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to RelativeLayout; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final TextView tvLinkPreviewDesc;

  public final TextView tvLinkPreviewTextHost;

  public final TextView tvLinkPreviewTitle;

  public static PostWriteDlgLinkPreviewNoImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteDlgLinkPreviewNoImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The view is added below only on request, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.post_write_dlg_link_preview_no_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PostWriteDlgLinkPreviewNoImgBinding(RelativeLayout rootView, TextView tvLinkPreviewDesc,
      TextView tvLinkPreviewTextHost, TextView tvLinkPreviewTitle) {
    this.rootView = rootView;
    this.tvLinkPreviewDesc = tvLinkPreviewDesc;
    this.tvLinkPreviewTextHost = tvLinkPreviewTextHost;
    this.tvLinkPreviewTitle = tvLinkPreviewTitle;
  }

  public static PostWriteDlgLinkPreviewNoImgBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view. For
    // example, if the desc view is present but the host view is missing, id ends as
    // R.id.tv_link_preview_text_host.
    missingId: {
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

      return new PostWriteDlgLinkPreviewNoImgBinding((RelativeLayout) rootView, tvLinkPreviewDesc,
          tvLinkPreviewTextHost, tvLinkPreviewTitle);
    }
    // The message carries the package:id/name string from getResourceName rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
