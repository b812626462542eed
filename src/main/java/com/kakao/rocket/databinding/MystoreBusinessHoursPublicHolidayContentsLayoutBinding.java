/*
 * Wraps an inflated layout whose root view is itself a LinearLayout, and exposes that root through
 * getRoot and as the public field llHolidays. Both inflate overloads build the view tree and pass
 * it to bind, which looks up no children and only null-checks and casts the root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class MystoreBusinessHoursPublicHolidayContentsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHolidays;

  private MystoreBusinessHoursPublicHolidayContentsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHolidays) {
    this.rootView = rootView;
    this.llHolidays = llHolidays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursPublicHolidayContentsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout parameters for the root, so the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursPublicHolidayContentsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_business_hours_public_holiday_contents_layout, parent, false);
    if (attachToParent) {
      // The inflater is always told not to attach, so attaching happens only here, and a true
      // attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursPublicHolidayContentsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llHolidays and the root are the same object, and a root that is not a LinearLayout fails
    // this cast with ClassCastException.
    LinearLayout llHolidays = (LinearLayout) rootView;

    return new MystoreBusinessHoursPublicHolidayContentsLayoutBinding((LinearLayout) rootView, llHolidays);
  }
}
