/*
 * Binds mystore_two_depth_range_picker_layout, which arranges four nested picker layouts, two
 * start and two end, separated by colon and hyphen TextViews. For each nested picker, bind finds
 * its view by ID and wraps it in its own MystoreBusinesshoursPickerLayoutBinding. Callers
 * therefore reach the nested picker views through fields such as layStart1 rather than through
 * this class. Lookups run in a fixed order and stop at the first missing ID, which the thrown
 * exception then names.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MystoreTwoDepthRangePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a View; the nested layout's own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final MystoreBusinesshoursPickerLayoutBinding layEnd1;

  @NonNull
  public final MystoreBusinesshoursPickerLayoutBinding layEnd2;

  @NonNull
  public final MystoreBusinesshoursPickerLayoutBinding layStart1;

  @NonNull
  public final MystoreBusinesshoursPickerLayoutBinding layStart2;

  @NonNull
  public final TextView tvEndColon;

  @NonNull
  public final TextView tvStartColon;

  @NonNull
  public final TextView tvStartEndHyphen;

  @NonNull
  public static MystoreTwoDepthRangePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreTwoDepthRangePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_two_depth_range_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private MystoreTwoDepthRangePickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MystoreBusinesshoursPickerLayoutBinding layEnd1,
      @NonNull MystoreBusinesshoursPickerLayoutBinding layEnd2,
      @NonNull MystoreBusinesshoursPickerLayoutBinding layStart1,
      @NonNull MystoreBusinesshoursPickerLayoutBinding layStart2, @NonNull TextView tvEndColon,
      @NonNull TextView tvStartColon, @NonNull TextView tvStartEndHyphen) {
    this.rootView = rootView;
    this.layEnd1 = layEnd1;
    this.layEnd2 = layEnd2;
    this.layStart1 = layStart1;
    this.layStart2 = layStart2;
    this.tvEndColon = tvEndColon;
    this.tvStartColon = tvStartColon;
    this.tvStartEndHyphen = tvStartEndHyphen;
  }

  @NonNull
  public static MystoreTwoDepthRangePickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each nested bind runs right after its view is found. When a later lookup fails, the nested
    // bindings for earlier pickers are already built and are dropped along with the exception.
    missingId: {
      id = R.id.lay_end_1;
      View layEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (layEnd1 == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates directly and never reaches this
      // method's missingId path, so its message comes from that bind rather than from here.
      MystoreBusinesshoursPickerLayoutBinding binding_layEnd1 = MystoreBusinesshoursPickerLayoutBinding.bind(layEnd1);

      id = R.id.lay_end_2;
      View layEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (layEnd2 == null) {
        break missingId;
      }
      MystoreBusinesshoursPickerLayoutBinding binding_layEnd2 = MystoreBusinesshoursPickerLayoutBinding.bind(layEnd2);

      id = R.id.lay_start_1;
      View layStart1 = ViewBindings.findChildViewById(rootView, id);
      if (layStart1 == null) {
        break missingId;
      }
      MystoreBusinesshoursPickerLayoutBinding binding_layStart1 = MystoreBusinesshoursPickerLayoutBinding.bind(layStart1);

      id = R.id.lay_start_2;
      View layStart2 = ViewBindings.findChildViewById(rootView, id);
      if (layStart2 == null) {
        break missingId;
      }
      MystoreBusinesshoursPickerLayoutBinding binding_layStart2 = MystoreBusinesshoursPickerLayoutBinding.bind(layStart2);

      id = R.id.tv_end_colon;
      TextView tvEndColon = ViewBindings.findChildViewById(rootView, id);
      if (tvEndColon == null) {
        break missingId;
      }

      id = R.id.tv_start_colon;
      TextView tvStartColon = ViewBindings.findChildViewById(rootView, id);
      if (tvStartColon == null) {
        break missingId;
      }

      id = R.id.tv_start_end_hyphen;
      TextView tvStartEndHyphen = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEndHyphen == null) {
        break missingId;
      }

      // The nested bindings go in the constructor's order, end pickers before start pickers. All
      // four share one type, so a swap would still compile but would cross the fields.
      return new MystoreTwoDepthRangePickerLayoutBinding((ConstraintLayout) rootView,
          binding_layEnd1, binding_layEnd2, binding_layStart1, binding_layStart2, tvEndColon,
          tvStartColon, tvStartEndHyphen);
    }
    // Example: if lay_end_1 and lay_end_2 are found but lay_start_1 is not, id was last set to
    // R.id.lay_start_1. The two end bindings already built are discarded, and the message names
    // lay_start_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
