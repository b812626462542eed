/*
 * Exposes the required children of one inflated layout, rooted at a RelativeLayout, as typed final
 * fields. The two inflate methods create the tree and then call bind, so all three entry points
 * share one check. bind resolves play/pause, close, restore, controller info and dim by ID in
 * sequence and throws NullPointerException naming the first one missing.
 * ktvLayoutControllerContainer is the root itself, not a found child. The constructor is private,
 * so instances exist only after every required view was found.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.PlayPauseView;
import com.kakao.tv.sis.R;

public final class KtvFloatingControllerVodLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayPauseView ktvButtonPlayPause;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  @NonNull
  public final RelativeLayout ktvLayoutControllerContainer;

  @NonNull
  public final ConstraintLayout ktvLayoutControllerInfo;

  @NonNull
  public final View ktvViewDim;

  private KtvFloatingControllerVodLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayPauseView ktvButtonPlayPause, @NonNull AppCompatImageView ktvImageClose,
      @NonNull AppCompatImageView ktvImageRestore,
      @NonNull RelativeLayout ktvLayoutControllerContainer,
      @NonNull ConstraintLayout ktvLayoutControllerInfo, @NonNull View ktvViewDim) {
    this.rootView = rootView;
    this.ktvButtonPlayPause = ktvButtonPlayPause;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
    this.ktvLayoutControllerInfo = ktvLayoutControllerInfo;
    this.ktvViewDim = ktvViewDim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvFloatingControllerVodLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and carries no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingControllerVodLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent still shapes the layout parameters,
    // and the attach step below runs only when asked.
    View root = inflater.inflate(R.layout.ktv_floating_controller_vod_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingControllerVodLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still readable after a break reaches the error
    // path.
    int id;
    missingId: {
      id = com.kakao.tv.player.R.id.ktv_button_play_pause;
      PlayPauseView ktvButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonPlayPause == null) {
        break missingId;
      }

      id = R.id.ktv_image_close;
      AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_image_restore;
      AppCompatImageView ktvImageRestore = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRestore == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root cannot be found by ID and is cast
      // directly. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout ktvLayoutControllerContainer = (RelativeLayout) rootView;

      id = com.kakao.tv.player.R.id.ktv_layout_controller_info;
      // The generic lookup's cast happens at this assignment. So a child with this ID that is not
      // a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout ktvLayoutControllerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerInfo == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_view_dim;
      View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      return new KtvFloatingControllerVodLayoutBinding((RelativeLayout) rootView, ktvButtonPlayPause,
          ktvImageClose, ktvImageRestore, ktvLayoutControllerContainer, ktvLayoutControllerInfo,
          ktvViewDim);
    }
    // For example, if only the dim view is absent, every lookup before it succeeds and id names
    // ktv_view_dim in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
