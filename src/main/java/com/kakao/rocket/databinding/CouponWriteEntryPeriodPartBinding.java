/*
 * Binds the views of the coupon_write_entry_period_part layout to typed fields, so callers reach
 * them without doing their own id lookups. Both inflate overloads build the view tree and pass it
 * to bind, and bind can also be called on a tree inflated elsewhere. bind looks up eight child
 * views by id in a fixed order and constructs the binding only when every lookup succeeds. The
 * first id not found ends the lookups, and its name goes into a NullPointerException. All fields
 * are final, so a binding never changes once built.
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

/**
 * Each public field refers to a view inside the layout tree; none is null, since bind throws
 * instead of building an instance with a view absent.
 */
public final class CouponWriteEntryPeriodPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvEntryPeriodNextMonth;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvEntryPeriodSelect;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvEntryPeriodThisMonth;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvEntryPeriodThisYear;

  @NonNull
  public final CheckedTextViewGroup ctvgEntryPeriod;

  @NonNull
  public final TextView entryPeriodTitle;

  @NonNull
  public final TextView tvEntryPeriod;

  @NonNull
  public final TextView tvUnmodifiable;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private CouponWriteEntryPeriodPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlinedSquareCheckedTextView ctvEntryPeriodNextMonth,
      @NonNull OutlinedSquareCheckedTextView ctvEntryPeriodSelect,
      @NonNull OutlinedSquareCheckedTextView ctvEntryPeriodThisMonth,
      @NonNull OutlinedSquareCheckedTextView ctvEntryPeriodThisYear,
      @NonNull CheckedTextViewGroup ctvgEntryPeriod, @NonNull TextView entryPeriodTitle,
      @NonNull TextView tvEntryPeriod, @NonNull TextView tvUnmodifiable) {
    this.rootView = rootView;
    this.ctvEntryPeriodNextMonth = ctvEntryPeriodNextMonth;
    this.ctvEntryPeriodSelect = ctvEntryPeriodSelect;
    this.ctvEntryPeriodThisMonth = ctvEntryPeriodThisMonth;
    this.ctvEntryPeriodThisYear = ctvEntryPeriodThisYear;
    this.ctvgEntryPeriod = ctvgEntryPeriod;
    this.entryPeriodTitle = entryPeriodTitle;
    this.tvEntryPeriod = tvEntryPeriod;
    this.tvUnmodifiable = tvUnmodifiable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponWriteEntryPeriodPartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponWriteEntryPeriodPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is done by the addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_write_entry_period_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponWriteEntryPeriodPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only tv_entry_period is absent, six lookups succeed, id is left as
    // R.id.tv_entry_period, and the break skips the constructor call.
    missingId: {
      id = R.id.ctv_entry_period_next_month;
      // findChildViewById searches the views below rootView, not rootView itself.
      OutlinedSquareCheckedTextView ctvEntryPeriodNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ctvEntryPeriodNextMonth == null) {
        break missingId;
      }

      id = R.id.ctv_entry_period_select;
      OutlinedSquareCheckedTextView ctvEntryPeriodSelect = ViewBindings.findChildViewById(rootView, id);
      if (ctvEntryPeriodSelect == null) {
        break missingId;
      }

      id = R.id.ctv_entry_period_this_month;
      OutlinedSquareCheckedTextView ctvEntryPeriodThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (ctvEntryPeriodThisMonth == null) {
        break missingId;
      }

      id = R.id.ctv_entry_period_this_year;
      OutlinedSquareCheckedTextView ctvEntryPeriodThisYear = ViewBindings.findChildViewById(rootView, id);
      if (ctvEntryPeriodThisYear == null) {
        break missingId;
      }

      id = R.id.ctvg_entry_period;
      CheckedTextViewGroup ctvgEntryPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ctvgEntryPeriod == null) {
        break missingId;
      }

      id = R.id.entry_period_title;
      TextView entryPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_entry_period;
      TextView tvEntryPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPeriod == null) {
        break missingId;
      }

      id = R.id.tv_unmodifiable;
      TextView tvUnmodifiable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmodifiable == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here, after
      // every id was found.
      return new CouponWriteEntryPeriodPartBinding((ConstraintLayout) rootView,
          ctvEntryPeriodNextMonth, ctvEntryPeriodSelect, ctvEntryPeriodThisMonth,
          ctvEntryPeriodThisYear, ctvgEntryPeriod, entryPeriodTitle, tvEntryPeriod, tvUnmodifiable);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
