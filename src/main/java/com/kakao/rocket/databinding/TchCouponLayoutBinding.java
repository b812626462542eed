/*
 * Holds typed references to the twelve children of the tch_coupon_layout layout. These include a
 * ConstraintLayout Guideline, a RoundedImageView, a CouponTypeALayout and three plain View fields.
 * Both inflate overloads end in bind, which resolves every child in a fixed order and throws at
 * the first one that is absent. When it succeeds, all twelve public fields are final and non-null.
 * The root must be a FrameLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.rocket.R;
import com.kakao.rocket.coupon.presentation.ui.view.CouponTypeALayout;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TchCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  /**
   * A Guideline is a child view of the tree like any other, so it is required and bound the same
   * way as the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final CouponTypeALayout layoutCoupon;

  /**
   * leftBg, rightBg and whiteCover are declared as View, so whatever view type the layout uses for
   * those ids is accepted without a cast failure.
   */
  @NonNull
  public final View leftBg;

  @NonNull
  public final FrameLayout removeLayout;

  @NonNull
  public final View rightBg;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View whiteCover;

  /**
   * Private, so instances come only from bind, which checks each of the twelve children before
   * calling this.
   */
  private TchCouponLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnRemove,
      @NonNull Guideline guideline, @NonNull RoundedImageView image, @NonNull ImageView ivAction,
      @NonNull CouponTypeALayout layoutCoupon, @NonNull View leftBg,
      @NonNull FrameLayout removeLayout, @NonNull View rightBg, @NonNull TextView tvAction,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View whiteCover) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.guideline = guideline;
    this.image = image;
    this.ivAction = ivAction;
    this.layoutCoupon = layoutCoupon;
    this.leftBg = leftBg;
    this.removeLayout = removeLayout;
    this.rightBg = rightBg;
    this.tvAction = tvAction;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.whiteCover = whiteCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TchCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with no parent, so nothing is attached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TchCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the coupon root, which bind needs; attaching
    // happens on its own below.
    View root = inflater.inflate(R.layout.tch_coupon_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TchCouponLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The twelve ids are tried in the order btn_remove through white_cover. For example, if every
    // child exists except tv_subtitle, ten lookups succeed, tv_subtitle fails, and tv_title and
    // white_cover are never searched.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A view found under this id that is not a Guideline throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      CouponTypeALayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.left_bg;
      View leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.remove_layout;
      FrameLayout removeLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeLayout == null) {
        break missingId;
      }

      id = R.id.right_bg;
      View rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.white_cover;
      View whiteCover = ViewBindings.findChildViewById(rootView, id);
      if (whiteCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even after all twelve children
      // are found.
      return new TchCouponLayoutBinding((FrameLayout) rootView, btnRemove, guideline, image, ivAction,
          layoutCoupon, leftBg, removeLayout, rightBg, tvAction, tvSubtitle, tvTitle, whiteCover);
    }
    // Converts the failing numeric id to its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
