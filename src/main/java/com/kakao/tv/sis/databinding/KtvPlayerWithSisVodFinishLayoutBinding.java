/*
 * Wraps the VOD finish-screen layout with typed references to its seventeen child views under a
 * FrameLayout root. Both inflate overloads lead to bind. bind looks up each child by id in a fixed
 * order. It then either builds the instance through the private constructor or throws, naming the
 * first id it did not find. Callers read the public final fields afterwards. Nothing is looked up
 * again, so the fields keep pointing at the views that were present when bind ran.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvPlayerWithSisVodFinishLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns: the same view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline finishViewGuideline;

  @NonNull
  public final Space finishViewNextPlaySpace;

  @NonNull
  public final AppCompatImageView ktvBtnMiniReplay;

  @NonNull
  public final AppCompatButton ktvButtonNextPlay;

  @NonNull
  public final AppCompatButton ktvButtonNextPlayCancel;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageFull;

  @NonNull
  public final KTVImageView ktvImageNextPlayThumbnail;

  @NonNull
  public final AppCompatImageView ktvImageReplay;

  @NonNull
  public final AppCompatImageView ktvImageShare;

  @NonNull
  public final LinearLayout ktvLayoutCenterFinish;

  @NonNull
  public final ConstraintLayout ktvLayoutNormal;

  @NonNull
  public final RecyclerView ktvRecyclerRecommend;

  @NonNull
  public final TextView ktvSisTextNextPlay;

  @NonNull
  public final AppCompatTextView ktvTextFinishActionButton;

  @NonNull
  public final AppCompatTextView ktvTextNextPlay;

  @NonNull
  public final AppCompatTextView ktvTextNextPlayDuration;

  /**
   * Private, so instances come only from bind, which passes in only views it actually found under
   * rootView.
   */
  private KtvPlayerWithSisVodFinishLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline finishViewGuideline, @NonNull Space finishViewNextPlaySpace,
      @NonNull AppCompatImageView ktvBtnMiniReplay, @NonNull AppCompatButton ktvButtonNextPlay,
      @NonNull AppCompatButton ktvButtonNextPlayCancel, @NonNull AppCompatImageView ktvImageClose,
      @NonNull AppCompatImageView ktvImageFull, @NonNull KTVImageView ktvImageNextPlayThumbnail,
      @NonNull AppCompatImageView ktvImageReplay, @NonNull AppCompatImageView ktvImageShare,
      @NonNull LinearLayout ktvLayoutCenterFinish, @NonNull ConstraintLayout ktvLayoutNormal,
      @NonNull RecyclerView ktvRecyclerRecommend, @NonNull TextView ktvSisTextNextPlay,
      @NonNull AppCompatTextView ktvTextFinishActionButton,
      @NonNull AppCompatTextView ktvTextNextPlay,
      @NonNull AppCompatTextView ktvTextNextPlayDuration) {
    this.rootView = rootView;
    this.finishViewGuideline = finishViewGuideline;
    this.finishViewNextPlaySpace = finishViewNextPlaySpace;
    this.ktvBtnMiniReplay = ktvBtnMiniReplay;
    this.ktvButtonNextPlay = ktvButtonNextPlay;
    this.ktvButtonNextPlayCancel = ktvButtonNextPlayCancel;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageFull = ktvImageFull;
    this.ktvImageNextPlayThumbnail = ktvImageNextPlayThumbnail;
    this.ktvImageReplay = ktvImageReplay;
    this.ktvImageShare = ktvImageShare;
    this.ktvLayoutCenterFinish = ktvLayoutCenterFinish;
    this.ktvLayoutNormal = ktvLayoutNormal;
    this.ktvRecyclerRecommend = ktvRecyclerRecommend;
    this.ktvSisTextNextPlay = ktvSisTextNextPlay;
    this.ktvTextFinishActionButton = ktvTextFinishActionButton;
    this.ktvTextNextPlay = ktvTextNextPlay;
    this.ktvTextNextPlayDuration = ktvTextNextPlayDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerWithSisVodFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. The layout's top-level layout_* attributes then have no parent to
    // build LayoutParams from, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerWithSisVodFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still shapes the
    // root's LayoutParams, and attaching happens separately below. This way bind receives the
    // layout root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.ktv_player_with_sis_vod_finish_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerWithSisVodFinishLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the labeled block, it is the
    // first id that was not found, which the error message reports.
    int id;
    // Each lookup leaves this block on a null result. The checks therefore run in order and stop
    // at the first missing view, and reaching the return means all seventeen were found.
    missingId: {
      id = R.id.finish_view_guideline;
      // findChildViewById searches the descendants of rootView for the id. The result is cast to
      // the declared type, so a view with the right id but the wrong class fails with
      // ClassCastException instead of being reported as missing.
      Guideline finishViewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (finishViewGuideline == null) {
        break missingId;
      }

      id = R.id.finish_view_next_play_space;
      Space finishViewNextPlaySpace = ViewBindings.findChildViewById(rootView, id);
      if (finishViewNextPlaySpace == null) {
        break missingId;
      }

      id = R.id.ktv_btn_mini_replay;
      AppCompatImageView ktvBtnMiniReplay = ViewBindings.findChildViewById(rootView, id);
      if (ktvBtnMiniReplay == null) {
        break missingId;
      }

      id = R.id.ktv_button_next_play;
      AppCompatButton ktvButtonNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonNextPlay == null) {
        break missingId;
      }

      id = R.id.ktv_button_next_play_cancel;
      AppCompatButton ktvButtonNextPlayCancel = ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonNextPlayCancel == null) {
        break missingId;
      }

      id = R.id.ktv_image_close;
      AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      id = R.id.ktv_image_full;
      AppCompatImageView ktvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageFull == null) {
        break missingId;
      }

      id = R.id.ktv_image_next_play_thumbnail;
      KTVImageView ktvImageNextPlayThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageNextPlayThumbnail == null) {
        break missingId;
      }

      id = R.id.ktv_image_replay;
      AppCompatImageView ktvImageReplay = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageReplay == null) {
        break missingId;
      }

      id = R.id.ktv_image_share;
      AppCompatImageView ktvImageShare = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageShare == null) {
        break missingId;
      }

      // This id resolves from the player library's R class, not this module's, as do
      // ktv_layout_normal and ktv_text_finish_action_button. Those three views must carry ids
      // declared there.
      id = com.kakao.tv.player.R.id.ktv_layout_center_finish;
      LinearLayout ktvLayoutCenterFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutCenterFinish == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_normal;
      ConstraintLayout ktvLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutNormal == null) {
        break missingId;
      }

      id = R.id.ktv_recycler_recommend;
      RecyclerView ktvRecyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ktvRecyclerRecommend == null) {
        break missingId;
      }

      id = R.id.ktv_sis_text_next_play;
      TextView ktvSisTextNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (ktvSisTextNextPlay == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_text_finish_action_button;
      AppCompatTextView ktvTextFinishActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextFinishActionButton == null) {
        break missingId;
      }

      // ktvSisTextNextPlay is declared as a plain TextView and this view as an AppCompatTextView.
      // Each declared type must match its view's class in the layout.
      id = R.id.ktv_text_next_play;
      AppCompatTextView ktvTextNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextNextPlay == null) {
        break missingId;
      }

      id = R.id.ktv_text_next_play_duration;
      AppCompatTextView ktvTextNextPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextNextPlayDuration == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout. Any other root type
      // throws ClassCastException here, even when every child was found.
      return new KtvPlayerWithSisVodFinishLayoutBinding((FrameLayout) rootView, finishViewGuideline,
          finishViewNextPlaySpace, ktvBtnMiniReplay, ktvButtonNextPlay, ktvButtonNextPlayCancel,
          ktvImageClose, ktvImageFull, ktvImageNextPlayThumbnail, ktvImageReplay, ktvImageShare,
          ktvLayoutCenterFinish, ktvLayoutNormal, ktvRecyclerRecommend, ktvSisTextNextPlay,
          ktvTextFinishActionButton, ktvTextNextPlay, ktvTextNextPlayDuration);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, an
    // absent share image yields a message ending in the name of ktv_image_share rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
