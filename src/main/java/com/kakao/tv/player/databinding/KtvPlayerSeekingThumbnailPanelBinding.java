/*
 * Binds the seeking-thumbnail panel layout to typed references for its root ConstraintLayout and
 * one child ImageView. bind needs only one lookup, so it throws directly instead of using a
 * labeled block. The preview field is the root itself, so ktvSeekPlayerPreview and getRoot()
 * return the same object.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerSeekingThumbnailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ktvSeekPlayerPreview;

  @NonNull
  public final ImageView ktvSeekPlayerView;

  @NonNull
  public static KtvPlayerSeekingThumbnailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerSeekingThumbnailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens through addView when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_player_seeking_thumbnail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private KtvPlayerSeekingThumbnailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ktvSeekPlayerPreview, @NonNull ImageView ktvSeekPlayerView) {
    this.rootView = rootView;
    this.ktvSeekPlayerPreview = ktvSeekPlayerPreview;
    this.ktvSeekPlayerView = ktvSeekPlayerView;
  }

  @NonNull
  public static KtvPlayerSeekingThumbnailPanelBinding bind(@NonNull View rootView) {
    // The preview is the root view cast, not a lookup, so it can never be missing. A root that is
    // not a ConstraintLayout fails here with ClassCastException before the child is searched.
    ConstraintLayout ktvSeekPlayerPreview = (ConstraintLayout) rootView;

    int id = R.id.ktv_seek_player_view;
    ImageView ktvSeekPlayerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    // Example: a layout without this child makes the message name the ktv_seek_player_view
    // resource.
    if (ktvSeekPlayerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root and preview arguments are the same view object.
    return new KtvPlayerSeekingThumbnailPanelBinding((ConstraintLayout) rootView,
        ktvSeekPlayerPreview, ktvSeekPlayerView);
  }
}
