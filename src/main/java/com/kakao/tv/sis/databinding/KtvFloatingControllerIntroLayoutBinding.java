/*
 * Gives typed access to the views of one inflated layout resource. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by ID in a fixed
 * order and either builds the binding or throws NullPointerException naming the first ID not
 * found. The container field is not looked up: it is the root itself cast to FrameLayout, so
 * getRoot and ktvLayoutControllerContainer return the same object. IDs come partly from
 * com.kakao.tv.player.R and partly from this package's R.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.PlayPauseView;
import com.kakao.tv.sis.R;

public final class KtvFloatingControllerIntroLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayPauseView ktvButtonPlayPause;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  @NonNull
  public final FrameLayout ktvLayoutControllerContainer;

  @NonNull
  public final FrameLayout ktvLayoutControllerContents;

  @NonNull
  public final View ktvViewDim;

  private KtvFloatingControllerIntroLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PlayPauseView ktvButtonPlayPause, @NonNull AppCompatImageView ktvImageClose,
      @NonNull AppCompatImageView ktvImageRestore,
      @NonNull FrameLayout ktvLayoutControllerContainer,
      @NonNull FrameLayout ktvLayoutControllerContents, @NonNull View ktvViewDim) {
    this.rootView = rootView;
    this.ktvButtonPlayPause = ktvButtonPlayPause;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
    this.ktvLayoutControllerContents = ktvLayoutControllerContents;
    this.ktvViewDim = ktvViewDim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvFloatingControllerIntroLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingControllerIntroLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout parameters. Attaching
    // happens below, and a true flag with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.ktv_floating_controller_intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingControllerIntroLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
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

      // There is no lookup here because findChildViewById searches only below rootView. The root
      // is reused as the container, and a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-ID error.
      FrameLayout ktvLayoutControllerContainer = (FrameLayout) rootView;

      id = com.kakao.tv.player.R.id.ktv_layout_controller_contents;
      FrameLayout ktvLayoutControllerContents = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerContents == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_view_dim;
      View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      return new KtvFloatingControllerIntroLayoutBinding((FrameLayout) rootView, ktvButtonPlayPause,
          ktvImageClose, ktvImageRestore, ktvLayoutControllerContainer, ktvLayoutControllerContents,
          ktvViewDim);
    }
    // getResourceName yields the full package:type/entry name, so a missing close button is
    // reported by its id/ktv_image_close entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
