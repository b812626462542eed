/*
 * Binds the camera item layout, holding the required iv_camera_icon ImageView and the
 * SquaredFrameLayout root. bind checks that single child id and then builds the binding. A missing
 * icon raises a NullPointerException carrying its resource name.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquaredFrameLayout;

@SuppressWarnings("unchecked")
public final class MediaPickerItemCameraBinding implements ViewBinding {
  @NonNull
  public final ImageView ivCameraIcon;

  /**
   * Same object as the root: bind fills it by casting rootView, so layout and getRoot() return one
   * view.
   */
  @NonNull
  public final SquaredFrameLayout layout;

  @NonNull
  private final SquaredFrameLayout rootView;

  private MediaPickerItemCameraBinding(@NonNull SquaredFrameLayout rootView,
      @NonNull ImageView ivCameraIcon, @NonNull SquaredFrameLayout layout) {
    this.rootView = rootView;
    this.ivCameraIcon = ivCameraIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public SquaredFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.media_picker_item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerItemCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      // layout needs no lookup or null check because it is rootView itself, the method's required
      // argument.
      SquaredFrameLayout layout = (SquaredFrameLayout) rootView;

      return new MediaPickerItemCameraBinding((SquaredFrameLayout) rootView, ivCameraIcon, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
