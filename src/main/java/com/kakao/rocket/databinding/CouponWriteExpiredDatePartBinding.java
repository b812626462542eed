/*
 * Gives typed access to the six id-bearing views of the coupon_write_expired_date_part layout.
 * Either inflate overload ends in bind, the single place where views are looked up and an instance
 * is created. bind fetches each view by id in turn and stops at the first one that is absent,
 * reporting its resource name in a NullPointerException. When all are present, it wraps them with
 * the root in a new binding whose fields are final.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckedTextViewGroup;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;

public final class CouponWriteExpiredDatePartBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvEndDateSameEntry;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvEndDateSelect;

  @NonNull
  public final CheckedTextViewGroup ctvgEndDate;

  @NonNull
  public final TextView expiredDateTitle;

  @NonNull
  public final TextView tvExpiredDateDesc;

  @NonNull
  public final TextView tvUnmodifiable;

  /**
   * Reachable only from bind, which has null-checked every view argument.
   */
  private CouponWriteExpiredDatePartBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlinedSquareCheckedTextView ctvEndDateSameEntry,
      @NonNull OutlinedSquareCheckedTextView ctvEndDateSelect,
      @NonNull CheckedTextViewGroup ctvgEndDate, @NonNull TextView expiredDateTitle,
      @NonNull TextView tvExpiredDateDesc, @NonNull TextView tvUnmodifiable) {
    this.rootView = rootView;
    this.ctvEndDateSameEntry = ctvEndDateSameEntry;
    this.ctvEndDateSelect = ctvEndDateSelect;
    this.ctvgEndDate = ctvgEndDate;
    this.expiredDateTitle = expiredDateTitle;
    this.tvExpiredDateDesc = tvExpiredDateDesc;
    this.tvUnmodifiable = tvUnmodifiable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponWriteExpiredDatePartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponWriteExpiredDatePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only uses parent for layout params; attaching is
    // left to the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.coupon_write_expired_date_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponWriteExpiredDatePartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order, so with two views absent only the earlier one is reported,
    // such as ctv_end_date_select before tv_unmodifiable.
    missingId: {
      id = R.id.ctv_end_date_same_entry;
      OutlinedSquareCheckedTextView ctvEndDateSameEntry = ViewBindings.findChildViewById(rootView, id);
      if (ctvEndDateSameEntry == null) {
        break missingId;
      }

      id = R.id.ctv_end_date_select;
      OutlinedSquareCheckedTextView ctvEndDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (ctvEndDateSelect == null) {
        break missingId;
      }

      id = R.id.ctvg_end_date;
      CheckedTextViewGroup ctvgEndDate = ViewBindings.findChildViewById(rootView, id);
      if (ctvgEndDate == null) {
        break missingId;
      }

      id = R.id.expired_date_title;
      TextView expiredDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_expired_date_desc;
      TextView tvExpiredDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDateDesc == null) {
        break missingId;
      }

      id = R.id.tv_unmodifiable;
      TextView tvUnmodifiable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmodifiable == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast rather than at a lookup.
      return new CouponWriteExpiredDatePartBinding((ConstraintLayout) rootView, ctvEndDateSameEntry,
          ctvEndDateSelect, ctvgEndDate, expiredDateTitle, tvExpiredDateDesc, tvUnmodifiable);
    }
    // Reached only via break, with id holding the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
