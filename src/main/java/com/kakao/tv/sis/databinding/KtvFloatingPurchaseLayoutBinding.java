/*
 * Wraps the ktv_floating_purchase_layout view tree, whose root is a ConstraintLayout, and exposes
 * four of its children as typed final fields. Both inflate overloads end in bind, which can also
 * be called on a tree inflated elsewhere. bind looks up each child by id in a fixed order and
 * throws at the first one that is absent, so an instance that exists has every field non-null. The
 * restore and mini-finish ids come from the player module's R class, and the other two come from
 * this module's.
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

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvFloatingPurchaseLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout before storing it
   * here, and getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  @NonNull
  public final KTVImageView ktvImageThumbnail;

  @NonNull
  public final AppCompatImageView ktvLayoutMiniFinish;

  /**
   * Private so that the only way to build an instance is through bind, after all four lookups have
   * succeeded.
   */
  private KtvFloatingPurchaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ktvImageClose, @NonNull AppCompatImageView ktvImageRestore,
      @NonNull KTVImageView ktvImageThumbnail, @NonNull AppCompatImageView ktvLayoutMiniFinish) {
    this.rootView = rootView;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvImageThumbnail = ktvImageThumbnail;
    this.ktvLayoutMiniFinish = ktvLayoutMiniFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvFloatingPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is still passed so the root's layout
    // parameters are built against it. Attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_floating_purchase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingPurchaseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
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

      id = R.id.ktv_image_thumbnail;
      KTVImageView ktvImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageThumbnail == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_mini_finish;
      AppCompatImageView ktvLayoutMiniFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutMiniFinish == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, not through the missing-view message.
      return new KtvFloatingPurchaseLayoutBinding((ConstraintLayout) rootView, ktvImageClose,
          ktvImageRestore, ktvImageThumbnail, ktvLayoutMiniFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
