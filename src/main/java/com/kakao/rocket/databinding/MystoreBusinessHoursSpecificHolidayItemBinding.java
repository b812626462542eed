/*
 * Binds an inflated ConstraintLayout that holds a FrameLayout flContents, an ImageView
 * ivSpecificHoliday and a TextView tvSpecificHoliday. Each inflate overload builds the tree and
 * then delegates to bind. bind resolves the three children in order and stops at the first absent
 * one, so a binding is only ever built with all three views present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MystoreBusinessHoursSpecificHolidayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContents;

  @NonNull
  public final ImageView ivSpecificHoliday;

  @NonNull
  public final TextView tvSpecificHoliday;

  private MystoreBusinessHoursSpecificHolidayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContents, @NonNull ImageView ivSpecificHoliday,
      @NonNull TextView tvSpecificHoliday) {
    this.rootView = rootView;
    this.flContents = flContents;
    this.ivSpecificHoliday = ivSpecificHoliday;
    this.tvSpecificHoliday = tvSpecificHoliday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root comes back detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false, so only the explicit addView below attaches the root,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.mystore_business_hours_specific_holiday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Lookups run in the order flContents, then ivSpecificHoliday, then tvSpecificHoliday; if
      // the last two are both missing, the error names only iv_specific_holiday.
      id = R.id.fl_contents;
      FrameLayout flContents = ViewBindings.findChildViewById(rootView, id);
      if (flContents == null) {
        break missingId;
      }

      id = R.id.iv_specific_holiday;
      // A view with this id that is not an ImageView fails with ClassCastException on assignment
      // and skips the missing-view message.
      ImageView ivSpecificHoliday = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecificHoliday == null) {
        break missingId;
      }

      id = R.id.tv_specific_holiday;
      TextView tvSpecificHoliday = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificHoliday == null) {
        break missingId;
      }

      // The cast of the root comes only after all children are found, and a non-ConstraintLayout
      // root throws ClassCastException.
      return new MystoreBusinessHoursSpecificHolidayItemBinding((ConstraintLayout) rootView,
          flContents, ivSpecificHoliday, tvSpecificHoliday);
    }
    // getResourceName turns the id left by the failed step into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
