/*
 * Wraps a layout whose root element is itself a TimePickerSpinner, exposing it both as the root
 * and as the timePicker field. Both inflate overloads inflate the layout and pass the root to
 * bind, which casts it without searching for children, so no missing-id error can occur here.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.TimePickerSpinner;

public final class TimePickerSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final TimePickerSpinner rootView;

  @NonNull
  public final TimePickerSpinner timePicker;

  @NonNull
  public static TimePickerSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done explicitly afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.time_picker_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TimePickerSpinner getRoot() {
    return rootView;
  }

  private TimePickerSpinnerLayoutBinding(@NonNull TimePickerSpinner rootView,
      @NonNull TimePickerSpinner timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
  }

  @NonNull
  public static TimePickerSpinnerLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because, with no child lookup, nothing else would fail on a
    // null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root and timePicker are the same object; a root of any other type fails this cast with a
    // ClassCastException.
    TimePickerSpinner timePicker = (TimePickerSpinner) rootView;

    return new TimePickerSpinnerLayoutBinding((TimePickerSpinner) rootView, timePicker);
  }
}
