/*
 * Binds an inflated ConstraintLayout whose only required child is the SquareButton
 * btnSpecificHoliday. The inflate overloads create the tree and pass it to bind. bind locates the
 * button by id, then returns a binding that holds the root and the button, or throws an exception
 * that names the missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

public final class MystoreBusinessHoursSpecificHolidayInitialLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnSpecificHoliday;

  private MystoreBusinessHoursSpecificHolidayInitialLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull SquareButton btnSpecificHoliday) {
    this.rootView = rootView;
    this.btnSpecificHoliday = btnSpecificHoliday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayInitialLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters, so the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayInitialLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so a true attachToParent depends on the addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.mystore_business_hours_specific_holiday_initial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursSpecificHolidayInitialLayoutBinding bind(
      @NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The labeled block has one exit for the single lookup, and a missing button breaks out with
      // id still set to its id.
      id = R.id.btn_specific_holiday;
      SquareButton btnSpecificHoliday = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecificHoliday == null) {
        break missingId;
      }

      // The root is cast after the button is found, and a root of any other type throws
      // ClassCastException.
      return new MystoreBusinessHoursSpecificHolidayInitialLayoutBinding(
          (ConstraintLayout) rootView, btnSpecificHoliday);
    }
    // The resource name, and not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
