/*
 * Binds store_text_item, a layout consisting of one TextView as its root. The same view is kept as
 * rootView and textItem, so bind needs no id lookup and fails only on a null root or a root that
 * is not a TextView.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class StoreTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the identical view that getRoot returns.
   */
  @NonNull
  public final TextView textItem;

  private StoreTextItemBinding(@NonNull TextView rootView, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreTextItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below unnoticed, leaving both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is some other view class.
    TextView textItem = (TextView) rootView;

    return new StoreTextItemBinding((TextView) rootView, textItem);
  }
}
