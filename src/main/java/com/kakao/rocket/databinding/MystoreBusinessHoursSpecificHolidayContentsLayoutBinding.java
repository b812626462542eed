/*
 * Binds an inflated ConstraintLayout that holds a SquareButton btnSpecificHoliday and a
 * LinearLayout llSpecificHolidays. inflate creates the tree from its layout resource and delegates
 * to bind. bind resolves the two children by id and either builds the binding or throws an
 * exception that names the absent view. Callers reach the children through the public final fields
 * and the root through getRoot.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

public final class MystoreBusinessHoursSpecificHolidayContentsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnSpecificHoliday;

  @NonNull
  public final LinearLayout llSpecificHolidays;

  private MystoreBusinessHoursSpecificHolidayContentsLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull SquareButton btnSpecificHoliday,
      @NonNull LinearLayout llSpecificHolidays) {
    this.rootView = rootView;
    this.btnSpecificHoliday = btnSpecificHoliday;
    this.llSpecificHolidays = llSpecificHolidays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayContentsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root that has no layout parameters from a parent, so the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayContentsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes resolve against
    // that parent without adding it, and the addView below adds it only on request.
    View root = inflater.inflate(R.layout.mystore_business_hours_specific_holiday_contents_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayContentsLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // id is assigned before each search, so after a break it identifies the missing child; if
      // btn_specific_holiday is present but ll_specific_holidays is not, the message names
      // ll_specific_holidays.
      id = R.id.btn_specific_holiday;
      SquareButton btnSpecificHoliday = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecificHoliday == null) {
        break missingId;
      }

      id = R.id.ll_specific_holidays;
      LinearLayout llSpecificHolidays = ViewBindings.findChildViewById(rootView, id);
      if (llSpecificHolidays == null) {
        break missingId;
      }

      // This runs only when both lookups succeed, and a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new MystoreBusinessHoursSpecificHolidayContentsLayoutBinding(
          (ConstraintLayout) rootView, btnSpecificHoliday, llSpecificHolidays);
    }
    // The integer id is mapped to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
