/*
 * Binds the coupon benefit bottom-sheet content: a ConstraintLayout root holding a RecyclerView
 * list and a complete TextView. inflate creates the layout and passes its root to bind, which can
 * also be given an existing root. bind looks up rv_list and then tv_complete by id and throws on
 * the first one absent. content is the root itself, not a looked-up child.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponBenefitBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvComplete;

  private CouponBenefitBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RecyclerView rvList,
      @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.content = content;
    this.rvList = rvList;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBenefitBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBenefitBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; if attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.coupon_benefit_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBenefitBottomSheetContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, so it has no missing-id check; a root that is not a ConstraintLayout
      // throws ClassCastException before either lookup runs.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // Reached only when both the list and the complete text were found.
      return new CouponBenefitBottomSheetContentBinding((ConstraintLayout) rootView, content,
          rvList, tvComplete);
    }
    // If rv_list is absent, tv_complete is never looked up and the message names rv_list by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
