/*
 * Binds a start-to-end range picker: two picker sub-bindings with a hyphen label between them.
 * bind finds each included picker view and binds it with the picker binding's own bind. It then
 * finds the hyphen, throwing on the first view absent. The break-time binding nests this one in
 * turn, giving three levels: break-time layout, range picker, single picker.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreOneDepthRangePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A full sub-binding. The end side's dropdown and text are reached as layEnd1.ivDropdown and
   * layEnd1.textView.
   */
  @NonNull
  public final MystoreBusinesshoursPickerLayoutBinding layEnd1;

  @NonNull
  public final MystoreBusinesshoursPickerLayoutBinding layStart1;

  /**
   * The label between the two pickers. This class never sets its text.
   */
  @NonNull
  public final TextView tvStartEndHyphen;

  private MystoreOneDepthRangePickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MystoreBusinesshoursPickerLayoutBinding layEnd1,
      @NonNull MystoreBusinesshoursPickerLayoutBinding layStart1,
      @NonNull TextView tvStartEndHyphen) {
    this.rootView = rootView;
    this.layEnd1 = layEnd1;
    this.layStart1 = layStart1;
    this.tvStartEndHyphen = tvStartEndHyphen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreOneDepthRangePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreOneDepthRangePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the picker row's own root. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.mystore_one_depth_range_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreOneDepthRangePickerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The end picker is resolved and bound before the start picker. If lay_end_1 is absent, the
      // message names it even when lay_start_1 is missing too.
      id = R.id.lay_end_1;
      View layEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (layEnd1 == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming iv_dropdown or text_view.
      // That exception leaves this method directly without reaching the label's handler, and
      // lay_start_1 is then never looked up.
      MystoreBusinesshoursPickerLayoutBinding binding_layEnd1 = MystoreBusinesshoursPickerLayoutBinding.bind(layEnd1);

      id = R.id.lay_start_1;
      View layStart1 = ViewBindings.findChildViewById(rootView, id);
      if (layStart1 == null) {
        break missingId;
      }
      MystoreBusinesshoursPickerLayoutBinding binding_layStart1 = MystoreBusinesshoursPickerLayoutBinding.bind(layStart1);

      id = R.id.tv_start_end_hyphen;
      TextView tvStartEndHyphen = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEndHyphen == null) {
        break missingId;
      }

      // The constructor takes the end binding before the start binding. Swapping the two arguments
      // here would swap the fields with no compile error, since both have the same type.
      return new MystoreOneDepthRangePickerLayoutBinding((ConstraintLayout) rootView, binding_layEnd1,
          binding_layStart1, tvStartEndHyphen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
