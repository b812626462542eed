/*
 * Binds the coupon add button layout, whose root is a RoundedFrameLayout, to a binding that holds
 * that root twice (as rootView and layoutCoupon) along with the SquareButton child found by ID.
 * inflate builds the tree from post_write_coupon_add_button and calls bind. If sb_add_coupon is
 * missing, bind throws a NullPointerException naming it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.widget.RoundedFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteCouponAddButtonBinding implements ViewBinding {
  private final RoundedFrameLayout rootView;

  public final RoundedFrameLayout layoutCoupon;

  public final SquareButton sbAddCoupon;

  private PostWriteCouponAddButtonBinding(RoundedFrameLayout rootView,
      RoundedFrameLayout layoutCoupon, SquareButton sbAddCoupon) {
    this.rootView = rootView;
    this.layoutCoupon = layoutCoupon;
    this.sbAddCoupon = sbAddCoupon;
  }

  @Override
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  public static PostWriteCouponAddButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteCouponAddButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_write_coupon_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteCouponAddButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is reused as layoutCoupon, so it needs no lookup and cannot be reported missing.
      // A root of another type throws ClassCastException here rather than the missing-view error.
      RoundedFrameLayout layoutCoupon = (RoundedFrameLayout) rootView;

      id = R.id.sb_add_coupon;
      SquareButton sbAddCoupon = ViewBindings.findChildViewById(rootView, id);
      if (sbAddCoupon == null) {
        break missingId;
      }

      return new PostWriteCouponAddButtonBinding((RoundedFrameLayout) rootView, layoutCoupon,
          sbAddCoupon);
    }
    // id can only be R.id.sb_add_coupon here, since that is the one lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
