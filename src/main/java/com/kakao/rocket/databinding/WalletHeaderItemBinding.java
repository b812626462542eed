/*
 * Wraps an inflated wallet_header_item layout and holds typed references to its twenty-three child
 * views plus the root LinearLayout, so callers read fields instead of searching by id. Both
 * inflate overloads build the view tree from R.layout.wallet_header_item and hand it to bind. bind
 * looks up each child by its R.id value in a fixed order, then either builds the object or throws
 * as soon as one lookup returns null. All fields are final and set once in the private
 * constructor, so an instance exists only when every view was found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletHeaderItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind supplies it by casting the view it was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clWalletInfoUpper;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llDeferredLimit;

  @NonNull
  public final LinearLayout llDetailInfo;

  @NonNull
  public final LinearLayout llFreeCash;

  @NonNull
  public final LinearLayout llMessageCoupon;

  @NonNull
  public final LinearLayout llPaidCash;

  @NonNull
  public final LinearLayout llWalletTypeName;

  @NonNull
  public final SquareButton tvCashCharge;

  @NonNull
  public final SquareButton tvCashRefund;

  @NonNull
  public final TextView tvConnectedAssets;

  @NonNull
  public final TextView tvDeferredLimit;

  @NonNull
  public final TextView tvDeferredType;

  @NonNull
  public final TextView tvFreeCash;

  @NonNull
  public final TextView tvFreeCashTitle;

  @NonNull
  public final TextView tvMessageCouponCash;

  @NonNull
  public final TextView tvMessageCouponTitle;

  @NonNull
  public final TextView tvPaidCash;

  @NonNull
  public final TextView tvPaidCashTitle;

  @NonNull
  public final TextView tvPartnerType;

  @NonNull
  public final TextView tvTotalCash;

  @NonNull
  public final TextView tvWalletInfo;

  @NonNull
  public final TextView tvWalletName;

  private WalletHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clWalletInfoUpper, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llDeferredLimit, @NonNull LinearLayout llDetailInfo,
      @NonNull LinearLayout llFreeCash, @NonNull LinearLayout llMessageCoupon,
      @NonNull LinearLayout llPaidCash, @NonNull LinearLayout llWalletTypeName,
      @NonNull SquareButton tvCashCharge, @NonNull SquareButton tvCashRefund,
      @NonNull TextView tvConnectedAssets, @NonNull TextView tvDeferredLimit,
      @NonNull TextView tvDeferredType, @NonNull TextView tvFreeCash,
      @NonNull TextView tvFreeCashTitle, @NonNull TextView tvMessageCouponCash,
      @NonNull TextView tvMessageCouponTitle, @NonNull TextView tvPaidCash,
      @NonNull TextView tvPaidCashTitle, @NonNull TextView tvPartnerType,
      @NonNull TextView tvTotalCash, @NonNull TextView tvWalletInfo, @NonNull TextView tvWalletName) {
    this.rootView = rootView;
    this.clWalletInfoUpper = clWalletInfoUpper;
    this.ivRightArrow = ivRightArrow;
    this.llDeferredLimit = llDeferredLimit;
    this.llDetailInfo = llDetailInfo;
    this.llFreeCash = llFreeCash;
    this.llMessageCoupon = llMessageCoupon;
    this.llPaidCash = llPaidCash;
    this.llWalletTypeName = llWalletTypeName;
    this.tvCashCharge = tvCashCharge;
    this.tvCashRefund = tvCashRefund;
    this.tvConnectedAssets = tvConnectedAssets;
    this.tvDeferredLimit = tvDeferredLimit;
    this.tvDeferredType = tvDeferredType;
    this.tvFreeCash = tvFreeCash;
    this.tvFreeCashTitle = tvFreeCashTitle;
    this.tvMessageCouponCash = tvMessageCouponCash;
    this.tvMessageCouponTitle = tvMessageCouponTitle;
    this.tvPaidCash = tvPaidCash;
    this.tvPaidCashTitle = tvPaidCashTitle;
    this.tvPartnerType = tvPartnerType;
    this.tvTotalCash = tvTotalCash;
    this.tvWalletInfo = tvWalletInfo;
    this.tvWalletName = tvWalletName;
  }

  /**
   * Returns the same root that was passed to bind. For an instance made by inflate, this is the
   * freshly inflated view, attached to a parent only if the caller asked for that.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the returned root
   * starts without a parent.
   */
  @NonNull
  public static WalletHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the parent, when given, is used only for inflation and
    // attaching is done separately by addView. When attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.wallet_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletHeaderItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so when a
    // lookup fails and control breaks out of the block it still names the missing view.
    int id;
    // Labelled block: a break jumps past the return to the error code below, so reaching the end
    // of the block means every lookup succeeded. The label is in a separate namespace from the
    // String missingId declared after the block.
    missingId:
    {
      // Lookups run in field order, so if several views are absent only the first one in this
      // order, starting with cl_wallet_info_upper, is reported.
      id = R.id.cl_wallet_info_upper;
      // findChildViewById searches below rootView rather than rootView itself and returns null
      // when no descendant has the id. The generic result is cast to the declared local type on
      // assignment.
      ConstraintLayout clWalletInfoUpper = ViewBindings.findChildViewById(rootView, id);
      if (clWalletInfoUpper == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_deferred_limit;
      LinearLayout llDeferredLimit = ViewBindings.findChildViewById(rootView, id);
      if (llDeferredLimit == null) {
        break missingId;
      }

      id = R.id.ll_detail_info;
      LinearLayout llDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDetailInfo == null) {
        break missingId;
      }

      id = R.id.ll_free_cash;
      LinearLayout llFreeCash = ViewBindings.findChildViewById(rootView, id);
      if (llFreeCash == null) {
        break missingId;
      }

      id = R.id.ll_message_coupon;
      LinearLayout llMessageCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llMessageCoupon == null) {
        break missingId;
      }

      id = R.id.ll_paid_cash;
      LinearLayout llPaidCash = ViewBindings.findChildViewById(rootView, id);
      if (llPaidCash == null) {
        break missingId;
      }

      id = R.id.ll_wallet_type_name;
      LinearLayout llWalletTypeName = ViewBindings.findChildViewById(rootView, id);
      if (llWalletTypeName == null) {
        break missingId;
      }

      id = R.id.tv_cash_charge;
      // The view with this id must be a SquareButton from the design system, or a subclass of it,
      // for this assignment to succeed.
      SquareButton tvCashCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCashCharge == null) {
        break missingId;
      }

      id = R.id.tv_cash_refund;
      SquareButton tvCashRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRefund == null) {
        break missingId;
      }

      id = R.id.tv_connected_assets;
      TextView tvConnectedAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedAssets == null) {
        break missingId;
      }

      id = R.id.tv_deferred_limit;
      TextView tvDeferredLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredLimit == null) {
        break missingId;
      }

      id = R.id.tv_deferred_type;
      TextView tvDeferredType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferredType == null) {
        break missingId;
      }

      id = R.id.tv_free_cash;
      TextView tvFreeCash = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCash == null) {
        break missingId;
      }

      id = R.id.tv_free_cash_title;
      TextView tvFreeCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_coupon_cash;
      TextView tvMessageCouponCash = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCouponCash == null) {
        break missingId;
      }

      id = R.id.tv_message_coupon_title;
      TextView tvMessageCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_paid_cash;
      TextView tvPaidCash = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidCash == null) {
        break missingId;
      }

      id = R.id.tv_paid_cash_title;
      TextView tvPaidCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_partner_type;
      TextView tvPartnerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerType == null) {
        break missingId;
      }

      id = R.id.tv_total_cash;
      TextView tvTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_wallet_info;
      TextView tvWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletInfo == null) {
        break missingId;
      }

      id = R.id.tv_wallet_name;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type fails here with a
      // ClassCastException even when all children were found.
      return new WalletHeaderItemBinding((LinearLayout) rootView, clWalletInfoUpper, ivRightArrow,
          llDeferredLimit, llDetailInfo, llFreeCash, llMessageCoupon, llPaidCash, llWalletTypeName,
          tvCashCharge, tvCashRefund, tvConnectedAssets, tvDeferredLimit, tvDeferredType,
          tvFreeCash, tvFreeCashTitle, tvMessageCouponCash, tvMessageCouponTitle, tvPaidCash,
          tvPaidCashTitle, tvPartnerType, tvTotalCash, tvWalletInfo, tvWalletName);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // resource name; for example, a missing total-cash view gives a message ending in
    // id/tv_total_cash.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
