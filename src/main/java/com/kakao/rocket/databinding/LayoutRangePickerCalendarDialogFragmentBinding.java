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
import com.kakao.rocket.core.designsystem.component.calendar.RangePickerCalendarView;

/**
 * Binds the range-picker calendar dialog layout, a ConstraintLayout root, to its select button,
 * RangePickerCalendarView and an inner contentLayout. inflate produces the view tree and gives its
 * root to bind. bind resolves btn_select, calendar_view and content_layout in that order. It
 * either returns the binding or throws with the first unresolved ID's name. All references point
 * into the single inflated tree.
 */
public final class LayoutRangePickerCalendarDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnSelect;

  @NonNull
  public final RangePickerCalendarView calendarView;

  /**
   * A descendant ConstraintLayout found by ID, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private LayoutRangePickerCalendarDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnSelect, @NonNull RangePickerCalendarView calendarView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.calendarView = calendarView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the caller attaches the returned root.
   */
  @NonNull
  public static LayoutRangePickerCalendarDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRangePickerCalendarDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it hands back the inflated root. Passing parent lets
    // it build layout params, and the explicit addView does any attach.
    View root = inflater.inflate(R.layout.layout_range_picker_calendar_dialog_fragment, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only when constructing the binding,
   * after all three lookups succeed.
   */
  @NonNull
  public static LayoutRangePickerCalendarDialogFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // On the first null lookup, control leaves the block with id on that lookup's ID. Example: if
    // btn_select and calendar_view exist but content_layout does not, the message names
    // content_layout.
    missingId: {
      id = R.id.btn_select;
      SquareButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      RangePickerCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new LayoutRangePickerCalendarDialogFragmentBinding((ConstraintLayout) rootView,
          btnSelect, calendarView, contentLayout);
    }
    // Only reachable through a break, so id is the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
