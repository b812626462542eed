/*
 * Binds the full-view item layout, whose RelativeLayout root holds one required
 * BasicBoundingPinchZoomImageView. inflate builds the layout and passes it to bind. bind either
 * returns a binding with ivPreview set or throws a NullPointerException naming iv_preview.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.BasicBoundingPinchZoomImageView;

@SuppressWarnings("unchecked")
public final class MediaPickerFullviewItemBinding implements ViewBinding {
  @NonNull
  public final BasicBoundingPinchZoomImageView ivPreview;

  @NonNull
  private final RelativeLayout rootView;

  private MediaPickerFullviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BasicBoundingPinchZoomImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerFullviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerFullviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, so inflate(inflater) leaves
    // the returned root detached for the caller to add.
    View root = inflater.inflate(R.layout.media_picker_fullview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerFullviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_preview;
      // findChildViewById searches below the root, so an iv_preview id set on the root itself
      // would not be found.
      BasicBoundingPinchZoomImageView ivPreview = (BasicBoundingPinchZoomImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws ClassCastException.
      return new MediaPickerFullviewItemBinding((RelativeLayout) rootView, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
