/*
 * Binds the R.layout.sf_player_viewholder tree. It exposes a ContentLoadingProgressBar, a
 * KTVImageView, a KakaoTVPlayerView and a FrameLayout, all four found by id under a
 * ConstraintLayout root. inflate creates the tree, and bind checks every child in turn. The
 * private constructor then stores the views in final fields that getRoot and callers read.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.kakao.tv.player.R;
import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SfPlayerViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoading;

  @NonNull
  public final KTVImageView coverImage;

  @NonNull
  public final KakaoTVPlayerView playerViewShorts;

  @NonNull
  public final FrameLayout sfServiceContainer;

  /**
   * Private so that only bind creates instances, after confirming all four children exist.
   */
  private SfPlayerViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar contentLoading, @NonNull KTVImageView coverImage,
      @NonNull KakaoTVPlayerView playerViewShorts, @NonNull FrameLayout sfServiceContainer) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
    this.coverImage = coverImage;
    this.playerViewShorts = playerViewShorts;
    this.sfServiceContainer = sfServiceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfPlayerViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls parent.addView when attachToParent is true, so a parent must be given then. The inflater
   * itself always gets false, so bind sees the layout root.
   */
  @NonNull
  public static SfPlayerViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sf_player_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike bindings whose root doubles as a field, the root here is cast only at construction. A
   * wrong root type therefore fails only after all four lookups succeed.
   */
  @NonNull
  public static SfPlayerViewholderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // Checks run in the order contentLoading, cover_image, player_view_shorts,
    // sf_service_container. For example, with cover_image and sf_service_container both absent,
    // the error names cover_image.
    missingId: {
      id = R.id.contentLoading;
      ContentLoadingProgressBar contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.cover_image;
      KTVImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.player_view_shorts;
      KakaoTVPlayerView playerViewShorts = ViewBindings.findChildViewById(rootView, id);
      if (playerViewShorts == null) {
        break missingId;
      }

      id = R.id.sf_service_container;
      FrameLayout sfServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sfServiceContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new SfPlayerViewholderBinding((ConstraintLayout) rootView, contentLoading, coverImage,
          playerViewShorts, sfServiceContainer);
    }
    // getResourceName turns the numeric id left by the failing step into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
