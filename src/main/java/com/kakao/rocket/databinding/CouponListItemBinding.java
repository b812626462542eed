/*
 * Binds the coupon_list_item tree, whose root is a CouponTypeBLayout, to typed fields for its
 * images, text views, top and bottom sections and divider. The inflate overloads create the tree
 * and call bind. bind looks up each of the fourteen required children in a fixed order and throws
 * naming the first one absent. Only when all fourteen are present is the instance built. The root
 * is reachable through both getRoot and layoutCoupon.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.coupon.presentation.ui.view.CouponTypeBLayout;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponListItemBinding implements ViewBinding {
  /**
   * Typed as CouponTypeBLayout so that getRoot returns that class and callers need no cast.
   */
  private final CouponTypeBLayout rootView;

  public final ImageView imgErrorIcon;

  /**
   * The generic lookup in bind casts to the declared class, so the view with id iv_image must be a
   * RoundedImageView or a ClassCastException results.
   */
  public final RoundedImageView ivImage;

  public final ImageView ivShare;

  public final ConstraintLayout layoutBottom;

  public final CouponTypeBLayout layoutCoupon;

  public final ConstraintLayout layoutTop;

  public final TextView tvCount;

  public final TextView tvDesc;

  public final TextView tvErrorDesc;

  public final TextView tvPeriod;

  public final TextView tvPeriodNextLine;

  public final TextView tvPeriodTitle;

  public final TextView tvStatus;

  public final TextView tvTitle;

  public final View vStatusRightDivider;

  private CouponListItemBinding(CouponTypeBLayout rootView,
      ImageView imgErrorIcon, RoundedImageView ivImage, ImageView ivShare,
      ConstraintLayout layoutBottom, CouponTypeBLayout layoutCoupon,
      ConstraintLayout layoutTop, TextView tvCount, TextView tvDesc,
      TextView tvErrorDesc, TextView tvPeriod,
      TextView tvPeriodNextLine, TextView tvPeriodTitle,
      TextView tvStatus, TextView tvTitle, View vStatusRightDivider) {
    this.rootView = rootView;
    this.imgErrorIcon = imgErrorIcon;
    this.ivImage = ivImage;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.layoutCoupon = layoutCoupon;
    this.layoutTop = layoutTop;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvErrorDesc = tvErrorDesc;
    this.tvPeriod = tvPeriod;
    this.tvPeriodNextLine = tvPeriodNextLine;
    this.tvPeriodTitle = tvPeriodTitle;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vStatusRightDivider = vStatusRightDivider;
  }

  @Override
  public CouponTypeBLayout getRoot() {
    return rootView;
  }

  public static CouponListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. The parent only supplies layout params
   * during inflation; the root is added to it afterwards and bound the same way in both cases.
   */
  public static CouponListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponListItemBinding bind(View rootView) {
    // Each lookup first stores its id here, so a break reports exactly the missing one. For
    // example, if tv_desc exists but tv_error_desc does not, the block exits with id equal to
    // R.id.tv_error_desc.
    int id;
    missingId: {
      id = R.id.img_error_icon;
      ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The cast sits between lookups. A wrong root class therefore surfaces as a
      // ClassCastException only after img_error_icon through layout_bottom were all found; a
      // missing earlier child is reported first.
      CouponTypeBLayout layoutCoupon = (CouponTypeBLayout) rootView;

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_next_line;
      TextView tvPeriodNextLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodNextLine == null) {
        break missingId;
      }

      id = R.id.tv_period_title;
      TextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_status_right_divider;
      View vStatusRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (vStatusRightDivider == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as layoutCoupon, so both fields refer to
      // the same view.
      return new CouponListItemBinding((CouponTypeBLayout) rootView, imgErrorIcon, ivImage, ivShare,
          layoutBottom, layoutCoupon, layoutTop, tvCount, tvDesc, tvErrorDesc, tvPeriod,
          tvPeriodNextLine, tvPeriodTitle, tvStatus, tvTitle, vStatusRightDivider);
    }
    // The missing id's resource name goes into the message of a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
