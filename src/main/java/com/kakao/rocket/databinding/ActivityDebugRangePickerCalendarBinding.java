/*
 * Gives typed access to the activity_debug_range_picker_calendar layout: a RangePickerCalendarView
 * and the debug controls around it. These are two SquareButtons, four CheckBoxes, an EditText, a
 * Spinner, and their FlexboxLayout and ConstraintLayout containers. The root ConstraintLayout is
 * exposed privately as rootView and publicly as main. The inflate overloads inflate without
 * attaching, optionally add the tree to a parent, and pass it to bind. bind resolves each child by
 * id in order and throws NullPointerException naming the first one it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.calendar.RangePickerCalendarView;

public final class ActivityDebugRangePickerCalendarBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnApplyChanges;

  @NonNull
  public final SquareButton btnShowDialogFragment;

  @NonNull
  public final RangePickerCalendarView calendarView;

  @NonNull
  public final CheckBox cbInitialDate;

  @NonNull
  public final CheckBox cbSelectionMode;

  @NonNull
  public final CheckBox cbValidRangeDate;

  @NonNull
  public final CheckBox checkboxSnapHelper;

  @NonNull
  public final FlexboxLayout debugFlexboxLayout;

  @NonNull
  public final ConstraintLayout debugLayout;

  @NonNull
  public final EditText editTextVisibleMonths;

  /**
   * Not looked up by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Spinner spinnerOrientation;

  /**
   * Private so that a binding exists only after bind has found every required view.
   */
  private ActivityDebugRangePickerCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnApplyChanges, @NonNull SquareButton btnShowDialogFragment,
      @NonNull RangePickerCalendarView calendarView, @NonNull CheckBox cbInitialDate,
      @NonNull CheckBox cbSelectionMode, @NonNull CheckBox cbValidRangeDate,
      @NonNull CheckBox checkboxSnapHelper, @NonNull FlexboxLayout debugFlexboxLayout,
      @NonNull ConstraintLayout debugLayout, @NonNull EditText editTextVisibleMonths,
      @NonNull ConstraintLayout main, @NonNull Spinner spinnerOrientation) {
    this.rootView = rootView;
    this.btnApplyChanges = btnApplyChanges;
    this.btnShowDialogFragment = btnShowDialogFragment;
    this.calendarView = calendarView;
    this.cbInitialDate = cbInitialDate;
    this.cbSelectionMode = cbSelectionMode;
    this.cbValidRangeDate = cbValidRangeDate;
    this.checkboxSnapHelper = checkboxSnapHelper;
    this.debugFlexboxLayout = debugFlexboxLayout;
    this.debugLayout = debugLayout;
    this.editTextVisibleMonths = editTextVisibleMonths;
    this.main = main;
    this.spinnerOrientation = spinnerOrientation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugRangePickerCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the result is a detached tree without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugRangePickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout root itself; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_debug_range_picker_calendar, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugRangePickerCalendarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each null lookup breaks out of this block with id holding the failed resource id, skipping
    // the return.
    missingId: {
      id = R.id.btn_apply_changes;
      SquareButton btnApplyChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyChanges == null) {
        break missingId;
      }

      id = R.id.btn_show_dialog_fragment;
      SquareButton btnShowDialogFragment = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDialogFragment == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // The calendar view is matched by id only; if that id sits on another view class, the
      // implicit cast on assignment throws ClassCastException.
      RangePickerCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cb_initial_date;
      CheckBox cbInitialDate = ViewBindings.findChildViewById(rootView, id);
      if (cbInitialDate == null) {
        break missingId;
      }

      id = R.id.cb_selection_mode;
      CheckBox cbSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectionMode == null) {
        break missingId;
      }

      id = R.id.cb_valid_range_date;
      CheckBox cbValidRangeDate = ViewBindings.findChildViewById(rootView, id);
      if (cbValidRangeDate == null) {
        break missingId;
      }

      id = R.id.checkbox_snap_helper;
      CheckBox checkboxSnapHelper = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSnapHelper == null) {
        break missingId;
      }

      id = R.id.debug_flexbox_layout;
      FlexboxLayout debugFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.debug_layout;
      ConstraintLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_visible_months;
      EditText editTextVisibleMonths = ViewBindings.findChildViewById(rootView, id);
      if (editTextVisibleMonths == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the ten earlier children were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The Spinner lookup comes after the root cast; a missing spinner is still reported as
      // NullPointerException with its resource name.
      id = R.id.spinner_orientation;
      Spinner spinnerOrientation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrientation == null) {
        break missingId;
      }

      // rootView and main are passed the same object, cast twice.
      return new ActivityDebugRangePickerCalendarBinding((ConstraintLayout) rootView, btnApplyChanges,
          btnShowDialogFragment, calendarView, cbInitialDate, cbSelectionMode, cbValidRangeDate,
          checkboxSnapHelper, debugFlexboxLayout, debugLayout, editTextVisibleMonths, main,
          spinnerOrientation);
    }
    // The message names the first missing id in lookup order: a layout lacking both calendar_view
    // and spinner_orientation reports only calendar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
