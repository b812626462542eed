/*
 * Binds the bucket spinner item layout, keeping its LinearLayout root and three required children:
 * one ImageView and two TextViews. Both inflate overloads inflate the layout and hand the result
 * to bind. bind looks up each child by id and throws NullPointerException naming the first one
 * missing, so a returned binding never has a null field.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

@SuppressWarnings("unchecked")
public final class MediaPickerBucketSpinnerItemBinding implements ViewBinding {
  @NonNull
  public final ImageView ivFirstImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  private final LinearLayout rootView;

  private MediaPickerBucketSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFirstImage, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFirstImage = ivFirstImage;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerBucketSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerBucketSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.media_picker_bucket_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerBucketSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing it, so after a break id is the first missing one in
    // the order iv_first_image, tv_count, tv_name.
    missingId: {
      id = R.id.iv_first_image;
      ImageView ivFirstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFirstImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new MediaPickerBucketSpinnerItemBinding((LinearLayout) rootView, ivFirstImage, tvCount,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
