/*
 * Holds the setting_asset_chip_item layout, whose root view is itself a TextView with no children.
 * bind just rejects null and casts, so getRoot returns the TextView directly.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class SettingAssetChipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static SettingAssetChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAssetChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.setting_asset_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private SettingAssetChipItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SettingAssetChipItemBinding bind(@NonNull View rootView) {
    // Null is rejected with the message rootView before the cast, since @NonNull is not checked at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new SettingAssetChipItemBinding((TextView) rootView);
  }
}
