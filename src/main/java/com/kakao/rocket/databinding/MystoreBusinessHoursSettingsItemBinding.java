/*
 * Binds an inflated ConstraintLayout that holds an ImageView, a TextView and two
 * OutlinedSquareCheckedTextView children, tvSettingsOff and tvSettingsOn. Both inflate overloads
 * end in bind. bind looks up the four children in a fixed order and stops at the first one
 * missing, and it throws rather than returning a partly filled binding. Each field is final and
 * set once in the private constructor, so views can only be swapped by binding a new root.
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
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;

public final class MystoreBusinessHoursSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final OutlinedSquareCheckedTextView tvSettingsOff;

  @NonNull
  public final OutlinedSquareCheckedTextView tvSettingsOn;

  private MystoreBusinessHoursSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSettings, @NonNull TextView tvSettings,
      @NonNull OutlinedSquareCheckedTextView tvSettingsOff,
      @NonNull OutlinedSquareCheckedTextView tvSettingsOn) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.tvSettings = tvSettings;
    this.tvSettingsOff = tvSettingsOff;
    this.tvSettingsOn = tvSettingsOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false make the root come back unattached and without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the conditional addView below does the attaching, so
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mystore_business_hours_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursSettingsItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The order of the lookups sets which id the error reports; if both iv_settings and
      // tv_settings are missing, only iv_settings is named.
      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_settings_off;
      // The lookup is generic, so a view with this id that is not an OutlinedSquareCheckedTextView
      // throws ClassCastException at this assignment and not through the missing-view path.
      OutlinedSquareCheckedTextView tvSettingsOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsOff == null) {
        break missingId;
      }

      id = R.id.tv_settings_on;
      OutlinedSquareCheckedTextView tvSettingsOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsOn == null) {
        break missingId;
      }

      // The root is cast only once all four children exist, and a non-ConstraintLayout root throws
      // ClassCastException.
      return new MystoreBusinessHoursSettingsItemBinding((ConstraintLayout) rootView, ivSettings,
          tvSettings, tvSettingsOff, tvSettingsOn);
    }
    // id still holds the value set just before the failed lookup, and here it becomes a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
