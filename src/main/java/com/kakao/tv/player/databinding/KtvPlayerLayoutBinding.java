/*
 * Inflates the player screen layout and resolves its child views by id into final fields, giving
 * callers typed references to the video surface, cover image, loading progress, toast text,
 * double-tap seek overlays and container frames. Both inflate overloads end in bind, which looks
 * the views up one by one in a fixed order and stops at the first id it cannot find. The root must
 * be a ConstraintLayout, and it is exposed both through getRoot and as playerContainer. A binding
 * is only built once every lookup has succeeded, so each looked-up field is non-null on any
 * instance callers receive.
 */
package com.kakao.tv.player.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.PlayerView;
import com.kakao.tv.player.R;
import com.kakao.tv.player.debug.DebugTextView;
import com.kakao.tv.player.widget.KakaoTVProgressBar;
import com.kakao.tv.player.widget.image.KTVImageView;

/**
 * Instances can only come from bind, because the constructor is private, so holding one means the
 * whole layout was found.
 */
public final class KtvPlayerLayoutBinding implements ViewBinding {
  /**
   * Same object as playerContainer; kept private so the root is reached through getRoot, which
   * satisfies the ViewBinding contract.
   */
  private final ConstraintLayout rootView;

  public final LinearLayoutCompat containerSeekingBackward;

  public final LinearLayoutCompat containerSeekingForward;

  public final View dimSeekingBackward;

  public final View dimSeekingForward;

  public final FrameLayout framePlayerControllerContainer;

  public final FrameLayout framePlayerCoverViewContainer;

  public final Guideline guideCenter;

  public final Guideline guideDoubleTapSeekBackward;

  public final Guideline guideDoubleTapSeekForward;

  public final KTVImageView imageCover;

  public final KakaoTVProgressBar kakaotvLoadingProgress;

  public final AppCompatTextView ktvTextToast;

  public final FrameLayout layoutAdditionalContainer;

  /**
   * Not a child lookup: bind fills this with the root view itself, cast to ConstraintLayout.
   */
  public final ConstraintLayout playerContainer;

  public final PlayerView playerView;

  public final DebugTextView textDebug;

  public final AppCompatTextView textSeekingBackward;

  public final AppCompatTextView textSeekingForward;

  /**
   * Only stores the references; all validation has already happened in bind before this runs.
   */
  private KtvPlayerLayoutBinding(ConstraintLayout rootView,
      LinearLayoutCompat containerSeekingBackward,
      LinearLayoutCompat containerSeekingForward, View dimSeekingBackward,
      View dimSeekingForward, FrameLayout framePlayerControllerContainer,
      FrameLayout framePlayerCoverViewContainer, Guideline guideCenter,
      Guideline guideDoubleTapSeekBackward, Guideline guideDoubleTapSeekForward,
      KTVImageView imageCover, KakaoTVProgressBar kakaotvLoadingProgress,
      AppCompatTextView ktvTextToast, FrameLayout layoutAdditionalContainer,
      ConstraintLayout playerContainer, PlayerView playerView,
      DebugTextView textDebug, AppCompatTextView textSeekingBackward,
      AppCompatTextView textSeekingForward) {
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
    this.ktvTextToast = ktvTextToast;
    this.layoutAdditionalContainer = layoutAdditionalContainer;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.textDebug = textDebug;
    this.textSeekingBackward = textSeekingBackward;
    this.textSeekingForward = textSeekingForward;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root cannot be resolved against a
   * container, and the result is not attached anywhere; the caller adds getRoot to a view tree
   * itself.
   */
  public static KtvPlayerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KtvPlayerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, so parent here
    // only supplies layout params; this keeps the root as the returned view instead of the parent.
    View root = inflater.inflate(R.layout.ktv_player_layout, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout, a ConstraintLayout holding every listed id
   * as a descendant; any other root type fails with a ClassCastException at the cast below.
   */
  public static KtvPlayerLayoutBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still holding the lookup that failed; only the first
    // missing view is reported, since the later ones are never checked.
    missingId: {
      id = R.id.container_seeking_backward;
      LinearLayoutCompat containerSeekingBackward = ViewBindings.findChildViewById(rootView, id);
      if (containerSeekingBackward == null) {
        break missingId;
      }

      id = R.id.container_seeking_forward;
      LinearLayoutCompat containerSeekingForward = ViewBindings.findChildViewById(rootView, id);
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
      FrameLayout framePlayerControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerControllerContainer == null) {
        break missingId;
      }

      id = R.id.frame_player_cover_view_container;
      FrameLayout framePlayerCoverViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerCoverViewContainer == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guide_double_tap_seek_backward;
      Guideline guideDoubleTapSeekBackward = ViewBindings.findChildViewById(rootView, id);
      if (guideDoubleTapSeekBackward == null) {
        break missingId;
      }

      id = R.id.guide_double_tap_seek_forward;
      Guideline guideDoubleTapSeekForward = ViewBindings.findChildViewById(rootView, id);
      if (guideDoubleTapSeekForward == null) {
        break missingId;
      }

      id = R.id.image_cover;
      KTVImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.kakaotv_loading_progress;
      KakaoTVProgressBar kakaotvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (kakaotvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ktv_text_toast;
      AppCompatTextView ktvTextToast = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextToast == null) {
        break missingId;
      }

      id = R.id.layout_additional_container;
      FrameLayout layoutAdditionalContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalContainer == null) {
        break missingId;
      }

      // The root has no id lookup and no null check, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      ConstraintLayout playerContainer = (ConstraintLayout) rootView;

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.text_debug;
      DebugTextView textDebug = ViewBindings.findChildViewById(rootView, id);
      if (textDebug == null) {
        break missingId;
      }

      id = R.id.text_seeking_backward;
      AppCompatTextView textSeekingBackward = ViewBindings.findChildViewById(rootView, id);
      if (textSeekingBackward == null) {
        break missingId;
      }

      id = R.id.text_seeking_forward;
      AppCompatTextView textSeekingForward = ViewBindings.findChildViewById(rootView, id);
      if (textSeekingForward == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast a second time, giving the same
      // object as playerContainer.
      return new KtvPlayerLayoutBinding((ConstraintLayout) rootView, containerSeekingBackward,
          containerSeekingForward, dimSeekingBackward, dimSeekingForward,
          framePlayerControllerContainer, framePlayerCoverViewContainer, guideCenter,
          guideDoubleTapSeekBackward, guideDoubleTapSeekForward, imageCover,
          kakaotvLoadingProgress, ktvTextToast, layoutAdditionalContainer, playerContainer,
          playerView, textDebug, textSeekingBackward, textSeekingForward);
    }
    // Turns the numeric id back into its resource name in package:type/entry form, so if
    // player_view were absent the message would name id/player_view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a mismatched layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
