/*
 * Inflates or wraps coupon_immediate_end_bottom_sheet_content and holds its ConstraintLayout root
 * with a nested scroll view and three text views, two of them named as cancel and ok buttons. bind
 * casts the root, finds the four children in order and throws with the resource name of the first
 * one missing. Lookups run under this root, so a tv_text elsewhere in the app's views is never
 * picked up here.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class CouponImmediateEndBottomSheetContentBinding implements ViewBinding {
  /**
   * Same object as content, since bind passes the cast root into both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final NestedScrollView couponImmediateEndScrollView;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvOkBtn;

  @NonNull
  public final TextView tvText;

  /**
   * Private; bind calls it only after all four child lookups succeeded.
   */
  private CouponImmediateEndBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull NestedScrollView couponImmediateEndScrollView,
      @NonNull TextView tvCancelBtn, @NonNull TextView tvOkBtn, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.content = content;
    this.couponImmediateEndScrollView = couponImmediateEndScrollView;
    this.tvCancelBtn = tvCancelBtn;
    this.tvOkBtn = tvOkBtn;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponImmediateEndBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, then attaches by hand when attachToParent is true; parent must
   * be non-null in that case.
   */
  @NonNull
  public static CouponImmediateEndBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_immediate_end_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponImmediateEndBottomSheetContentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with this id is missing.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.coupon_immediate_end_scroll_view;
      NestedScrollView couponImmediateEndScrollView = ViewBindings.findChildViewById(rootView, id);
      if (couponImmediateEndScrollView == null) {
        break missingId;
      }

      // Both button ids are bound as TextView, so a Button placed under these ids also passes,
      // because Button extends TextView.
      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_ok_btn;
      TextView tvOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOkBtn == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new CouponImmediateEndBottomSheetContentBinding((ConstraintLayout) rootView, content,
          couponImmediateEndScrollView, tvCancelBtn, tvOkBtn, tvText);
    }
    // Reached only through a break, with id naming the first of the four lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
