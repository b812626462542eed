/*
 * Binds the views of the coupon_info_confirm_bottom_sheet_content layout to typed fields, so
 * callers never look views up themselves. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves every required child by id and then builds the immutable
 * instance, and it can also be called on a tree that already exists. The root is exposed twice,
 * through getRoot and the content field. The included coupon layout is wrapped in its own nested
 * binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null once an instance exists, because bind calls the
 * constructor only after each lookup has returned a view.
 */
public final class CouponInfoConfirmBottomSheetContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier1;

  public final Barrier barrier2;

  public final ConstraintLayout content;

  /**
   * Nested binding rather than a plain view, so the included layout's children are reached as
   * fields of couponLayout.
   */
  public final TchCouponLayoutBinding couponLayout;

  public final View divider1;

  public final ProgressBar progressbar;

  public final SquareButton sbOk;

  public final TextView tvEntryPeriodField;

  public final TextView tvEntryPeriodValue;

  public final TextView tvUsageField;

  public final TextView tvUsageValue;

  public final TextView tvWinLimitField;

  public final TextView tvWinLimitValue;

  private CouponInfoConfirmBottomSheetContentBinding(ConstraintLayout rootView,
      Barrier barrier1, Barrier barrier2, ConstraintLayout content,
      TchCouponLayoutBinding couponLayout, View divider1,
      ProgressBar progressbar, SquareButton sbOk,
      TextView tvEntryPeriodField, TextView tvEntryPeriodValue,
      TextView tvUsageField, TextView tvUsageValue,
      TextView tvWinLimitField, TextView tvWinLimitValue) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.content = content;
    this.couponLayout = couponLayout;
    this.divider1 = divider1;
    this.progressbar = progressbar;
    this.sbOk = sbOk;
    this.tvEntryPeriodField = tvEntryPeriodField;
    this.tvEntryPeriodValue = tvEntryPeriodValue;
    this.tvUsageField = tvUsageField;
    this.tvUsageValue = tvUsageValue;
    this.tvWinLimitField = tvWinLimitField;
    this.tvWinLimitValue = tvWinLimitValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  public static CouponInfoConfirmBottomSheetContentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponInfoConfirmBottomSheetContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards means the parent, when
    // given, only supplies layout params. If attachToParent is true, parent must be non-null, or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.coupon_info_confirm_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponInfoConfirmBottomSheetContentBinding bind(View rootView) {
    // id lives outside the labeled block and is set before each lookup, so a break leaves it
    // holding the id that was missing. For example, if barrier1 is found but barrier2 is not, the
    // block exits with id equal to R.id.barrier2 and the message names that resource. Only the
    // first missing view in this order is reported.
    int id;
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and not the root itself, so the root is
      // taken by a cast. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.coupon_layout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      // The include's view goes to that binding's bind, which resolves the included layout's own
      // children.
      TchCouponLayoutBinding couponLayoutBinding = TchCouponLayoutBinding.bind(couponLayout);

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sb_ok;
      SquareButton sbOk = ViewBindings.findChildViewById(rootView, id);
      if (sbOk == null) {
        break missingId;
      }

      id = R.id.tv_entry_period_field;
      TextView tvEntryPeriodField = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPeriodField == null) {
        break missingId;
      }

      id = R.id.tv_entry_period_value;
      TextView tvEntryPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_usage_field;
      TextView tvUsageField = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageField == null) {
        break missingId;
      }

      id = R.id.tv_usage_value;
      TextView tvUsageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageValue == null) {
        break missingId;
      }

      id = R.id.tv_win_limit_field;
      TextView tvWinLimitField = ViewBindings.findChildViewById(rootView, id);
      if (tvWinLimitField == null) {
        break missingId;
      }

      id = R.id.tv_win_limit_value;
      TextView tvWinLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWinLimitValue == null) {
        break missingId;
      }

      return new CouponInfoConfirmBottomSheetContentBinding((ConstraintLayout) rootView, barrier1,
          barrier2, content, couponLayoutBinding, divider1, progressbar, sbOk, tvEntryPeriodField,
          tvEntryPeriodValue, tvUsageField, tvUsageValue, tvWinLimitField, tvWinLimitValue);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
