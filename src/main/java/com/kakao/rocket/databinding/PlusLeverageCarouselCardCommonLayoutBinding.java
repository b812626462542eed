/*
 * Wraps a card layout whose LinearLayout root is itself the container, so there are no child
 * lookups. bind checks the root for null, casts it and stores it twice.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

/**
 * A view binding class for the root layout and its children in {@code plus_leverage_carousel_card_common_layout.xml}.
 */
public final class PlusLeverageCarouselCardCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  private PlusLeverageCarouselCardCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusLeverageCarouselCardCommonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusLeverageCarouselCardCommonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView rather than through the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plus_leverage_carousel_card_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusLeverageCarouselCardCommonLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with null fields could be built.
    // The thrown message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root isn't a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;
    return new PlusLeverageCarouselCardCommonLayoutBinding((LinearLayout) rootView, container);
  }
}
