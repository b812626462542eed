/*
 * Inflates or wraps the coupon_guide_bottom_sheet_content layout and holds its ConstraintLayout
 * root together with a nested scroll view and a text view found inside it. bind is the only place
 * instances are made. It casts the root, finds both children by id and throws with the resource
 * name of whichever lookup failed first.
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

public final class CouponGuideBottomSheetContentBinding implements ViewBinding {
  /**
   * Same object as content; kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final NestedScrollView couponGuideScrollView;

  @NonNull
  public final TextView tvText;

  private CouponGuideBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull NestedScrollView couponGuideScrollView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.content = content;
    this.couponGuideScrollView = couponGuideScrollView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponGuideBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then calls addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static CouponGuideBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_guide_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponGuideBottomSheetContentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with this id is missing.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the missing-view check can run.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.coupon_guide_scroll_view;
      NestedScrollView couponGuideScrollView = ViewBindings.findChildViewById(rootView, id);
      if (couponGuideScrollView == null) {
        break missingId;
      }

      // tv_text is searched from rootView, not from the scroll view, so it is found wherever it
      // sits under the root.
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new CouponGuideBottomSheetContentBinding((ConstraintLayout) rootView, content,
          couponGuideScrollView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
