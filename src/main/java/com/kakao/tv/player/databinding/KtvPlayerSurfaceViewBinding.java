/*
 * Gives typed access to the child views of the ktv_player_surface_view layout, so callers don't
 * each call findViewById. The inflate overloads build that layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up each required child in a fixed order and builds the
 * binding only when every lookup succeeds. The first lookup that comes back null stops the search
 * and raises a NullPointerException naming that view's resource. Beyond the views themselves the
 * object holds no state, and playerContainer is the root view itself rather than a separate child.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.kampplayer.ui.PlayerView;
import com.kakao.tv.player.R;
import com.kakao.tv.player.debug.DebugTextView;
import com.kakao.tv.player.widget.KakaoTVProgressBar;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so holding one means every listed view was found under the same
 * root and none of the fields is null.
 */
public final class KtvPlayerSurfaceViewBinding implements ViewBinding {

  /**
   * Backs getRoot; it is the same object stored in playerContainer, because bind passes the root
   * view in both positions.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerSeekingBackward;

  @NonNull
  public final LinearLayoutCompat containerSeekingForward;

  /**
   * Declared as plain View, so bind does no cast for it and any view type under that id is
   * accepted; dimSeekingForward works the same way.
   */
  @NonNull
  public final View dimSeekingBackward;

  @NonNull
  public final View dimSeekingForward;

  @NonNull
  public final FrameLayout framePlayerControllerContainer;

  @NonNull
  public final FrameLayout framePlayerCoverViewContainer;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideDoubleTapSeekBackward;

  @NonNull
  public final Guideline guideDoubleTapSeekForward;

  @NonNull
  public final KTVImageView imageCover;

  @NonNull
  public final KakaoTVProgressBar kakaotvLoadingProgress;

  @NonNull
  public final AppCompatTextView ktvTextIsPaidProductPlacementNotify;

  @NonNull
  public final AppCompatTextView ktvTextToast;

  @NonNull
  public final FrameLayout layoutAdditionalContainer;

  /**
   * Not found by id: bind assigns the root itself here, so changing this view also changes the
   * view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final DebugTextView textDebug;

  @NonNull
  public final AppCompatTextView textSeekingBackward;

  @NonNull
  public final AppCompatTextView textSeekingForward;

  /**
   * With no parent the inflater has nothing to build layout params against, so layout_ attributes
   * on the layout's root are dropped and the view is left unattached for the caller to place.
   */
  @NonNull
  public static KtvPlayerSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate matching layout params,
    // while the call returns the inflated root itself rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.ktv_player_surface_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stores the views as given without checking them; the null checks live in bind, its only
   * caller.
   */
  private KtvPlayerSurfaceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerSeekingBackward,
      @NonNull LinearLayoutCompat containerSeekingForward, @NonNull View dimSeekingBackward,
      @NonNull View dimSeekingForward, @NonNull FrameLayout framePlayerControllerContainer,
      @NonNull FrameLayout framePlayerCoverViewContainer, @NonNull Guideline guideCenter,
      @NonNull Guideline guideDoubleTapSeekBackward,
      @NonNull Guideline guideDoubleTapSeekForward, @NonNull KTVImageView imageCover,
      @NonNull KakaoTVProgressBar kakaotvLoadingProgress,
      @NonNull AppCompatTextView ktvTextIsPaidProductPlacementNotify,
      @NonNull AppCompatTextView ktvTextToast, @NonNull FrameLayout layoutAdditionalContainer,
      @NonNull ConstraintLayout playerContainer, @NonNull PlayerView playerView,
      @NonNull DebugTextView textDebug, @NonNull AppCompatTextView textSeekingBackward,
      @NonNull AppCompatTextView textSeekingForward) {
    this.rootView = rootView;
    this.containerSeekingBackward = containerSeekingBackward;
    this.containerSeekingForward = containerSeekingForward;
    this.dimSeekingBackward = dimSeekingBackward;
    this.dimSeekingForward = dimSeekingForward;
    this.framePlayerControllerContainer = framePlayerControllerContainer;
    this.framePlayerCoverViewContainer = framePlayerCoverViewContainer;
    this.guideCenter = guideCenter;
    this.guideDoubleTapSeekBackward = guideDoubleTapSeekBackward;
    this.guideDoubleTapSeekForward = guideDoubleTapSeekForward;
    this.imageCover = imageCover;
    this.kakaotvLoadingProgress = kakaotvLoadingProgress;
    this.ktvTextIsPaidProductPlacementNotify = ktvTextIsPaidProductPlacementNotify;
    this.ktvTextToast = ktvTextToast;
    this.layoutAdditionalContainer = layoutAdditionalContainer;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.textDebug = textDebug;
    this.textSeekingBackward = textSeekingBackward;
    this.textSeekingForward = textSeekingForward;
  }

  /**
   * Accepts an already inflated view tree, from inflate or from elsewhere, and either returns a
   * complete binding or throws; it never returns null.
   */
  @NonNull
  public static KtvPlayerSurfaceViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the code after it, skipping the return; the
    // block cannot end normally because its last statement returns.
    missingId: {
      // Lookups run in this order and stop at the first null, so only one missing view is ever
      // reported. For example, if container_seeking_backward is found but
      // container_seeking_forward is not, id still holds R.id.container_seeking_forward at the
      // break, and the message names that resource.
      id = R.id.container_seeking_backward;
      // The cast throws ClassCastException if a view with this id exists but has another type;
      // that failure leaves bind without the missing-view message, and the same holds for each
      // cast below.
      LinearLayoutCompat containerSeekingBackward =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (containerSeekingBackward == null) {
        break missingId;
      }

      id = R.id.container_seeking_forward;
      LinearLayoutCompat containerSeekingForward =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (containerSeekingForward == null) {
        break missingId;
      }

      id = R.id.dim_seeking_backward;
      View dimSeekingBackward = ViewBindings.findChildViewById(rootView, id);
      if (dimSeekingBackward == null) {
        break missingId;
      }

      id = R.id.dim_seeking_forward;
      View dimSeekingForward = ViewBindings.findChildViewById(rootView, id);
      if (dimSeekingForward == null) {
        break missingId;
      }

      id = R.id.frame_player_controller_container;
      FrameLayout framePlayerControllerContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePlayerControllerContainer == null) {
        break missingId;
      }

      id = R.id.frame_player_cover_view_container;
      FrameLayout framePlayerCoverViewContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePlayerCoverViewContainer == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guide_double_tap_seek_backward;
      Guideline guideDoubleTapSeekBackward =
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideDoubleTapSeekBackward == null) {
        break missingId;
      }

      id = R.id.guide_double_tap_seek_forward;
      Guideline guideDoubleTapSeekForward =
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideDoubleTapSeekForward == null) {
        break missingId;
      }

      id = R.id.image_cover;
      KTVImageView imageCover = (KTVImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.kakaotv_loading_progress;
      KakaoTVProgressBar kakaotvLoadingProgress =
          (KakaoTVProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (kakaotvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ktv_text_is_paid_product_placement_notify;
      AppCompatTextView ktvTextIsPaidProductPlacementNotify =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ktvTextIsPaidProductPlacementNotify == null) {
        break missingId;
      }

      id = R.id.ktv_text_toast;
      AppCompatTextView ktvTextToast =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ktvTextToast == null) {
        break missingId;
      }

      id = R.id.layout_additional_container;
      FrameLayout layoutAdditionalContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalContainer == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than a missing-view error.
      ConstraintLayout playerContainer = (ConstraintLayout) rootView;

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.text_debug;
      DebugTextView textDebug = (DebugTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDebug == null) {
        break missingId;
      }

      id = R.id.text_seeking_backward;
      AppCompatTextView textSeekingBackward =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeekingBackward == null) {
        break missingId;
      }

      id = R.id.text_seeking_forward;
      AppCompatTextView textSeekingForward =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeekingForward == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view; the root cast repeats the
      // one already made for playerContainer.
      return new KtvPlayerSurfaceViewBinding((ConstraintLayout) rootView, containerSeekingBackward,
          containerSeekingForward, dimSeekingBackward, dimSeekingForward,
          framePlayerControllerContainer, framePlayerCoverViewContainer, guideCenter,
          guideDoubleTapSeekBackward, guideDoubleTapSeekForward, imageCover, kakaotvLoadingProgress,
          ktvTextIsPaidProductPlacementNotify, ktvTextToast, layoutAdditionalContainer,
          playerContainer, playerView, textDebug, textSeekingBackward, textSeekingForward);
    }
    // id holds the lookup that failed; getResourceName turns it into the full package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
