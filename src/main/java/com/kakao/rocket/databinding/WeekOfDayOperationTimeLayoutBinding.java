/*
 * Binds a week_of_day_operation_time_layout tree, rooted at a ConstraintLayout, to a design-system
 * CheckBox, a TextView label and a nested binding for the setting_time child. bind looks up the
 * three ids in order and wraps setting_time in its own binding class before moving on. It throws,
 * naming the first id it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeekOfDayOperationTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allDayAvailable;

  /**
   * Exposes the included layout through its own binding object, so its inner views are reached as
   * fields of settingTime rather than through a plain View.
   */
  @NonNull
  public final MystoreOneDepthRangePickerLayoutBinding settingTime;

  @NonNull
  public final TextView tvLabelWeekOfDay;

  private WeekOfDayOperationTimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allDayAvailable, @NonNull MystoreOneDepthRangePickerLayoutBinding settingTime,
      @NonNull TextView tvLabelWeekOfDay) {
    this.rootView = rootView;
    this.allDayAvailable = allDayAvailable;
    this.settingTime = settingTime;
    this.tvLabelWeekOfDay = tvLabelWeekOfDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekOfDayOperationTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekOfDayOperationTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.week_of_day_operation_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekOfDayOperationTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.all_day_available;
      CheckBox allDayAvailable = ViewBindings.findChildViewById(rootView, id);
      if (allDayAvailable == null) {
        break missingId;
      }

      id = R.id.setting_time;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // typed child views come from the nested binding built next.
      View settingTime = ViewBindings.findChildViewById(rootView, id);
      if (settingTime == null) {
        break missingId;
      }
      // Built before tv_label_week_of_day is checked, so this nested bind runs even when that
      // later lookup then fails.
      MystoreOneDepthRangePickerLayoutBinding binding_settingTime = MystoreOneDepthRangePickerLayoutBinding.bind(settingTime);

      id = R.id.tv_label_week_of_day;
      TextView tvLabelWeekOfDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWeekOfDay == null) {
        break missingId;
      }

      return new WeekOfDayOperationTimeLayoutBinding((ConstraintLayout) rootView, allDayAvailable,
          binding_settingTime, tvLabelWeekOfDay);
    }
    // id holds all_day_available, setting_time or tv_label_week_of_day, whichever lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
