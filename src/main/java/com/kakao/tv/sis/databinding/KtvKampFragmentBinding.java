/*
 * Binds ktv_kamp_fragment, a ConstraintLayout root that holds a FrameLayout container and a
 * KakaoTVPlayerView. inflate parses the layout and passes the result to bind. bind finds both
 * children by id in that order and throws, naming the first one that is missing.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.sis.R;

public final class KtvKampFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerPlayer;

  @NonNull
  public final KakaoTVPlayerView playerView;

  private KtvKampFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerPlayer, @NonNull KakaoTVPlayerView playerView) {
    this.rootView = rootView;
    this.containerPlayer = containerPlayer;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvKampFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so placing the root into a container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvKampFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_kamp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvKampFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // If both children are absent, only this first id is reported, because the search stops at
      // the first failure.
      id = R.id.containerPlayer;
      FrameLayout containerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.playerView;
      KakaoTVPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. The two children may sit anywhere below
      // it, not only as direct children.
      return new KtvKampFragmentBinding((ConstraintLayout) rootView, containerPlayer, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the lookup that broke out, so the message names the container or the player view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
