/*
 * Binds the post_write_settings_picker_layout, a ConstraintLayout root with a dropdown icon and a
 * hint text, into typed fields. It is used directly through inflate and also from
 * PostWriteSettingsActivityBinding, which calls bind on the views found under its date_picker and
 * time_picker ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PostWriteSettingsPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final TextView tvHint;

  /**
   * Private so instances only come from bind, after both children were found.
   */
  private PostWriteSettingsPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDropdown, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostWriteSettingsPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that bind receives the new root rather than parent; a true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static PostWriteSettingsPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_write_settings_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups: if both iv_dropdown and tv_hint are absent, the message names iv_dropdown,
   * since it is checked first.
   */
  @NonNull
  public static PostWriteSettingsPickerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed in, for example an included picker, is not
      // a ConstraintLayout.
      return new PostWriteSettingsPickerLayoutBinding((ConstraintLayout) rootView, ivDropdown,
          tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
