/*
 * Wraps the sticker_picker_layout layout, whose root is a single RecyclerView with no child views
 * bound by id. inflate builds the view and passes it to bind, and bind does no more than check the
 * root for null and cast it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class StickerPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private StickerPickerLayoutBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticker_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPickerLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root even though the parameter is annotated NonNull, because the annotation
    // does not stop a caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    return new StickerPickerLayoutBinding((RecyclerView) rootView);
  }
}
