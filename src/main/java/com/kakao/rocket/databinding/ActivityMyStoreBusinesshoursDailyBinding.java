/*
 * Binds a screen layout rooted in a FrameLayout and exposes its weekday chips, the all-day check
 * box, check-text options, image and text labels, containers, a scroll view, a TopShadow and four
 * included sub-layouts as typed fields. Both inflate overloads end in bind, which looks up every
 * child by id in a fixed order; the three break-time includes and the hours picker are wrapped
 * through their own binding classes' bind methods. The first child not found ends the search with
 * a NullPointerException naming its resource; once every lookup succeeds, the root is cast to
 * FrameLayout and all references go into one final holder.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.Chip;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

/**
 * Holds references only: it keeps no state beyond the views found at bind time, and every field is
 * final, so a new layout needs a new instance from inflate or bind.
 */
public final class ActivityMyStoreBusinesshoursDailyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of three break-time rows; each is a nested binding of the same sub-layout type built
   * from the view with its own id, so all three expose the same field names and differ only in
   * which included view they wrap.
   */
  @NonNull
  public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime1;

  @NonNull
  public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime2;

  @NonNull
  public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime3;

  @NonNull
  public final SquareButton btnAddBreaktime;

  @NonNull
  public final CheckBox cbAllDay;

  /**
   * The seven weekday chips are separate fields rather than a collection; code that treats the
   * week as a set has to gather them itself.
   */
  @NonNull
  public final Chip chipFriday;

  @NonNull
  public final Chip chipMonday;

  @NonNull
  public final Chip chipSaturday;

  @NonNull
  public final Chip chipSunday;

  @NonNull
  public final Chip chipThursday;

  @NonNull
  public final Chip chipTuesday;

  @NonNull
  public final Chip chipWednesday;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final OutlinedSquareCheckedTextView ctBusinessDay;

  @NonNull
  public final ConstraintLayout ctClosedCycleContainer;

  @NonNull
  public final OutlinedSquareCheckedTextView ctEveryMonth;

  @NonNull
  public final OutlinedSquareCheckedTextView ctEveryWeek;

  @NonNull
  public final OutlinedSquareCheckedTextView ctHoliday;

  @NonNull
  public final FlexboxLayout flDays;

  @NonNull
  public final FlexboxLayout flHolidayCycleChips;

  @NonNull
  public final ImageView ivBusinessDayTitle;

  @NonNull
  public final ImageView ivBusinessHour;

  @NonNull
  public final ImageView ivClosedCycle;

  @NonNull
  public final ImageView ivSelectDays;

  @NonNull
  public final ConstraintLayout layBreaktime;

  @NonNull
  public final ConstraintLayout layBusinessDayAndHoliday;

  @NonNull
  public final ConstraintLayout layBusinessHour;

  /**
   * Wraps the included hours picker in its own binding type, so the views inside it are reached
   * through this object rather than directly from this class.
   */
  @NonNull
  public final MystoreOneDepthRangePickerLayoutBinding layBusinessHoursPicker;

  @NonNull
  public final ConstraintLayout layClosedCycle;

  @NonNull
  public final ConstraintLayout layDayOfWeeks;

  @NonNull
  public final LinearLayout llBreaktime;

  /**
   * Unlike the other binding's main, which is its root, this NestedScrollView is looked up by id
   * under the root, so getRoot and main come from separate lookups.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final TopShadow topShadow;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvBreaktime;

  @NonNull
  public final TextView tvBusinessDayTitle;

  @NonNull
  public final TextView tvBusinessHour;

  @NonNull
  public final TextView tvBusinessHourNotice;

  @NonNull
  public final TextView tvClosedCycle;

  @NonNull
  public final TextView tvSelectDays;

  private ActivityMyStoreBusinesshoursDailyBinding(@NonNull FrameLayout rootView,
      @NonNull MystoreBusinesshoursBreaktimeLayoutBinding breaktime1,
      @NonNull MystoreBusinesshoursBreaktimeLayoutBinding breaktime2,
      @NonNull MystoreBusinesshoursBreaktimeLayoutBinding breaktime3,
      @NonNull SquareButton btnAddBreaktime, @NonNull CheckBox cbAllDay, @NonNull Chip chipFriday,
      @NonNull Chip chipMonday, @NonNull Chip chipSaturday, @NonNull Chip chipSunday,
      @NonNull Chip chipThursday, @NonNull Chip chipTuesday, @NonNull Chip chipWednesday,
      @NonNull ConstraintLayout container, @NonNull OutlinedSquareCheckedTextView ctBusinessDay,
      @NonNull ConstraintLayout ctClosedCycleContainer,
      @NonNull OutlinedSquareCheckedTextView ctEveryMonth,
      @NonNull OutlinedSquareCheckedTextView ctEveryWeek,
      @NonNull OutlinedSquareCheckedTextView ctHoliday, @NonNull FlexboxLayout flDays,
      @NonNull FlexboxLayout flHolidayCycleChips, @NonNull ImageView ivBusinessDayTitle,
      @NonNull ImageView ivBusinessHour, @NonNull ImageView ivClosedCycle,
      @NonNull ImageView ivSelectDays, @NonNull ConstraintLayout layBreaktime,
      @NonNull ConstraintLayout layBusinessDayAndHoliday,
      @NonNull ConstraintLayout layBusinessHour,
      @NonNull MystoreOneDepthRangePickerLayoutBinding layBusinessHoursPicker,
      @NonNull ConstraintLayout layClosedCycle, @NonNull ConstraintLayout layDayOfWeeks,
      @NonNull LinearLayout llBreaktime, @NonNull NestedScrollView main,
      @NonNull TopShadow topShadow, @NonNull TextView tvAllDay, @NonNull TextView tvBreaktime,
      @NonNull TextView tvBusinessDayTitle, @NonNull TextView tvBusinessHour,
      @NonNull TextView tvBusinessHourNotice, @NonNull TextView tvClosedCycle,
      @NonNull TextView tvSelectDays) {
    // Plain field stores in parameter order; no view is touched or configured here.
    this.rootView = rootView;
    this.breaktime1 = breaktime1;
    this.breaktime2 = breaktime2;
    this.breaktime3 = breaktime3;
    this.btnAddBreaktime = btnAddBreaktime;
    this.cbAllDay = cbAllDay;
    this.chipFriday = chipFriday;
    this.chipMonday = chipMonday;
    this.chipSaturday = chipSaturday;
    this.chipSunday = chipSunday;
    this.chipThursday = chipThursday;
    this.chipTuesday = chipTuesday;
    this.chipWednesday = chipWednesday;
    this.container = container;
    this.ctBusinessDay = ctBusinessDay;
    this.ctClosedCycleContainer = ctClosedCycleContainer;
    this.ctEveryMonth = ctEveryMonth;
    this.ctEveryWeek = ctEveryWeek;
    this.ctHoliday = ctHoliday;
    this.flDays = flDays;
    this.flHolidayCycleChips = flHolidayCycleChips;
    this.ivBusinessDayTitle = ivBusinessDayTitle;
    this.ivBusinessHour = ivBusinessHour;
    this.ivClosedCycle = ivClosedCycle;
    this.ivSelectDays = ivSelectDays;
    this.layBreaktime = layBreaktime;
    this.layBusinessDayAndHoliday = layBusinessDayAndHoliday;
    this.layBusinessHour = layBusinessHour;
    this.layBusinessHoursPicker = layBusinessHoursPicker;
    this.layClosedCycle = layClosedCycle;
    this.layDayOfWeeks = layDayOfWeeks;
    this.llBreaktime = llBreaktime;
    this.main = main;
    this.topShadow = topShadow;
    this.tvAllDay = tvAllDay;
    this.tvBreaktime = tvBreaktime;
    this.tvBusinessDayTitle = tvBusinessDayTitle;
    this.tvBusinessHour = tvBusinessHour;
    this.tvBusinessHourNotice = tvBusinessHourNotice;
    this.tvClosedCycle = tvClosedCycle;
    this.tvSelectDays = tvSelectDays;
  }

  /**
   * Returns the same object bind received and cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityMyStoreBusinesshoursDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreBusinesshoursDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated root, not the parent, is returned and can
    // be handed to bind; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_my_store_businesshours_daily, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null, since the
      // nullable parent is not checked.
      parent.addView(root);
    }
    // Binding after attaching means a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, whether inflated here or obtained elsewhere; children are searched under
   * rootView, and the root is cast to FrameLayout only after every lookup succeeds, so a root of
   * another type fails with ClassCastException only once all ids are found.
   */
  @NonNull
  public static ActivityMyStoreBusinesshoursDailyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks to the code after the block,
    // skipping the constructor, while success returns from inside it.
    missingId: {
      // Order matters for error reporting: if several ids are absent, only the first in this
      // sequence is named, e.g. with breaktime2 and tv_all_day both missing, the message names
      // breaktime2.
      id = R.id.breaktime1;
      View breaktime1 = ViewBindings.findChildViewById(rootView, id);
      if (breaktime1 == null) {
        break missingId;
      }
      // The included row is wrapped at once by its own bind method; any exception from that call
      // escapes here, before the remaining ids are looked up.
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

      // From here on, plain views are only found and null-checked; none are configured, so any
      // setup of text, listeners or state belongs to the caller.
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

      // Weekday chips are fetched in alphabetical id order, not calendar order, which decides
      // which one is named if several are missing.
      id = R.id.chip_friday;
      Chip chipFriday = ViewBindings.findChildViewById(rootView, id);
      if (chipFriday == null) {
        break missingId;
      }

      id = R.id.chip_monday;
      Chip chipMonday = ViewBindings.findChildViewById(rootView, id);
      if (chipMonday == null) {
        break missingId;
      }

      id = R.id.chip_saturday;
      Chip chipSaturday = ViewBindings.findChildViewById(rootView, id);
      if (chipSaturday == null) {
        break missingId;
      }

      id = R.id.chip_sunday;
      Chip chipSunday = ViewBindings.findChildViewById(rootView, id);
      if (chipSunday == null) {
        break missingId;
      }

      id = R.id.chip_thursday;
      Chip chipThursday = ViewBindings.findChildViewById(rootView, id);
      if (chipThursday == null) {
        break missingId;
      }

      id = R.id.chip_tuesday;
      Chip chipTuesday = ViewBindings.findChildViewById(rootView, id);
      if (chipTuesday == null) {
        break missingId;
      }

      id = R.id.chip_wednesday;
      Chip chipWednesday = ViewBindings.findChildViewById(rootView, id);
      if (chipWednesday == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ct_business_day;
      OutlinedSquareCheckedTextView ctBusinessDay = ViewBindings.findChildViewById(rootView, id);
      if (ctBusinessDay == null) {
        break missingId;
      }

      id = R.id.ct_closed_cycle_container;
      ConstraintLayout ctClosedCycleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctClosedCycleContainer == null) {
        break missingId;
      }

      id = R.id.ct_every_month;
      OutlinedSquareCheckedTextView ctEveryMonth = ViewBindings.findChildViewById(rootView, id);
      if (ctEveryMonth == null) {
        break missingId;
      }

      id = R.id.ct_every_week;
      OutlinedSquareCheckedTextView ctEveryWeek = ViewBindings.findChildViewById(rootView, id);
      if (ctEveryWeek == null) {
        break missingId;
      }

      id = R.id.ct_holiday;
      OutlinedSquareCheckedTextView ctHoliday = ViewBindings.findChildViewById(rootView, id);
      if (ctHoliday == null) {
        break missingId;
      }

      // Both FlexboxLayout containers are required, but the chips and check-text views are looked
      // up independently of them, each by its own id under the root.
      id = R.id.fl_days;
      FlexboxLayout flDays = ViewBindings.findChildViewById(rootView, id);
      if (flDays == null) {
        break missingId;
      }

      id = R.id.fl_holiday_cycle_chips;
      FlexboxLayout flHolidayCycleChips = ViewBindings.findChildViewById(rootView, id);
      if (flHolidayCycleChips == null) {
        break missingId;
      }

      id = R.id.iv_business_day_title;
      ImageView ivBusinessDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessDayTitle == null) {
        break missingId;
      }

      id = R.id.iv_business_hour;
      ImageView ivBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessHour == null) {
        break missingId;
      }

      id = R.id.iv_closed_cycle;
      ImageView ivClosedCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivClosedCycle == null) {
        break missingId;
      }

      id = R.id.iv_select_days;
      ImageView ivSelectDays = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDays == null) {
        break missingId;
      }

      id = R.id.lay_breaktime;
      ConstraintLayout layBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (layBreaktime == null) {
        break missingId;
      }

      id = R.id.lay_business_day_and_holiday;
      ConstraintLayout layBusinessDayAndHoliday = ViewBindings.findChildViewById(rootView, id);
      if (layBusinessDayAndHoliday == null) {
        break missingId;
      }

      id = R.id.lay_business_hour;
      ConstraintLayout layBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (layBusinessHour == null) {
        break missingId;
      }

      // The picker include is looked up as a plain View because its typed form comes from the
      // nested binding that wraps it next.
      id = R.id.lay_business_hours_picker;
      View layBusinessHoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (layBusinessHoursPicker == null) {
        break missingId;
      }
      // Kept in a local named with a binding_ prefix so the raw included view and its wrapper do
      // not clash; only the wrapper is stored in the field.
      MystoreOneDepthRangePickerLayoutBinding binding_layBusinessHoursPicker = MystoreOneDepthRangePickerLayoutBinding.bind(layBusinessHoursPicker);

      id = R.id.lay_closed_cycle;
      ConstraintLayout layClosedCycle = ViewBindings.findChildViewById(rootView, id);
      if (layClosedCycle == null) {
        break missingId;
      }

      id = R.id.lay_day_of_weeks;
      ConstraintLayout layDayOfWeeks = ViewBindings.findChildViewById(rootView, id);
      if (layDayOfWeeks == null) {
        break missingId;
      }

      id = R.id.ll_breaktime;
      LinearLayout llBreaktime = ViewBindings.findChildViewById(rootView, id);
      if (llBreaktime == null) {
        break missingId;
      }

      id = R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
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

      id = R.id.tv_business_day_title;
      TextView tvBusinessDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_business_hour;
      TextView tvBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHour == null) {
        break missingId;
      }

      id = R.id.tv_business_hour_notice;
      TextView tvBusinessHourNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHourNotice == null) {
        break missingId;
      }

      id = R.id.tv_closed_cycle;
      TextView tvClosedCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedCycle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all forty child ids resolved.
      id = R.id.tv_select_days;
      TextView tvSelectDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDays == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every lookup has succeeded; arguments follow
      // the constructor's parameter order, with the four nested bindings passed in place of their
      // raw included views.
      return new ActivityMyStoreBusinesshoursDailyBinding((FrameLayout) rootView, binding_breaktime1,
          binding_breaktime2, binding_breaktime3, btnAddBreaktime, cbAllDay, chipFriday, chipMonday,
          chipSaturday, chipSunday, chipThursday, chipTuesday, chipWednesday, container, ctBusinessDay,
          ctClosedCycleContainer, ctEveryMonth, ctEveryWeek, ctHoliday, flDays, flHolidayCycleChips,
          ivBusinessDayTitle, ivBusinessHour, ivClosedCycle, ivSelectDays, layBreaktime,
          layBusinessDayAndHoliday, layBusinessHour, binding_layBusinessHoursPicker, layClosedCycle,
          layDayOfWeeks, llBreaktime, main, topShadow, tvAllDay, tvBreaktime, tvBusinessDayTitle,
          tvBusinessHour, tvBusinessHourNotice, tvClosedCycle, tvSelectDays);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName converts it
    // to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a layout lacking a required
    // id fails at bind time rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
