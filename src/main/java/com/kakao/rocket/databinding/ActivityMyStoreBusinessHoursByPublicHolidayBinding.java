/*
 * Binds the views of the public-holiday business-hours layout into public final fields, so callers
 * use them without id searches. The inflate overloads create the tree from the layout resource and
 * pass its root to bind. bind resolves sixteen children in a fixed order, and four included
 * sub-layouts are wrapped in MystoreBusinesshoursBreaktimeLayoutBinding. A missing child makes
 * bind throw a NullPointerException naming that child's id, and the root must be a FrameLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyStoreBusinessHoursByPublicHolidayBinding implements ViewBinding {
  /**
   * The root is typed FrameLayout here, and bind casts the view it receives to FrameLayout.
   * Passing a root of another type throws ClassCastException once all lookups succeed.
   */
  private final FrameLayout rootView;

  public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime1;

  public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime2;

  public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime3;

  public final SquareButton btnAddBreaktime;

  public final CheckBox cbAllDay;

  public final ImageView ivPublicHolidayBusinessHourTitle;

  public final ConstraintLayout layBreaktime;

  public final ConstraintLayout layPublicHolidayBusinessHour;

  /**
   * Uses the same nested binding type as the three breaktime fields, so this include is wrapped by
   * MystoreBusinesshoursBreaktimeLayoutBinding.bind just as they are.
   */
  public final MystoreBusinesshoursBreaktimeLayoutBinding layPublicHolidayPicker;

  public final LinearLayout llBreaktime;

  /**
   * Refers to a child found by R.id.main, not to the root. The root is kept separately in rootView
   * and returned by getRoot.
   */
  public final ConstraintLayout main;

  public final NestedScrollView mystorePublicHolidayScrollView;

  public final TopShadow topShadow;

  public final TextView tvAllDay;

  public final TextView tvBreaktime;

  public final TextView tvPublicHolidayBusinessHourTitle;

  private ActivityMyStoreBusinessHoursByPublicHolidayBinding(FrameLayout rootView,
      MystoreBusinesshoursBreaktimeLayoutBinding breaktime1,
      MystoreBusinesshoursBreaktimeLayoutBinding breaktime2,
      MystoreBusinesshoursBreaktimeLayoutBinding breaktime3,
      SquareButton btnAddBreaktime, CheckBox cbAllDay,
      ImageView ivPublicHolidayBusinessHourTitle, ConstraintLayout layBreaktime,
      ConstraintLayout layPublicHolidayBusinessHour,
      MystoreBusinesshoursBreaktimeLayoutBinding layPublicHolidayPicker,
      LinearLayout llBreaktime, ConstraintLayout main,
      NestedScrollView mystorePublicHolidayScrollView, TopShadow topShadow,
      TextView tvAllDay, TextView tvBreaktime,
      TextView tvPublicHolidayBusinessHourTitle) {
    this.rootView = rootView;
    this.breaktime1 = breaktime1;
    this.breaktime2 = breaktime2;
    this.breaktime3 = breaktime3;
    this.btnAddBreaktime = btnAddBreaktime;
    this.cbAllDay = cbAllDay;
    this.ivPublicHolidayBusinessHourTitle = ivPublicHolidayBusinessHourTitle;
    this.layBreaktime = layBreaktime;
    this.layPublicHolidayBusinessHour = layPublicHolidayBusinessHour;
    this.layPublicHolidayPicker = layPublicHolidayPicker;
    this.llBreaktime = llBreaktime;
    this.main = main;
    this.mystorePublicHolidayScrollView = mystorePublicHolidayScrollView;
    this.topShadow = topShadow;
    this.tvAllDay = tvAllDay;
    this.tvBreaktime = tvBreaktime;
    this.tvPublicHolidayBusinessHourTitle = tvPublicHolidayBusinessHourTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result unattached, so the caller is responsible for
   * placing getRoot into the view hierarchy.
   */
  public static ActivityMyStoreBusinessHoursByPublicHolidayBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyStoreBusinessHoursByPublicHolidayBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the new root. When attachToParent
    // is true, the root is added by hand on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_store_business_hours_by_public_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the lookup in progress. A break leaves the labeled block with that value,
   * which the lines after the block turn into the exception message.
   */
  public static ActivityMyStoreBusinessHoursByPublicHolidayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.breaktime1;
      View breaktime1 = ViewBindings.findChildViewById(rootView, id);
      if (breaktime1 == null) {
        break missingId;
      }
      // Each of the three breaktime includes is found by its own id and bound separately, so all
      // three must exist in the layout even if fewer are shown later.
      MystoreBusinesshoursBreaktimeLayoutBinding binding_breaktime1 = MystoreBusinesshoursBreaktimeLayoutBinding.bind(breaktime1);

      id = R.id.breaktime2;
      View breaktime2 = ViewBindings.findChildViewById(rootView, id);
      if (breaktime2 == null) {
        break missingId;
      }
      MystoreBusinesshoursBreaktimeLayoutBinding binding_breaktime2 = MystoreBusinesshoursBreaktimeLayoutBinding.bind(breaktime2);

      id = R.id.breaktime3;
      View breaktime3 = ViewBindings.findChildViewById(rootView, id);
      if (breaktime3 == null) {
        break missingId;
      }
      MystoreBusinesshoursBreaktimeLayoutBinding binding_breaktime3 = MystoreBusinesshoursBreaktimeLayoutBinding.bind(breaktime3);

      id = R.id.btn_add_breaktime;
      SquareButton btnAddBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBreaktime == null) {
        break missingId;
      }

      id = R.id.cb_all_day;
      CheckBox cbAllDay = ViewBindings.findChildViewById(rootView, id);
      if (cbAllDay == null) {
        break missingId;
      }

      id = R.id.iv_public_holiday_business_hour_title;
      ImageView ivPublicHolidayBusinessHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicHolidayBusinessHourTitle == null) {
        break missingId;
      }

      id = R.id.lay_breaktime;
      ConstraintLayout layBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (layBreaktime == null) {
        break missingId;
      }

      id = R.id.lay_public_holiday_business_hour;
      ConstraintLayout layPublicHolidayBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (layPublicHolidayBusinessHour == null) {
        break missingId;
      }

      id = R.id.lay_public_holiday_picker;
      // The picker include is found as a plain View first, because the nested bind call wraps it.
      View layPublicHolidayPicker = ViewBindings.findChildViewById(rootView, id);
      if (layPublicHolidayPicker == null) {
        break missingId;
      }
      MystoreBusinesshoursBreaktimeLayoutBinding binding_layPublicHolidayPicker = MystoreBusinesshoursBreaktimeLayoutBinding.bind(layPublicHolidayPicker);

      id = R.id.ll_breaktime;
      LinearLayout llBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (llBreaktime == null) {
        break missingId;
      }

      // Found under the root like every other child; it is a ConstraintLayout inside the
      // FrameLayout root, not the root itself.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mystore_public_holiday_scroll_view;
      NestedScrollView mystorePublicHolidayScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mystorePublicHolidayScrollView == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      TextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_breaktime;
      TextView tvBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (tvBreaktime == null) {
        break missingId;
      }

      id = R.id.tv_public_holiday_business_hour_title;
      TextView tvPublicHolidayBusinessHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicHolidayBusinessHourTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The four nested bindings, not the raw
      // include views, go to the constructor.
      return new ActivityMyStoreBusinessHoursByPublicHolidayBinding((FrameLayout) rootView,
          binding_breaktime1, binding_breaktime2, binding_breaktime3, btnAddBreaktime, cbAllDay,
          ivPublicHolidayBusinessHourTitle, layBreaktime, layPublicHolidayBusinessHour,
          binding_layPublicHolidayPicker, llBreaktime, main, mystorePublicHolidayScrollView,
          topShadow, tvAllDay, tvBreaktime, tvPublicHolidayBusinessHourTitle);
    }
    // For example, if cb_all_day is absent, breaktime1 to breaktime3 and btn_add_breaktime have
    // already been found and bound. id then holds R.id.cb_all_day, and its resource name ends in
    // id/cb_all_day.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at the first missing view in lookup order. Later absent views go unreported until this
    // one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
