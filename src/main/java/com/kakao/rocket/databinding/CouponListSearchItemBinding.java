/*
 * Binds the coupon_list_search_item tree: a LinearLayout root with a check box and an included
 * coupon row. The row is wrapped in a DashboardCouponListItemBinding, so its children are reached
 * as nested fields. bind checks the check box first and then the include.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponListSearchItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final DashboardCouponListItemBinding includeCoupon;

  private CouponListSearchItemBinding(LinearLayout rootView, CheckBox checkBox,
      DashboardCouponListItemBinding includeCoupon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.includeCoupon = includeCoupon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponListSearchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponListSearchItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_list_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. Only the cast in the constructor call checks this, and that
   * runs after both lookups have succeeded.
   */
  public static CouponListSearchItemBinding bind(android.view.View view) {
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(view, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.include_coupon;
      View includeCoupon = ViewBindings.findChildViewById(view, id);
      if (includeCoupon == null) {
        break missingId;
      }
      // The included view goes to the nested binding's bind, which resolves that layout's own
      // children before this binding is built.
      DashboardCouponListItemBinding includeCouponBinding = DashboardCouponListItemBinding.bind(includeCoupon);

      return new CouponListSearchItemBinding((LinearLayout) view, checkBox, includeCouponBinding);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
