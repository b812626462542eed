/*
 * Holds typed references to an inflated layout whose root is a ConstraintLayout, with a
 * FrameLayout flContents and a TextView tvPublicHoliday below it. The inflate overloads build the
 * view tree and hand it to bind. bind finds each required child by id, then either returns a
 * binding or throws an exception that names the first missing view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MystoreBusinessHoursPublicHolidayOffdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContents;

  @NonNull
  public final TextView tvPublicHoliday;

  private MystoreBusinessHoursPublicHolidayOffdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContents, @NonNull TextView tvPublicHoliday) {
    this.rootView = rootView;
    this.flContents = flContents;
    this.tvPublicHoliday = tvPublicHoliday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursPublicHolidayOffdayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout parameters until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursPublicHolidayOffdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters for the root suit it, and attachToRoot
    // is false, so any attaching is left to the addView below.
    View root = inflater.inflate(R.layout.mystore_business_hours_public_holiday_offday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursPublicHolidayOffdayBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break leaves id on the absent view; a
      // missing tv_public_holiday, for example, exits with id set to that id.
      id = R.id.fl_contents;
      FrameLayout flContents = ViewBindings.findChildViewById(rootView, id);
      if (flContents == null) {
        break missingId;
      }

      id = R.id.tv_public_holiday;
      TextView tvPublicHoliday = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicHoliday == null) {
        break missingId;
      }

      // The cast of the root runs only after both children are found, and a root of another type
      // throws ClassCastException here.
      return new MystoreBusinessHoursPublicHolidayOffdayBinding((ConstraintLayout) rootView, flContents,
          tvPublicHoliday);
    }
    // getResourceName gives the package:type/entry form for the message, which is easier to read
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
