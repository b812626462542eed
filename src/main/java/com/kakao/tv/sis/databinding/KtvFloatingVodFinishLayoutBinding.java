/*
 * Binds ktv_floating_vod_finish_layout, a tree with a FrameLayout root, to four typed child
 * references: close and restore images, a controller-info ConstraintLayout and a replay image.
 * Callers reach bind either directly or through either inflate overload. bind resolves the
 * children one after another and stops at the first id that has no matching view. The restore and
 * controller-info ids are resolved through the player module's R class, so the tree must carry
 * those ids too.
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

import com.kakao.tv.sis.R;

public final class KtvFloatingVodFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  /**
   * Found by a child lookup, not taken from the root. It is the only child here typed as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ktvLayoutControllerInfo;

  @NonNull
  public final AppCompatImageView ktvSisImageReplayMini;

  private KtvFloatingVodFinishLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ktvImageClose, @NonNull AppCompatImageView ktvImageRestore,
      @NonNull ConstraintLayout ktvLayoutControllerInfo,
      @NonNull AppCompatImageView ktvSisImageReplayMini) {
    this.rootView = rootView;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvLayoutControllerInfo = ktvLayoutControllerInfo;
    this.ktvSisImageReplayMini = ktvSisImageReplayMini;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvFloatingVodFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingVodFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_floating_vod_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingVodFinishLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each lookup assigns id first, so when a break leaves this block, id names exactly the view
    // that was not found.
    missingId: {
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

      id = com.kakao.tv.player.R.id.ktv_layout_controller_info;
      ConstraintLayout ktvLayoutControllerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerInfo == null) {
        break missingId;
      }

      id = R.id.ktv_sis_image_replay_mini;
      AppCompatImageView ktvSisImageReplayMini = ViewBindings.findChildViewById(rootView, id);
      if (ktvSisImageReplayMini == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. A different root type fails with a
      // ClassCastException instead of reaching the missing-view path.
      return new KtvFloatingVodFinishLayoutBinding((FrameLayout) rootView, ktvImageClose,
          ktvImageRestore, ktvLayoutControllerInfo, ktvSisImageReplayMini);
    }
    // Reached only through a break. getResourceName turns the saved int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
