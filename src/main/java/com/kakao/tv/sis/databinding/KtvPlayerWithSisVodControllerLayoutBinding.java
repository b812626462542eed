/*
 * Wraps the VOD controller layout so callers reach its views through typed fields instead of
 * repeated id lookups. These are the play/pause control, the close, more, badge and popup images,
 * the title, seek-time and action texts, the dim view and three included sub-layouts. A caller
 * either inflates the layout with inflate, which always ends in bind, or passes an already
 * inflated tree to bind. bind resolves every view once, in a fixed order, and the private
 * constructor stores the results. The root must be a FrameLayout, and it is exposed both by
 * getRoot and as ktvLayoutControllerContainer.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.databinding.KtvPlayerControllerBottomLayoutBinding;
import com.kakao.tv.player.databinding.KtvPlayerMidTextBannerLayoutBinding;
import com.kakao.tv.player.databinding.KtvPlayerRemindBannerLayoutBinding;
import com.kakao.tv.player.widget.PlayPauseView;
import com.kakao.tv.sis.R;

public final class KtvPlayerWithSisVodControllerLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes the same FrameLayout here and to
   * ktvLayoutControllerContainer, so the two always refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayPauseView ktvButtonPlayPause;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageMore;

  @NonNull
  public final AppCompatImageView ktvImageTitleBadge;

  /**
   * Held as the included layout's own binding rather than as a View, so its inner views are
   * reached through this object; bind builds it from the include's root.
   */
  @NonNull
  public final KtvPlayerControllerBottomLayoutBinding ktvLayoutBottomController;

  @NonNull
  public final FrameLayout ktvLayoutControllerContainer;

  @NonNull
  public final FrameLayout ktvLayoutControllerContents;

  @NonNull
  public final ConstraintLayout ktvLayoutControllerInfo;

  @NonNull
  public final KtvPlayerMidTextBannerLayoutBinding ktvLayoutMidTextBanner;

  @NonNull
  public final KtvPlayerRemindBannerLayoutBinding ktvLayoutRemindBanner;

  @NonNull
  public final AppCompatTextView ktvTextActionButton;

  @NonNull
  public final AppCompatTextView ktvTextSeekTime;

  @NonNull
  public final AppCompatTextView ktvTextTitle;

  @NonNull
  public final View ktvViewDim;

  @NonNull
  public final AppCompatImageView ktvViewPlayerPopup;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field of a constructed
   * instance is null.
   */
  private KtvPlayerWithSisVodControllerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PlayPauseView ktvButtonPlayPause, @NonNull AppCompatImageView ktvImageClose,
      @NonNull AppCompatImageView ktvImageMore, @NonNull AppCompatImageView ktvImageTitleBadge,
      @NonNull KtvPlayerControllerBottomLayoutBinding ktvLayoutBottomController,
      @NonNull FrameLayout ktvLayoutControllerContainer,
      @NonNull FrameLayout ktvLayoutControllerContents,
      @NonNull ConstraintLayout ktvLayoutControllerInfo,
      @NonNull KtvPlayerMidTextBannerLayoutBinding ktvLayoutMidTextBanner,
      @NonNull KtvPlayerRemindBannerLayoutBinding ktvLayoutRemindBanner,
      @NonNull AppCompatTextView ktvTextActionButton, @NonNull AppCompatTextView ktvTextSeekTime,
      @NonNull AppCompatTextView ktvTextTitle, @NonNull View ktvViewDim,
      @NonNull AppCompatImageView ktvViewPlayerPopup) {
    this.rootView = rootView;
    this.ktvButtonPlayPause = ktvButtonPlayPause;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageMore = ktvImageMore;
    this.ktvImageTitleBadge = ktvImageTitleBadge;
    this.ktvLayoutBottomController = ktvLayoutBottomController;
    this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
    this.ktvLayoutControllerContents = ktvLayoutControllerContents;
    this.ktvLayoutControllerInfo = ktvLayoutControllerInfo;
    this.ktvLayoutMidTextBanner = ktvLayoutMidTextBanner;
    this.ktvLayoutRemindBanner = ktvLayoutRemindBanner;
    this.ktvTextActionButton = ktvTextActionButton;
    this.ktvTextSeekTime = ktvTextSeekTime;
    this.ktvTextTitle = ktvTextTitle;
    this.ktvViewDim = ktvViewDim;
    this.ktvViewPlayerPopup = ktvViewPlayerPopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container; the
   * caller must add it somewhere before it shows.
   */
  @NonNull
  public static KtvPlayerWithSisVodControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only so it can build matching LayoutParams, while always passing
   * false for attaching; with true the inflater would return the parent instead of the inflated
   * root, and bind needs the root. Attaching is done by hand right after.
   */
  @NonNull
  public static KtvPlayerWithSisVodControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_player_with_sis_vod_controller_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerWithSisVodControllerLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the first view that
    // was not found.
    int id;
    // A break out of this labeled block skips the return and lands on the error path below it.
    missingId: {
      // Some ids come from the player package's R and others from this package's R; each view in
      // the layout has to carry the id from the matching class, or the lookup misses.
      id = com.kakao.tv.player.R.id.ktv_button_play_pause;
      PlayPauseView ktvButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonPlayPause == null) {
        break missingId;
      }

      id = R.id.ktv_image_close;
      AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      id = R.id.ktv_image_more;
      AppCompatImageView ktvImageMore = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageMore == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_image_title_badge;
      AppCompatImageView ktvImageTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageTitleBadge == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_bottom_controller;
      // Found as a plain View because it is an include; the nested bind below checks the include's
      // own children and can throw its own NullPointerException naming an id inside it.
      View ktvLayoutBottomController = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutBottomController == null) {
        break missingId;
      }
      KtvPlayerControllerBottomLayoutBinding binding_ktvLayoutBottomController = KtvPlayerControllerBottomLayoutBinding.bind(ktvLayoutBottomController);

      // Taken from the root by cast, not by lookup, because findChildViewById searches only the
      // descendants of the view it is given; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout ktvLayoutControllerContainer = (FrameLayout) rootView;

      id = com.kakao.tv.player.R.id.ktv_layout_controller_contents;
      FrameLayout ktvLayoutControllerContents = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerContents == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_controller_info;
      ConstraintLayout ktvLayoutControllerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerInfo == null) {
        break missingId;
      }

      id = R.id.ktv_layout_mid_text_banner;
      View ktvLayoutMidTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutMidTextBanner == null) {
        break missingId;
      }
      KtvPlayerMidTextBannerLayoutBinding binding_ktvLayoutMidTextBanner = KtvPlayerMidTextBannerLayoutBinding.bind(ktvLayoutMidTextBanner);

      id = R.id.ktv_layout_remind_banner;
      View ktvLayoutRemindBanner = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutRemindBanner == null) {
        break missingId;
      }
      KtvPlayerRemindBannerLayoutBinding binding_ktvLayoutRemindBanner = KtvPlayerRemindBannerLayoutBinding.bind(ktvLayoutRemindBanner);

      id = R.id.ktv_text_action_button;
      AppCompatTextView ktvTextActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextActionButton == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_text_seek_time;
      AppCompatTextView ktvTextSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextSeekTime == null) {
        break missingId;
      }

      id = R.id.ktv_text_title;
      AppCompatTextView ktvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextTitle == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_view_dim;
      View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      id = R.id.ktv_view_player_popup;
      AppCompatImageView ktvViewPlayerPopup = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewPlayerPopup == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the root cast repeats the one above, so
      // rootView and ktvLayoutControllerContainer are the same object.
      return new KtvPlayerWithSisVodControllerLayoutBinding((FrameLayout) rootView, ktvButtonPlayPause,
          ktvImageClose, ktvImageMore, ktvImageTitleBadge, binding_ktvLayoutBottomController,
          ktvLayoutControllerContainer, ktvLayoutControllerContents, ktvLayoutControllerInfo,
          binding_ktvLayoutMidTextBanner, binding_ktvLayoutRemindBanner, ktvTextActionButton,
          ktvTextSeekTime, ktvTextTitle, ktvViewDim, ktvViewPlayerPopup);
    }
    // Turns the id left over from the failed step into its full resource name; for example, if
    // ktv_image_more is missing, the break after its lookup leaves that id here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
