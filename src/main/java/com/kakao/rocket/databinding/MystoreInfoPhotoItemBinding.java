/*
 * Binds one photo tile whose root is the app's RoundConstraintLayout: a thumbnail image, an edit
 * frame and a display label. inflate builds the tile and passes it to bind. bind resolves fl_edit,
 * iv_thumb and tv_display in that order and throws with the first id not found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreInfoPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * A FrameLayout container found by fl_edit. Whatever it wraps comes from the layout, not from
   * this class.
   */
  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDisplay;

  private MystoreInfoPhotoItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flEdit, @NonNull ImageView ivThumb, @NonNull TextView tvDisplay) {
    this.rootView = rootView;
    this.flEdit = flEdit;
    this.ivThumb = ivThumb;
    this.tvDisplay = tvDisplay;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreInfoPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreInfoPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the tile root. Attaching, if asked for, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.mystore_info_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreInfoPhotoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If fl_edit is present but iv_thumb is missing, id holds iv_thumb at the break, so the
    // message names iv_thumb and tv_display is never looked up.
    missingId: {
      id = R.id.fl_edit;
      FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_display;
      TextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tile's root is not a RoundConstraintLayout.
      return new MystoreInfoPhotoItemBinding((RoundConstraintLayout) rootView, flEdit, ivThumb,
          tvDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
