/*
 * Binds the ad controller feed-set layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind treats the root view itself as
 * ktvAdBottomContainer and looks up three children by ID, throwing with the resource name of the
 * first missing ID if any lookup fails.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvPlayerAdControllerFeedSetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ktvAdBottomContainer;

  @NonNull
  public final AppCompatImageView ktvImageMute;

  @NonNull
  public final ConstraintLayout layoutMonetAdInfo;

  @NonNull
  public final Space spaceImageMute;

  /**
   * bind passes the same object as both rootView and ktvAdBottomContainer.
   */
  private KtvPlayerAdControllerFeedSetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ktvAdBottomContainer, @NonNull AppCompatImageView ktvImageMute,
      @NonNull ConstraintLayout layoutMonetAdInfo, @NonNull Space spaceImageMute) {
    this.rootView = rootView;
    this.ktvAdBottomContainer = ktvAdBottomContainer;
    this.ktvImageMute = ktvImageMute;
    this.layoutMonetAdInfo = layoutMonetAdInfo;
    this.spaceImageMute = spaceImageMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerAdControllerFeedSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerAdControllerFeedSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than parent;
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.ktv_player_ad_controller_feed_set_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerAdControllerFeedSetLayoutBinding bind(@NonNull View rootView) {
    // No ID lookup happens here: the root view itself is cast and used as ktvAdBottomContainer. If
    // the root is not a ConstraintLayout, this throws ClassCastException before any child is
    // searched.
    ConstraintLayout ktvAdBottomContainer = (ConstraintLayout) rootView;

    int id;
    // The first null lookup breaks out with id left at the failing ID. For example, if only
    // space_image_mute is absent, both earlier lookups succeed and the message names
    // space_image_mute.
    missingId: {
      id = R.id.ktv_image_mute;
      AppCompatImageView ktvImageMute = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageMute == null) {
        break missingId;
      }

      id = R.id.layout_monet_ad_info;
      ConstraintLayout layoutMonetAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonetAdInfo == null) {
        break missingId;
      }

      id = R.id.space_image_mute;
      Space spaceImageMute = ViewBindings.findChildViewById(rootView, id);
      if (spaceImageMute == null) {
        break missingId;
      }

      return new KtvPlayerAdControllerFeedSetLayoutBinding((ConstraintLayout) rootView,
          ktvAdBottomContainer, ktvImageMute, layoutMonetAdInfo, spaceImageMute);
    }
    // Reached only when a lookup failed; the resource name makes the message readable, where the
    // bare integer ID would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
