/*
 * Binds the post attachment row that carries an image: a RelativeLayout root with an image frame,
 * a select button image, the picture, a video icon image, a description block and three text
 * views, all held in final public fields. inflate reads
 * message_leverage_attachment_item_post_with_img and routes the root through bind. bind looks up
 * all eight children in order and constructs the binding through the private constructor.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageLeverageAttachmentItemPostWithImgBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, narrowed to RelativeLayout by the cast at
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imgLayout;

  @NonNull
  public final ImageView ivBtnSelect;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout layDesc;

  @NonNull
  public final TextView tvPublishAt;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView videoIcon;

  private MessageLeverageAttachmentItemPostWithImgBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout imgLayout, @NonNull ImageView ivBtnSelect, @NonNull ImageView ivImage,
      @NonNull RelativeLayout layDesc, @NonNull TextView tvPublishAt,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvTitle, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.imgLayout = imgLayout;
    this.ivBtnSelect = ivBtnSelect;
    this.ivImage = ivImage;
    this.layDesc = layDesc;
    this.tvPublishAt = tvPublishAt;
    this.tvStatusDesc = tvStatusDesc;
    this.tvTitle = tvTitle;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLeverageAttachmentItemPostWithImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated free-standing, and the layout attributes on its XML
    // root are dropped because no parent builds layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLeverageAttachmentItemPostWithImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps root pointing at the inflated
    // row. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.message_leverage_attachment_item_post_with_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLeverageAttachmentItemPostWithImgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    // Eight lookups run from img_layout to video_icon. Whichever comes back null first ends the
    // block, and id then holds that child's ID for the message below.
    missingId: {
      id = R.id.img_layout;
      FrameLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.iv_btn_select;
      ImageView ivBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnSelect == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lay_desc;
      RelativeLayout layDesc = ViewBindings.findChildViewById(rootView, id);
      if (layDesc == null) {
        break missingId;
      }

      id = R.id.tv_publish_at;
      TextView tvPublishAt = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishAt == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The ClassCastException from this cast, for a non-RelativeLayout root, comes only after
      // every child lookup has passed.
      return new MessageLeverageAttachmentItemPostWithImgBinding((RelativeLayout) rootView, imgLayout, ivBtnSelect, ivImage, layDesc, tvPublishAt, tvStatusDesc, tvTitle, videoIcon);
    }
    // Reads the name of the numeric ID, so the NullPointerException text carries something like
    // package:id/video_icon instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
