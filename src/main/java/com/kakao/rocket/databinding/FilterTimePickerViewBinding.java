/*
 * Gives typed access to the twelve named views of the time picker filter layout, under a
 * ConstraintLayout root. inflate creates the layout from R.layout.filter_time_picker_view and
 * passes the result to bind. bind resolves the ids in a fixed order, from enable_switch to
 * top_divider, and either returns a binding with every field set or throws naming the first id
 * that was not found. The fields are final, so one binding keeps pointing at the same views for
 * its lifetime.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

public final class FilterTimePickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the app's design-system Switch class rather than the platform widget, so the view under
   * enable_switch in the layout must be of that type.
   */
  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final TextView endAt;

  @NonNull
  public final ImageView endAtIcon;

  @NonNull
  public final TextView endAtLabel;

  /**
   * A ConstraintLayout Group draws nothing itself, and visibility or elevation set on it is
   * applied to the views it references.
   */
  @NonNull
  public final Group pickedTimeView;

  @NonNull
  public final TextView startAt;

  @NonNull
  public final View startAtBottomDivider;

  @NonNull
  public final ImageView startAtIcon;

  @NonNull
  public final TextView startAtLabel;

  @NonNull
  public final View switchBottomDivider;

  @NonNull
  public final TextView timePickerTitle;

  @NonNull
  public final View topDivider;

  /**
   * Private. bind is the only caller, and it passes twelve views it has already checked for null.
   */
  private FilterTimePickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch enableSwitch, @NonNull TextView endAt, @NonNull ImageView endAtIcon,
      @NonNull TextView endAtLabel, @NonNull Group pickedTimeView, @NonNull TextView startAt,
      @NonNull View startAtBottomDivider, @NonNull ImageView startAtIcon,
      @NonNull TextView startAtLabel, @NonNull View switchBottomDivider,
      @NonNull TextView timePickerTitle, @NonNull View topDivider) {
    this.rootView = rootView;
    this.enableSwitch = enableSwitch;
    this.endAt = endAt;
    this.endAtIcon = endAtIcon;
    this.endAtLabel = endAtLabel;
    this.pickedTimeView = pickedTimeView;
    this.startAt = startAt;
    this.startAtBottomDivider = startAtBottomDivider;
    this.startAtIcon = startAtIcon;
    this.startAtLabel = startAtLabel;
    this.switchBottomDivider = switchBottomDivider;
    this.timePickerTitle = timePickerTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is attached by addView below when
    // requested, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_time_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTimePickerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id still set to that lookup's id, skipping the
    // constructor call.
    missingId: {
      id = R.id.enable_switch;
      Switch enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.end_at;
      TextView endAt = ViewBindings.findChildViewById(rootView, id);
      if (endAt == null) {
        break missingId;
      }

      id = R.id.end_at_icon;
      ImageView endAtIcon = ViewBindings.findChildViewById(rootView, id);
      if (endAtIcon == null) {
        break missingId;
      }

      id = R.id.end_at_label;
      TextView endAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (endAtLabel == null) {
        break missingId;
      }

      id = R.id.picked_time_view;
      Group pickedTimeView = ViewBindings.findChildViewById(rootView, id);
      if (pickedTimeView == null) {
        break missingId;
      }

      id = R.id.start_at;
      TextView startAt = ViewBindings.findChildViewById(rootView, id);
      if (startAt == null) {
        break missingId;
      }

      id = R.id.start_at_bottom_divider;
      View startAtBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (startAtBottomDivider == null) {
        break missingId;
      }

      id = R.id.start_at_icon;
      ImageView startAtIcon = ViewBindings.findChildViewById(rootView, id);
      if (startAtIcon == null) {
        break missingId;
      }

      id = R.id.start_at_label;
      TextView startAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (startAtLabel == null) {
        break missingId;
      }

      id = R.id.switch_bottom_divider;
      View switchBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchBottomDivider == null) {
        break missingId;
      }

      id = R.id.time_picker_title;
      TextView timePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (timePickerTitle == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root cast comes after all twelve lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new FilterTimePickerViewBinding((ConstraintLayout) rootView, enableSwitch, endAt,
          endAtIcon, endAtLabel, pickedTimeView, startAt, startAtBottomDivider, startAtIcon,
          startAtLabel, switchBottomDivider, timePickerTitle, topDivider);
    }
    // Turns the numeric id into its full resource name. For example, if start_at and end_at are
    // both missing, end_at is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
