/*
 * Wraps one dropdown-style picker: a dropdown image and a text view under a ConstraintLayout root.
 * The range picker binding binds this same layout twice, once for the start side and once for the
 * end side. Each time it calls bind on the included view rather than inflating.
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

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreBusinesshoursPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDropdown;

  /**
   * Looked up by the id text_view. The range picker reaches it as layStart1.textView or
   * layEnd1.textView.
   */
  @NonNull
  public final TextView textView;

  private MystoreBusinesshoursPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDropdown, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinesshoursPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinesshoursPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mystore_businesshours_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinesshoursPickerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // When bound from an include, rootView is that included view. The search covers only this
    // picker's children, so the start and end pickers never pick up each other's views.
    missingId: {
      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MystoreBusinesshoursPickerLayoutBinding((ConstraintLayout) rootView, ivDropdown,
          textView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
