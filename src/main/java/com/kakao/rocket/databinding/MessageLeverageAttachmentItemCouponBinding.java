/*
 * Binds the coupon attachment row: a RelativeLayout root with a select button image, a picture, a
 * description block and three text views, each exposed as a final non-null field. inflate builds
 * the view tree from message_leverage_attachment_item_coupon and passes its root to bind. bind can
 * also be called on a tree inflated elsewhere. bind finds the children by ID in a fixed order and
 * hands them to the private constructor, so an instance exists only when all six were found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageLeverageAttachmentItemCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtnSelect;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout layDesc;

  @NonNull
  public final TextView tvCntDesc;

  @NonNull
  public final TextView tvTermDesc;

  @NonNull
  public final TextView tvTitle;

  private MessageLeverageAttachmentItemCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBtnSelect, @NonNull ImageView ivImage,
      @NonNull RelativeLayout layDesc, @NonNull TextView tvCntDesc, @NonNull TextView tvTermDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBtnSelect = ivBtnSelect;
    this.ivImage = ivImage;
    this.layDesc = layDesc;
    this.tvCntDesc = tvCntDesc;
    this.tvTermDesc = tvTermDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and stays unattached until
   * the caller adds it.
   */
  @NonNull
  public static MessageLeverageAttachmentItemCouponBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLeverageAttachmentItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, which is the
    // view bind needs. Attaching happens in the next step, where a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.message_leverage_attachment_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLeverageAttachmentItemCouponBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    // Since id is set before each lookup, a break leaves it naming the first missing child, and
    // later children are not searched.
    missingId: {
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

      id = R.id.tv_cnt_desc;
      TextView tvCntDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCntDesc == null) {
        break missingId;
      }

      id = R.id.tv_term_desc;
      TextView tvTermDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTermDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new MessageLeverageAttachmentItemCouponBinding((RelativeLayout) rootView, ivBtnSelect,
          ivImage, layDesc, tvCntDesc, tvTermDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
