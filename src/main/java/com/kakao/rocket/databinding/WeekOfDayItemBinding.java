/*
 * Binds week_of_day_item, a FrameLayout root with one CheckBox found by the id tv_week_of_day.
 * bind has a single lookup. If that lookup fails, a NullPointerException names tv_week_of_day; if
 * the root is not a FrameLayout, the cast throws ClassCastException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeekOfDayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CheckBox, so bind throws ClassCastException if tv_week_of_day belongs to a view of
   * another class.
   */
  @NonNull
  public final CheckBox tvWeekOfDay;

  private WeekOfDayItemBinding(@NonNull FrameLayout rootView, @NonNull CheckBox tvWeekOfDay) {
    this.rootView = rootView;
    this.tvWeekOfDay = tvWeekOfDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekOfDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekOfDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached here; attaching follows only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.week_of_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekOfDayItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tv_week_of_day;
      // findChildViewById returns null when no view beneath the root carries this id, which sends
      // control to the exception below.
      CheckBox tvWeekOfDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekOfDay == null) {
        break missingId;
      }

      // Reached only when the CheckBox was found; the root passed to bind must be a FrameLayout.
      return new WeekOfDayItemBinding((FrameLayout) rootView, tvWeekOfDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
