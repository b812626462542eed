/*
 * Binds ktv_player_with_sis_live_controller_layout, a tree with a FrameLayout root, to twenty-one
 * typed fields plus the root. Callers get an instance from inflate or by passing an existing tree
 * to bind. bind runs twenty lookups in field order, storing each id before searching, and throws a
 * NullPointerException naming the first id that finds no view. The controller-container field
 * needs no lookup because it is the root. Ids come from two R classes, this module's and the
 * player module's, so the tree must carry ids from both.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.KTVSeekBar;
import com.kakao.tv.player.widget.PlayPauseView;
import com.kakao.tv.sis.R;

public final class KtvPlayerWithSisLiveControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two Guidelines are ConstraintLayout helper views. bind finds them by id like any other
   * child, so they are required as well.
   */
  @NonNull
  public final Guideline guideContainerHeight;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final PlayPauseView ktvButtonPlayPause;

  @NonNull
  public final KTVSeekBar ktvControllerSeekBar;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageFull;

  /**
   * Held as an AppCompatTextView. findChildViewById returns an unchecked generic type, so a view
   * of another type under this id fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView ktvImageHd;

  @NonNull
  public final AppCompatImageView ktvImageLive;

  @NonNull
  public final AppCompatImageView ktvImageMore;

  @NonNull
  public final ConstraintLayout ktvLayoutBottomController;

  /**
   * Not a child lookup: bind stores the root itself here, so this field and getRoot() are the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout ktvLayoutControllerContainer;

  @NonNull
  public final FrameLayout ktvLayoutControllerContents;

  @NonNull
  public final ConstraintLayout ktvLayoutTopController;

  @NonNull
  public final AppCompatTextView ktvTextActionButton;

  @NonNull
  public final AppCompatTextView ktvTextLive;

  @NonNull
  public final AppCompatTextView ktvTextLiveTime;

  @NonNull
  public final AppCompatTextView ktvTextSeekTime;

  @NonNull
  public final AppCompatTextView ktvTextTitle;

  @NonNull
  public final AppCompatTextView ktvTextViewCount;

  /**
   * A plain View, the only field not narrowed to a widget or layout class.
   */
  @NonNull
  public final View ktvViewDim;

  @NonNull
  public final AppCompatImageView ktvViewPlayerPopup;

  /**
   * The parameter order matches the field order and the lookup order in bind. Swapping two
   * arguments of the same type, such as any of the AppCompatTextViews, would still compile and
   * would silently bind the wrong views.
   */
  private KtvPlayerWithSisLiveControllerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guideContainerHeight, @NonNull Guideline guideTop,
      @NonNull PlayPauseView ktvButtonPlayPause, @NonNull KTVSeekBar ktvControllerSeekBar,
      @NonNull AppCompatImageView ktvImageClose, @NonNull AppCompatImageView ktvImageFull,
      @NonNull AppCompatTextView ktvImageHd, @NonNull AppCompatImageView ktvImageLive,
      @NonNull AppCompatImageView ktvImageMore,
      @NonNull ConstraintLayout ktvLayoutBottomController,
      @NonNull FrameLayout ktvLayoutControllerContainer,
      @NonNull FrameLayout ktvLayoutControllerContents,
      @NonNull ConstraintLayout ktvLayoutTopController, @NonNull AppCompatTextView ktvTextActionButton,
      @NonNull AppCompatTextView ktvTextLive, @NonNull AppCompatTextView ktvTextLiveTime,
      @NonNull AppCompatTextView ktvTextSeekTime, @NonNull AppCompatTextView ktvTextTitle,
      @NonNull AppCompatTextView ktvTextViewCount, @NonNull View ktvViewDim,
      @NonNull AppCompatImageView ktvViewPlayerPopup) {
    this.rootView = rootView;
    this.guideContainerHeight = guideContainerHeight;
    this.guideTop = guideTop;
    this.ktvButtonPlayPause = ktvButtonPlayPause;
    this.ktvControllerSeekBar = ktvControllerSeekBar;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageFull = ktvImageFull;
    this.ktvImageHd = ktvImageHd;
    this.ktvImageLive = ktvImageLive;
    this.ktvImageMore = ktvImageMore;
    this.ktvLayoutBottomController = ktvLayoutBottomController;
    this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
    this.ktvLayoutControllerContents = ktvLayoutControllerContents;
    this.ktvLayoutTopController = ktvLayoutTopController;
    this.ktvTextActionButton = ktvTextActionButton;
    this.ktvTextLive = ktvTextLive;
    this.ktvTextLiveTime = ktvTextLiveTime;
    this.ktvTextSeekTime = ktvTextSeekTime;
    this.ktvTextTitle = ktvTextTitle;
    this.ktvTextViewCount = ktvTextViewCount;
    this.ktvViewDim = ktvViewDim;
    this.ktvViewPlayerPopup = ktvViewPlayerPopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerWithSisLiveControllerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerWithSisLiveControllerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.ktv_player_with_sis_live_controller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerWithSisLiveControllerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order. If several views are missing, only the first in this sequence is
    // named in the exception; for example, guide_container_height is reported before guide_top.
    missingId: {
      id = R.id.guide_container_height;
      Guideline guideContainerHeight = ViewBindings.findChildViewById(rootView, id);
      if (guideContainerHeight == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      // This is the first id taken from the player module's R. The bottom and top controllers,
      // controller contents, live text, live time, seek time, view count and dim view are resolved
      // the same way.
      id = com.kakao.tv.player.R.id.ktv_button_play_pause;
      PlayPauseView ktvButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonPlayPause == null) {
        break missingId;
      }

      id = R.id.ktv_controller_seek_bar;
      KTVSeekBar ktvControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ktvControllerSeekBar == null) {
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

      id = R.id.ktv_image_hd;
      AppCompatTextView ktvImageHd = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageHd == null) {
        break missingId;
      }

      id = R.id.ktv_image_live;
      AppCompatImageView ktvImageLive = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageLive == null) {
        break missingId;
      }

      id = R.id.ktv_image_more;
      AppCompatImageView ktvImageMore = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageMore == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_bottom_controller;
      ConstraintLayout ktvLayoutBottomController = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutBottomController == null) {
        break missingId;
      }

      // The root fills the controller-container field without a lookup. id keeps the bottom
      // controller's value until the next assignment, and no break can happen in between.
      FrameLayout ktvLayoutControllerContainer = (FrameLayout) rootView;

      id = com.kakao.tv.player.R.id.ktv_layout_controller_contents;
      FrameLayout ktvLayoutControllerContents = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerContents == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_top_controller;
      ConstraintLayout ktvLayoutTopController = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutTopController == null) {
        break missingId;
      }

      id = R.id.ktv_text_action_button;
      AppCompatTextView ktvTextActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextActionButton == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_text_live;
      AppCompatTextView ktvTextLive = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextLive == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_text_live_time;
      AppCompatTextView ktvTextLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextLiveTime == null) {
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

      id = com.kakao.tv.player.R.id.ktv_text_view_count;
      AppCompatTextView ktvTextViewCount = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextViewCount == null) {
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

      // Reached only when all twenty lookups found a view. The root is cast again for the rootView
      // field, and it is the same object already passed as ktvLayoutControllerContainer.
      return new KtvPlayerWithSisLiveControllerLayoutBinding((FrameLayout) rootView,
          guideContainerHeight, guideTop, ktvButtonPlayPause, ktvControllerSeekBar, ktvImageClose,
          ktvImageFull, ktvImageHd, ktvImageLive, ktvImageMore, ktvLayoutBottomController,
          ktvLayoutControllerContainer, ktvLayoutControllerContents, ktvLayoutTopController,
          ktvTextActionButton, ktvTextLive, ktvTextLiveTime, ktvTextSeekTime, ktvTextTitle,
          ktvTextViewCount, ktvViewDim, ktvViewPlayerPopup);
    }
    // id always holds the id just passed to the failed lookup, and getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
