/*
 * Binds one row of a weekly timetable: a constraint layout root holding a day-name text and an
 * operation-time text. bind takes the root as clRoot by a cast and then finds the two texts by id.
 * It returns a binding, or throws naming the first missing id. The chat setting screen's binding
 * calls bind once for each of its seven rows.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatSettingWeekTimetableItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clRoot;

  public final TextView tvOperationTime;

  public final TextView tvWeekOfDayName;

  private ChatSettingWeekTimetableItemBinding(ConstraintLayout rootView, ConstraintLayout clRoot,
      TextView tvOperationTime, TextView tvWeekOfDayName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvOperationTime = tvOperationTime;
    this.tvWeekOfDayName = tvWeekOfDayName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatSettingWeekTimetableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatSettingWeekTimetableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_setting_week_timetable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatSettingWeekTimetableItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // when both texts exist; as the root, clRoot is never reported missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // If both texts are missing, the message names tv_operation_time, which is checked first.
      id = R.id.tv_operation_time;
      TextView tvOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTime == null) {
        break missingId;
      }

      id = R.id.tv_week_of_day_name;
      TextView tvWeekOfDayName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekOfDayName == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, so getRoot() and clRoot return one view.
      return new ChatSettingWeekTimetableItemBinding((ConstraintLayout) rootView, clRoot,
          tvOperationTime, tvWeekOfDayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
