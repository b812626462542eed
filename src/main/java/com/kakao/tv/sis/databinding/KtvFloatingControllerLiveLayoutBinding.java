/*
 * Wraps one inflated layout with a RelativeLayout root and exposes its required children as final
 * fields. inflate builds the view tree and passes it to bind. bind checks play/pause, close,
 * restore, top controller and dim in that order and stops at the first one absent, throwing
 * NullPointerException with its resource name. The container field aliases the root rather than
 * coming from a lookup. The constructor is private, so instances come only from bind and each one
 * holds non-null views.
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

public final class KtvFloatingControllerLiveLayoutBinding implements ViewBinding {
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
  public final ConstraintLayout ktvLayoutTopController;

  @NonNull
  public final View ktvViewDim;

  private KtvFloatingControllerLiveLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayPauseView ktvButtonPlayPause, @NonNull AppCompatImageView ktvImageClose,
      @NonNull AppCompatImageView ktvImageRestore,
      @NonNull RelativeLayout ktvLayoutControllerContainer,
      @NonNull ConstraintLayout ktvLayoutTopController, @NonNull View ktvViewDim) {
    this.rootView = rootView;
    this.ktvButtonPlayPause = ktvButtonPlayPause;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
    this.ktvLayoutTopController = ktvLayoutTopController;
    this.ktvViewDim = ktvViewDim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object as ktvLayoutControllerContainer, because bind passes the root for
    // both.
    return rootView;
  }

  @NonNull
  public static KtvFloatingControllerLiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingControllerLiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added to parent before
    // bind runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_floating_controller_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingControllerLiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // error path with id still set to the failed lookup.
    missingId: {
      id = com.kakao.tv.player.R.id.ktv_button_play_pause;
      PlayPauseView ktvButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonPlayPause == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is taken from this package's R class.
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

      // The root cast happens after three lookups, so a missing earlier child is reported before a
      // wrong root type would raise ClassCastException.
      RelativeLayout ktvLayoutControllerContainer = (RelativeLayout) rootView;

      id = com.kakao.tv.player.R.id.ktv_layout_top_controller;
      ConstraintLayout ktvLayoutTopController = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutTopController == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_view_dim;
      View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      return new KtvFloatingControllerLiveLayoutBinding((RelativeLayout) rootView,
          ktvButtonPlayPause, ktvImageClose, ktvImageRestore, ktvLayoutControllerContainer,
          ktvLayoutTopController, ktvViewDim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the full resource name, such as one ending in
    // id/ktv_layout_top_controller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
