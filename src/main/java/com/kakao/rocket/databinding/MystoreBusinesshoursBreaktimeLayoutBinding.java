/*
 * Binds the break-time layout's close image and its nested range-picker section to typed fields,
 * so callers skip repeated view lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id, wraps the picker part in its own binding, and throws if any child is
 * absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreBusinesshoursBreaktimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MystoreOneDepthRangePickerLayoutBinding layMonthDayPicker;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup has
   * succeeded.
   */
  private MystoreBusinesshoursBreaktimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull MystoreOneDepthRangePickerLayoutBinding layMonthDayPicker) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layMonthDayPicker = layMonthDayPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinesshoursBreaktimeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinesshoursBreaktimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand means the method returns the
    // layout's own top view, never the parent. When a parent is given, it still supplies layout
    // params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mystore_businesshours_breaktime_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinesshoursBreaktimeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lay_month_day_picker;
      View layMonthDayPicker = ViewBindings.findChildViewById(rootView, id);
      if (layMonthDayPicker == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, the nested bind throws with that inner
      // id, not lay_month_day_picker.
      MystoreOneDepthRangePickerLayoutBinding binding_layMonthDayPicker = MystoreOneDepthRangePickerLayoutBinding.bind(layMonthDayPicker);

      return new MystoreBusinesshoursBreaktimeLayoutBinding((ConstraintLayout) rootView, btnClose,
          binding_layMonthDayPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
