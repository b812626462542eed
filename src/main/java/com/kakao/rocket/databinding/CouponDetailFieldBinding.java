/*
 * Inflates or wraps the coupon_detail_field layout and holds references to a rounded image, an
 * arrow image, a value container and two text views under its ConstraintLayout root. The root has
 * no public field of its own and is reachable only through getRoot. bind looks up the five
 * children in a fixed order, then either builds the holder or throws with the name of the first
 * one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class CouponDetailFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgWin;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvField;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; bind calls it only once all five lookups have succeeded, so no field is ever null.
   */
  private CouponDetailFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgWin, @NonNull ImageView ivRightArrow,
      @NonNull LinearLayout llValue, @NonNull TextView tvField, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imgWin = imgWin;
    this.ivRightArrow = ivRightArrow;
    this.llValue = llValue;
    this.tvField = tvField;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDetailFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent when attachToParent is true, which
   * needs parent to be non-null.
   */
  @NonNull
  public static CouponDetailFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_detail_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDetailFieldBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup comes back null the break leaves it
    // pointing at that view; for example, a missing ll_value is reported even if tv_field and
    // tv_value are missing too.
    int id;
    // Leaving this block means the view with this id is missing.
    missingId: {
      id = R.id.img_win;
      RoundedImageView imgWin = ViewBindings.findChildViewById(rootView, id);
      if (imgWin == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_field;
      TextView tvField = ViewBindings.findChildViewById(rootView, id);
      if (tvField == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast happens here, after every child was found, so a root of the wrong class
      // shows up only when the layout is otherwise complete.
      return new CouponDetailFieldBinding((ConstraintLayout) rootView, imgWin, ivRightArrow,
          llValue, tvField, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
