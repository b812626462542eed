/*
 * Binds the item_setting_image_list layout, whose root is itself the RecyclerView, so the binding
 * holds that one view twice: as the private root returned by getRoot and as the public images
 * field. No child lookup happens, so bind has no missing-id path; it fails only on a null root or
 * a root that is not a RecyclerView.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class ItemSettingImageListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView images;

  private ItemSettingImageListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView images) {
    this.rootView = rootView;
    this.images = images;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingImageListBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the id lookups the other bindings do, giving a
    // NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView images = (RecyclerView) rootView;

    return new ItemSettingImageListBinding((RecyclerView) rootView, images);
  }
}
