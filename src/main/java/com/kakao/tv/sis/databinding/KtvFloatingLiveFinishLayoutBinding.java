/*
 * Holds typed references to six required child views of one inflated layout rooted at a
 * FrameLayout. inflate builds the tree and passes it to bind. bind resolves close, finish image,
 * restore, controller info, cover and mini views by ID in that order and throws
 * NullPointerException naming the first that is missing. Every field except the root comes from a
 * lookup. The root is cast to FrameLayout only when the binding is built, after all six lookups
 * succeed.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvFloatingLiveFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final KTVImageView ktvImageFinish;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  @NonNull
  public final ConstraintLayout ktvLayoutControllerInfo;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View ktvLayoutCoverFinish;

  @NonNull
  public final AppCompatImageView ktvLayoutMiniFinish;

  private KtvFloatingLiveFinishLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ktvImageClose, @NonNull KTVImageView ktvImageFinish,
      @NonNull AppCompatImageView ktvImageRestore,
      @NonNull ConstraintLayout ktvLayoutControllerInfo, @NonNull View ktvLayoutCoverFinish,
      @NonNull AppCompatImageView ktvLayoutMiniFinish) {
    this.rootView = rootView;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageFinish = ktvImageFinish;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvLayoutControllerInfo = ktvLayoutControllerInfo;
    this.ktvLayoutCoverFinish = ktvLayoutCoverFinish;
    this.ktvLayoutMiniFinish = ktvLayoutMiniFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvFloatingLiveFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingLiveFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ktv_floating_live_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingLiveFinishLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, skipping construction and leaving id set to that lookup's
    // ID.
    missingId: {
      id = R.id.ktv_image_close;
      AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_image_finish;
      // The generic lookup's cast lands at this assignment. So a view with this ID that is not a
      // KTVImageView throws ClassCastException rather than the missing-ID error.
      KTVImageView ktvImageFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageFinish == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_image_restore;
      AppCompatImageView ktvImageRestore = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRestore == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_controller_info;
      ConstraintLayout ktvLayoutControllerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerInfo == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_cover_finish;
      View ktvLayoutCoverFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutCoverFinish == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_mini_finish;
      AppCompatImageView ktvLayoutMiniFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutMiniFinish == null) {
        break missingId;
      }

      // The root cast happens last, so with a root that is not a FrameLayout all six lookups still
      // run before ClassCastException.
      return new KtvFloatingLiveFinishLayoutBinding((FrameLayout) rootView, ktvImageClose,
          ktvImageFinish, ktvImageRestore, ktvLayoutControllerInfo, ktvLayoutCoverFinish,
          ktvLayoutMiniFinish);
    }
    // For example, with only the mini view absent, five lookups succeed and the message ends in
    // id/ktv_layout_mini_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
