/*
 * Binds an empty photo slot: a RoundConstraintLayout root with a single add-photo image. bind
 * makes only one lookup, so any error it raises names iv_photo_add.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreInfoPhotoSlotItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * The only child exposed. The rounded container is reached through getRoot.
   */
  @NonNull
  public final ImageView ivPhotoAdd;

  private MystoreInfoPhotoSlotItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivPhotoAdd) {
    this.rootView = rootView;
    this.ivPhotoAdd = ivPhotoAdd;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreInfoPhotoSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreInfoPhotoSlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the binding wraps the slot root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mystore_info_photo_slot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreInfoPhotoSlotItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_photo_add;
      ImageView ivPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAdd == null) {
        break missingId;
      }

      // A root that is not a RoundConstraintLayout throws ClassCastException here.
      return new MystoreInfoPhotoSlotItemBinding((RoundConstraintLayout) rootView, ivPhotoAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
