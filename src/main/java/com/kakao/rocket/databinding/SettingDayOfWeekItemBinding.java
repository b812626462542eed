/*
 * Holds typed references to the views of the setting_day_of_week_item layout: a title TextView,
 * one design-system CheckBox named all, and seven SquareCheckBox views. inflate creates the tree
 * and passes its root to bind, which looks each view up by id and returns a binding only when all
 * nine are present. A missing id ends the lookup at once and is reported by resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.widget.SquareCheckBox;

public final class SettingDayOfWeekItemBinding implements ViewBinding {
  public final CheckBox all;

  public final SquareCheckBox fri;

  public final SquareCheckBox mon;

  public final SquareCheckBox sat;

  public final SquareCheckBox sun;

  public final SquareCheckBox the;

  public final SquareCheckBox thu;

  public final TextView title;

  public final SquareCheckBox wed;

  private final LinearLayout rootView;

  private SettingDayOfWeekItemBinding(LinearLayout rootView, CheckBox all,
      SquareCheckBox fri, SquareCheckBox mon, SquareCheckBox sat,
      SquareCheckBox sun, SquareCheckBox the, SquareCheckBox thu,
      TextView title, SquareCheckBox wed) {
    this.rootView = rootView;
    this.all = all;
    this.fri = fri;
    this.mon = mon;
    this.sat = sat;
    this.sun = sun;
    this.the = the;
    this.thu = thu;
    this.title = title;
    this.wed = wed;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingDayOfWeekItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingDayOfWeekItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's own root. When
    // attachToParent is true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.setting_day_of_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingDayOfWeekItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, not weekday order. With all and fri
      // present and both mon and sat absent, the error names mon.
      id = R.id.all;
      // all is the only view typed as the design-system CheckBox and the rest are SquareCheckBox.
      // A view of the wrong class under an id throws ClassCastException on assignment.
      CheckBox all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.fri;
      SquareCheckBox fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.mon;
      SquareCheckBox mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.sat;
      SquareCheckBox sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.sun;
      SquareCheckBox sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.the;
      SquareCheckBox the = ViewBindings.findChildViewById(rootView, id);
      if (the == null) {
        break missingId;
      }

      id = R.id.thu;
      SquareCheckBox thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wed;
      SquareCheckBox wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical parameter order, and the cast needs the
      // root to be a LinearLayout.
      return new SettingDayOfWeekItemBinding((LinearLayout) rootView, all, fri, mon, sat, sun, the,
          thu, title, wed);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
