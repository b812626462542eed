/*
 * Binds the mystore_price_info_divider layout, whose root is itself a MaterialDivider with no
 * bound children. The binding therefore holds only that root and needs no ID lookups.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.kakao.rocket.R;

public final class MystorePriceInfoDividerBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  @NonNull
  public static MystorePriceInfoDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystorePriceInfoDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_price_info_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialDivider getRoot() {
    return rootView;
  }

  private MystorePriceInfoDividerBinding(@NonNull MaterialDivider rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static MystorePriceInfoDividerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView even though the parameter
    // is annotated non-null, because such annotations are not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MaterialDivider fails this cast with ClassCastException.
    MaterialDivider view = (MaterialDivider) rootView;
    return new MystorePriceInfoDividerBinding(view);
  }
}
