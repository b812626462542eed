/*
 * Binds ktv_player_popup_container, a FrameLayout root holding a KakaoTVPlayerView, a touch
 * FrameLayout and a guide layout that has its own binding. bind resolves the player view, then the
 * guide view, which it wraps in a KtvFloatingGuideLayoutBinding, then the touch view. The
 * popup-container field is not looked up, because it is the root itself. The first id with no
 * matching view ends the search with a NullPointerException.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.sis.R;

public final class KtvPlayerPopupContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KakaoTVPlayerView kakaotvPlayerView;

  /**
   * Nested binding for the guide layout. bind builds it from the view found under
   * ktv_floating_guide_view instead of storing a raw View.
   */
  @NonNull
  public final KtvFloatingGuideLayoutBinding ktvFloatingGuideView;

  @NonNull
  public final FrameLayout ktvPopupPlayerContainer;

  @NonNull
  public final FrameLayout ktvTouchView;

  private KtvPlayerPopupContainerBinding(@NonNull FrameLayout rootView,
      @NonNull KakaoTVPlayerView kakaotvPlayerView,
      @NonNull KtvFloatingGuideLayoutBinding ktvFloatingGuideView,
      @NonNull FrameLayout ktvPopupPlayerContainer, @NonNull FrameLayout ktvTouchView) {
    this.rootView = rootView;
    this.kakaotvPlayerView = kakaotvPlayerView;
    this.ktvFloatingGuideView = ktvFloatingGuideView;
    this.ktvPopupPlayerContainer = ktvPopupPlayerContainer;
    this.ktvTouchView = ktvTouchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerPopupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerPopupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_player_popup_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerPopupContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.kakaotv_player_view;
      KakaoTVPlayerView kakaotvPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (kakaotvPlayerView == null) {
        break missingId;
      }

      id = R.id.ktv_floating_guide_view;
      View ktvFloatingGuideView = ViewBindings.findChildViewById(rootView, id);
      if (ktvFloatingGuideView == null) {
        break missingId;
      }
      // Nothing here catches an exception thrown while binding the guide layout, so such an
      // exception propagates and never reaches the missing-view message below.
      KtvFloatingGuideLayoutBinding binding_ktvFloatingGuideView = KtvFloatingGuideLayoutBinding.bind(ktvFloatingGuideView);

      // The root cast to FrameLayout serves as the popup container, so ktvPopupPlayerContainer and
      // getRoot() are the same object. There is no lookup for it, so id still holds the guide
      // view's id until the next assignment.
      FrameLayout ktvPopupPlayerContainer = (FrameLayout) rootView;

      id = R.id.ktv_touch_view;
      FrameLayout ktvTouchView = ViewBindings.findChildViewById(rootView, id);
      if (ktvTouchView == null) {
        break missingId;
      }

      return new KtvPlayerPopupContainerBinding((FrameLayout) rootView, kakaotvPlayerView,
          binding_ktvFloatingGuideView, ktvPopupPlayerContainer, ktvTouchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the player view, the guide view and the touch view can be named here, since these are
    // the only lookups that can break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
