/*
 * Binds the views of the kakaotv_object_layout resource into typed final fields, so callers can
 * reach each child without repeated lookups. Both inflate overloads inflate that layout and hand
 * its root to bind. bind resolves each required child by id, casts the root to
 * AspectRatioRelativeLayout and constructs the binding. After that the object only holds
 * references and exposes the root through getRoot. If any required child is absent, bind throws
 * rather than returning a partly filled binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.layout.PlusFriendKakaoTVPlayerView;
import com.kakao.rocket.widget.AspectRatioRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KakaotvObjectLayoutBinding implements ViewBinding {
  @NonNull
  private final AspectRatioRelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivKakaotvVideoThumb;

  @NonNull
  public final PlusFriendKakaoTVPlayerView kakaotvPlayer;

  @NonNull
  public final RelativeLayout layKakaotvVideoThumb;

  /**
   * Holds the same object as the private root, because bind fills it by casting the root instead
   * of searching its children.
   */
  @NonNull
  public final AspectRatioRelativeLayout vgPlayerContainer;

  private KakaotvObjectLayoutBinding(@NonNull AspectRatioRelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivKakaotvVideoThumb,
      @NonNull PlusFriendKakaoTVPlayerView kakaotvPlayer,
      @NonNull RelativeLayout layKakaotvVideoThumb,
      @NonNull AspectRatioRelativeLayout vgPlayerContainer) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivKakaotvVideoThumb = ivKakaotvVideoThumb;
    this.kakaotvPlayer = kakaotvPlayer;
    this.layKakaotvVideoThumb = layKakaotvVideoThumb;
    this.vgPlayerContainer = vgPlayerContainer;
  }

  @Override
  @NonNull
  public AspectRatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaotvObjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaotvObjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off still gives the root layout params generated by
    // parent. The root is added by hand only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.kakaotv_object_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaotvObjectLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Children are checked in the order iv_icon, iv_kakaotv_video_thumb, kakaotv_player,
    // lay_kakaotv_video_thumb, and only the first absent one is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_kakaotv_video_thumb;
      ImageView ivKakaotvVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivKakaotvVideoThumb == null) {
        break missingId;
      }

      id = R.id.kakaotv_player;
      PlusFriendKakaoTVPlayerView kakaotvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (kakaotvPlayer == null) {
        break missingId;
      }

      id = R.id.lay_kakaotv_video_thumb;
      RelativeLayout layKakaotvVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (layKakaotvVideoThumb == null) {
        break missingId;
      }

      // A root that is not an AspectRatioRelativeLayout throws ClassCastException here, after all
      // four children were found.
      AspectRatioRelativeLayout vgPlayerContainer = (AspectRatioRelativeLayout) rootView;

      return new KakaotvObjectLayoutBinding((AspectRatioRelativeLayout) rootView, ivIcon,
          ivKakaotvVideoThumb, kakaotvPlayer, layKakaotvVideoThumb, vgPlayerContainer);
    }
    // Converts the id to its full resource name, so a missing kakaotv_player yields a message
    // ending in id/kakaotv_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
