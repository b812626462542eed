/*
 * Binds the ad controller layout, rooted at a FrameLayout, to typed fields for its controls and
 * text views. inflate builds the tree and passes the root to bind. bind looks up twenty child IDs
 * in a fixed order inside a labeled block and constructs the binding only when all are present;
 * otherwise it reports the first missing ID by resource name. One field is not a child at all but
 * the root itself.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.KTVSeekBar;
import com.kakao.tv.player.widget.PlayPauseView;

public final class KtvPlayerAdControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageFloating;

  @NonNull
  public final ConstraintLayout ktvAdBottomContainer;

  @NonNull
  public final PlayPauseView ktvButtonPlayPause;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  @NonNull
  public final AppCompatImageView ktvImageFull;

  @NonNull
  public final AppCompatImageView ktvImageMute;

  @NonNull
  public final FrameLayout ktvLayoutControllerContents;

  @NonNull
  public final AppCompatTextView ktvTextCurrentTime;

  @NonNull
  public final AppCompatTextView ktvTextNextPlayDuration;

  @NonNull
  public final FrameLayout ktvViewDim;

  /**
   * Not looked up by ID; bind fills it with the root FrameLayout, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout layoutMonetAdController;

  @NonNull
  public final ConstraintLayout layoutMonetAdInfo;

  /**
   * Typed as the library's own KTVSeekBar, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final KTVSeekBar seekbarMonetAdController;

  @NonNull
  public final Space spaceBottomController;

  @NonNull
  public final Space spaceImageMute;

  @NonNull
  public final AppCompatTextView textAdMore;

  @NonNull
  public final AppCompatTextView textMonetAdDesc;

  @NonNull
  public final AppCompatTextView textMonetAdSequence;

  @NonNull
  public final AppCompatTextView textMonetBanner;

  @NonNull
  public final AppCompatTextView textSkip;

  @NonNull
  public final AppCompatTextView textSkipCount;

  /**
   * Called only from bind, with every view already found. The arguments are positional and several
   * neighbours share a type, so a swapped pair would still compile; their order must match this
   * parameter list exactly.
   */
  private KtvPlayerAdControllerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageFloating,
      @NonNull ConstraintLayout ktvAdBottomContainer, @NonNull PlayPauseView ktvButtonPlayPause,
      @NonNull AppCompatImageView ktvImageClose, @NonNull AppCompatImageView ktvImageFull,
      @NonNull AppCompatImageView ktvImageMute,
      @NonNull FrameLayout ktvLayoutControllerContents,
      @NonNull AppCompatTextView ktvTextCurrentTime,
      @NonNull AppCompatTextView ktvTextNextPlayDuration, @NonNull FrameLayout ktvViewDim,
      @NonNull FrameLayout layoutMonetAdController,
      @NonNull ConstraintLayout layoutMonetAdInfo,
      @NonNull KTVSeekBar seekbarMonetAdController,
      @NonNull Space spaceBottomController,
      @NonNull Space spaceImageMute,
      @NonNull AppCompatTextView textAdMore,
      @NonNull AppCompatTextView textMonetAdDesc,
      @NonNull AppCompatTextView textMonetAdSequence,
      @NonNull AppCompatTextView textMonetBanner, @NonNull AppCompatTextView textSkip,
      @NonNull AppCompatTextView textSkipCount) {
    this.rootView = rootView;
    this.imageFloating = imageFloating;
    this.ktvAdBottomContainer = ktvAdBottomContainer;
    this.ktvButtonPlayPause = ktvButtonPlayPause;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageFull = ktvImageFull;
    this.ktvImageMute = ktvImageMute;
    this.ktvLayoutControllerContents = ktvLayoutControllerContents;
    this.ktvTextCurrentTime = ktvTextCurrentTime;
    this.ktvTextNextPlayDuration = ktvTextNextPlayDuration;
    this.ktvViewDim = ktvViewDim;
    this.layoutMonetAdController = layoutMonetAdController;
    this.layoutMonetAdInfo = layoutMonetAdInfo;
    this.seekbarMonetAdController = seekbarMonetAdController;
    this.spaceBottomController = spaceBottomController;
    this.spaceImageMute = spaceImageMute;
    this.textAdMore = textAdMore;
    this.textMonetAdDesc = textMonetAdDesc;
    this.textMonetAdSequence = textMonetAdSequence;
    this.textMonetBanner = textMonetBanner;
    this.textSkip = textSkip;
    this.textSkipCount = textSkipCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerAdControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied, and the caller
    // attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerAdControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs, while parent
    // still supplies layout parameters; the addView below does the attaching.
    View root = inflater.inflate(R.layout.ktv_player_ad_controller_layout, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerAdControllerLayoutBinding bind(@NonNull View rootView) {
    // Left at the ID whose lookup failed when a break exits the block.
    int id;
    // Lookups run in this order and stop at the first null, so when several views are absent only
    // the earliest is reported. For example, if both ktv_view_dim and text_skip are missing, the
    // message names ktv_view_dim.
    missingId: {
      id = R.id.image_floating;
      // Searches only the children of rootView. A view found under the ID but of another class
      // throws ClassCastException at this assignment rather than reaching the null check.
      AppCompatImageView imageFloating = ViewBindings.findChildViewById(rootView, id);
      if (imageFloating == null) {
        break missingId;
      }

      id = R.id.ktv_ad_bottom_container;
      ConstraintLayout ktvAdBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvAdBottomContainer == null) {
        break missingId;
      }

      id = R.id.ktv_button_play_pause;
      PlayPauseView ktvButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonPlayPause == null) {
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

      id = R.id.ktv_image_mute;
      AppCompatImageView ktvImageMute = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageMute == null) {
        break missingId;
      }

      id = R.id.ktv_layout_controller_contents;
      FrameLayout ktvLayoutControllerContents = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerContents == null) {
        break missingId;
      }

      id = R.id.ktv_text_current_time;
      AppCompatTextView ktvTextCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextCurrentTime == null) {
        break missingId;
      }

      id = R.id.ktv_text_next_play_duration;
      AppCompatTextView ktvTextNextPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextNextPlayDuration == null) {
        break missingId;
      }

      id = R.id.ktv_view_dim;
      FrameLayout ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException only after the first ten children were found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.layout_monet_ad_info;
      ConstraintLayout layoutMonetAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonetAdInfo == null) {
        break missingId;
      }

      id = R.id.seekbar_monet_ad_controller;
      KTVSeekBar seekbarMonetAdController = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMonetAdController == null) {
        break missingId;
      }

      id = R.id.space_bottom_controller;
      Space spaceBottomController = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomController == null) {
        break missingId;
      }

      id = R.id.space_image_mute;
      Space spaceImageMute = ViewBindings.findChildViewById(rootView, id);
      if (spaceImageMute == null) {
        break missingId;
      }

      id = R.id.text_ad_more;
      AppCompatTextView textAdMore = ViewBindings.findChildViewById(rootView, id);
      if (textAdMore == null) {
        break missingId;
      }

      id = R.id.text_monet_ad_desc;
      AppCompatTextView textMonetAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (textMonetAdDesc == null) {
        break missingId;
      }

      id = R.id.text_monet_ad_sequence;
      AppCompatTextView textMonetAdSequence = ViewBindings.findChildViewById(rootView, id);
      if (textMonetAdSequence == null) {
        break missingId;
      }

      id = R.id.text_monet_banner;
      AppCompatTextView textMonetBanner = ViewBindings.findChildViewById(rootView, id);
      if (textMonetBanner == null) {
        break missingId;
      }

      id = R.id.text_skip;
      AppCompatTextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.text_skip_count;
      AppCompatTextView textSkipCount = ViewBindings.findChildViewById(rootView, id);
      if (textSkipCount == null) {
        break missingId;
      }

      // root goes in the layoutMonetAdController position, right after ktvViewDim; the separately
      // cast rootView fills the private root field.
      return new KtvPlayerAdControllerLayoutBinding((FrameLayout) rootView, imageFloating,
          ktvAdBottomContainer, ktvButtonPlayPause, ktvImageClose, ktvImageFull, ktvImageMute,
          ktvLayoutControllerContents, ktvTextCurrentTime, ktvTextNextPlayDuration, ktvViewDim, root,
          layoutMonetAdInfo, seekbarMonetAdController, spaceBottomController, spaceImageMute,
          textAdMore, textMonetAdDesc, textMonetAdSequence, textMonetBanner, textSkip,
          textSkipCount);
    }
    // getResourceName gives the ID in its package:type/name form, and throws
    // Resources.NotFoundException if these resources do not contain the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
