/*
 * Inflates or binds the post_write_image_caption_input_layout layout and exposes eight of its
 * children next to the RelativeLayout root: an EditText, an ImageView, a LinearLayout, two plain
 * Views and three TextViews. Both inflate overloads delegate to bind, which checks the children
 * one by one in declaration order and stops at the first absent one with a NullPointerException.
 * The private constructor is reached only after all eight lookups succeed, so every public field
 * is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteImageCaptionInputLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText etCaption;

  public final ImageView ivThumb;

  public final LinearLayout layBtns;

  /**
   * Typed as View with no cast in bind, so any view class carrying line_1 is accepted; only its
   * absence fails.
   */
  public final View line1;

  public final View line3;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvCount;

  public static PostWriteImageCaptionInputLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteImageCaptionInputLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is added to it below when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.post_write_image_caption_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PostWriteImageCaptionInputLayoutBinding(RelativeLayout rootView, EditText etCaption,
      ImageView ivThumb, LinearLayout layBtns, View line1, View line3, TextView tvCancel,
      TextView tvConfirm, TextView tvCount) {
    this.rootView = rootView;
    this.etCaption = etCaption;
    this.ivThumb = ivThumb;
    this.layBtns = layBtns;
    this.line1 = line1;
    this.line3 = line3;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
  }

  public static PostWriteImageCaptionInputLayoutBinding bind(View rootView) {
    int id;
    // Eight lookups share one id variable. If the first five succeed and tv_cancel is missing, the
    // break happens on the sixth lookup and id equals R.id.tv_cancel.
    missingId: {
      id = R.id.et_caption;
      EditText etCaption = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.lay_btns;
      LinearLayout layBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layBtns == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after the children were found, so a root of
      // another type throws ClassCastException.
      return new PostWriteImageCaptionInputLayoutBinding((RelativeLayout) rootView, etCaption,
          ivThumb, layBtns, line1, line3, tvCancel, tvConfirm, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
