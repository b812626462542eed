/*
 * Gives typed access to the views of the activity_chat_operation_time_setting layout: a ScrollView
 * root, two OutlinedSquareCheckedTextView options, seven day Chips, two BulletTextViews, two
 * LinearLayouts and a WeekOfDayOperationTimeLayout. inflate builds the view tree from the layout
 * resource and hands it to bind. bind finds all fourteen children by id and only then calls the
 * private constructor, so every public field is non-null once an instance exists. The class keeps
 * no state besides these fixed references, and it has no behaviour of its own beyond lookup.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Chip;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.widget.BulletTextView;
import com.kakao.rocket.widget.WeekOfDayOperationTimeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatOperationTimeSettingBinding implements ViewBinding {
  /**
   * The ScrollView that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OutlinedSquareCheckedTextView eachDayOfWeek;

  @NonNull
  public final OutlinedSquareCheckedTextView equalTimeAllDayOfWeek;

  /**
   * The seven day chips are separate fields in no weekday order. Their order here, in the
   * constructor and in bind follows the field names alphabetically, so friday comes first and
   * wednesday last.
   */
  @NonNull
  public final Chip friday;

  @NonNull
  public final LinearLayout llEachDayOfWeek;

  /**
   * llRoot is a LinearLayout found below the ScrollView. Because lookups search only beneath the
   * root, it is never the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final Chip monday;

  @NonNull
  public final Chip saturday;

  @NonNull
  public final Chip sunday;

  @NonNull
  public final Chip thursday;

  @NonNull
  public final Chip tuesday;

  @NonNull
  public final BulletTextView tvDescForOperationTimeSetting1;

  @NonNull
  public final BulletTextView tvDescForOperationTimeSetting2;

  @NonNull
  public final Chip wednesday;

  @NonNull
  public final WeekOfDayOperationTimeLayout weekOfDayEqualTimeAllDays;

  private ActivityChatOperationTimeSettingBinding(@NonNull ScrollView rootView,
      @NonNull OutlinedSquareCheckedTextView eachDayOfWeek,
      @NonNull OutlinedSquareCheckedTextView equalTimeAllDayOfWeek, @NonNull Chip friday,
      @NonNull LinearLayout llEachDayOfWeek, @NonNull LinearLayout llRoot, @NonNull Chip monday,
      @NonNull Chip saturday, @NonNull Chip sunday, @NonNull Chip thursday, @NonNull Chip tuesday,
      @NonNull BulletTextView tvDescForOperationTimeSetting1,
      @NonNull BulletTextView tvDescForOperationTimeSetting2, @NonNull Chip wednesday,
      @NonNull WeekOfDayOperationTimeLayout weekOfDayEqualTimeAllDays) {
    this.rootView = rootView;
    this.eachDayOfWeek = eachDayOfWeek;
    this.equalTimeAllDayOfWeek = equalTimeAllDayOfWeek;
    this.friday = friday;
    this.llEachDayOfWeek = llEachDayOfWeek;
    this.llRoot = llRoot;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.tvDescForOperationTimeSetting1 = tvDescForOperationTimeSetting1;
    this.tvDescForOperationTimeSetting2 = tvDescForOperationTimeSetting2;
    this.wednesday = wednesday;
    this.weekOfDayEqualTimeAllDays = weekOfDayEqualTimeAllDays;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatOperationTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatOperationTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the parent only provides layout params. When
    // attachToParent is true the view is added by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat_operation_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatOperationTimeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field-name order and stop at the first null, so only one missing view is ever
    // reported. If both monday and friday were absent, the error would name friday, since it is
    // checked first.
    missingId: {
      id = R.id.each_day_of_week;
      OutlinedSquareCheckedTextView eachDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (eachDayOfWeek == null) {
        break missingId;
      }

      id = R.id.equal_time_all_day_of_week;
      OutlinedSquareCheckedTextView equalTimeAllDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (equalTimeAllDayOfWeek == null) {
        break missingId;
      }

      id = R.id.friday;
      Chip friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.ll_each_day_of_week;
      LinearLayout llEachDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (llEachDayOfWeek == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.monday;
      Chip monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      Chip saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      Chip sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      Chip thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      Chip tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.tv_desc_for_operation_time_setting_1;
      BulletTextView tvDescForOperationTimeSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescForOperationTimeSetting1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_for_operation_time_setting_2;
      BulletTextView tvDescForOperationTimeSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescForOperationTimeSetting2 == null) {
        break missingId;
      }

      id = R.id.wednesday;
      Chip wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      id = R.id.week_of_day_equal_time_all_days;
      WeekOfDayOperationTimeLayout weekOfDayEqualTimeAllDays = ViewBindings.findChildViewById(rootView, id);
      if (weekOfDayEqualTimeAllDays == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivityChatOperationTimeSettingBinding((ScrollView) rootView, eachDayOfWeek,
          equalTimeAllDayOfWeek, friday, llEachDayOfWeek, llRoot, monday, saturday, sunday,
          thursday, tuesday, tvDescForOperationTimeSetting1, tvDescForOperationTimeSetting2,
          wednesday, weekOfDayEqualTimeAllDays);
    }
    // id still holds the failed lookup, so its resource name identifies exactly which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
