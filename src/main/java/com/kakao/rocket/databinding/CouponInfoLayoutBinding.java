/*
 * Binds the coupon_info_layout tree to typed fields. The inflate overloads build the tree and pass
 * its root to bind, which checks that the three text views exist before constructing the binding.
 * The root is reachable as both getRoot and couponInfoLayoutRoot.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponInfoLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout couponInfoLayoutRoot;

  public final TextView txtCouponBenefit;

  public final TextView txtPeriod;

  public final TextView txtTitle;

  private CouponInfoLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout couponInfoLayoutRoot, TextView txtCouponBenefit,
      TextView txtPeriod, TextView txtTitle) {
    this.rootView = rootView;
    this.couponInfoLayoutRoot = couponInfoLayoutRoot;
    this.txtCouponBenefit = txtCouponBenefit;
    this.txtPeriod = txtPeriod;
    this.txtTitle = txtTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CouponInfoLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponInfoLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponInfoLayoutBinding bind(View rootView) {
    // On a missing child, id still holds the last value assigned. For example, if
    // txt_coupon_benefit was found but txt_period was not, id is R.id.txt_period, and that
    // resource name goes into the exception.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the child lookups never match the root.
      // A root that is not a ConstraintLayout throws ClassCastException before any child is
      // checked.
      ConstraintLayout couponInfoLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.txt_coupon_benefit;
      TextView txtCouponBenefit = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponBenefit == null) {
        break missingId;
      }

      id = R.id.txt_period;
      TextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CouponInfoLayoutBinding((ConstraintLayout) rootView, couponInfoLayoutRoot,
          txtCouponBenefit, txtPeriod, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
