/*
 * Collects the required views of one inflated layout rooted at a ConstraintLayout, including a
 * nested binding for an included play-button layout. inflate creates the tree and passes it to
 * bind. bind finds close, restore, the included view and dim by ID in that order, throwing
 * NullPointerException with the resource name of the first absent one. The included view is handed
 * to KtvPlayerImageCoverPlayLayoutBinding.bind, and ktvPlayerCoverPlayLayout is the root itself.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.databinding.KtvPlayerImageCoverPlayLayoutBinding;
import com.kakao.tv.sis.R;

public final class KtvFloatingCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  /**
   * Holds a nested binding over the included play-button view rather than a plain view.
   */
  @NonNull
  public final KtvPlayerImageCoverPlayLayoutBinding ktvPlayerCoverPlayBtn;

  @NonNull
  public final ConstraintLayout ktvPlayerCoverPlayLayout;

  @NonNull
  public final View ktvViewDim;

  private KtvFloatingCoverLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ktvImageClose, @NonNull AppCompatImageView ktvImageRestore,
      @NonNull KtvPlayerImageCoverPlayLayoutBinding ktvPlayerCoverPlayBtn,
      @NonNull ConstraintLayout ktvPlayerCoverPlayLayout, @NonNull View ktvViewDim) {
    this.rootView = rootView;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvPlayerCoverPlayBtn = ktvPlayerCoverPlayBtn;
    this.ktvPlayerCoverPlayLayout = ktvPlayerCoverPlayLayout;
    this.ktvViewDim = ktvViewDim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvFloatingCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. A true attachToParent with a null parent would fail at addView below.
    View root = inflater.inflate(R.layout.ktv_floating_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingCoverLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      id = com.kakao.tv.player.R.id.ktv_player_cover_play_btn;
      // Looked up as a plain View because its own children are resolved by the nested binding
      // next.
      View ktvPlayerCoverPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktvPlayerCoverPlayBtn == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly, not through this method's
      // missing-ID message.
      KtvPlayerImageCoverPlayLayoutBinding binding_ktvPlayerCoverPlayBtn = KtvPlayerImageCoverPlayLayoutBinding.bind(ktvPlayerCoverPlayBtn);

      // The root is reused because findChildViewById only searches its descendants. A root of
      // another class throws ClassCastException.
      ConstraintLayout ktvPlayerCoverPlayLayout = (ConstraintLayout) rootView;

      id = com.kakao.tv.player.R.id.ktv_view_dim;
      View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      return new KtvFloatingCoverLayoutBinding((ConstraintLayout) rootView, ktvImageClose,
          ktvImageRestore, binding_ktvPlayerCoverPlayBtn, ktvPlayerCoverPlayLayout, ktvViewDim);
    }
    // Reached only by a break, with id set to the lookup that returned null, for example
    // ktv_view_dim when only the dim view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
