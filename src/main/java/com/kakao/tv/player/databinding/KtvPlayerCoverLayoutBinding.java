/*
 * Holds typed references to the views of the player cover layout, so callers do not repeat id
 * lookups. inflate builds the view tree detached, attaches it to the parent only when asked, then
 * hands it to bind. bind looks up each required child by id in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. The play-button child is wrapped in its
 * own nested binding, and the root FrameLayout is exposed twice: through getRoot and through
 * ktvPlayerCoverPlayLayout. All fields are final and set once by the private constructor, so
 * inflate or bind is the only way to get an instance.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvPlayerCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier bariClose;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ktvImageClose;

  @NonNull
  public final ImageView ktvImageLiveIcon;

  @NonNull
  public final ConstraintLayout ktvLayoutControllerContents;

  @NonNull
  public final TextView ktvPlayerCoverDurationTxt;

  @NonNull
  public final TextView ktvPlayerCoverMobileWarning;

  /**
   * Nested binding built by bind from the child with id ktv_player_cover_play_btn; its getRoot
   * returns that same child view.
   */
  @NonNull
  public final KtvPlayerImageCoverPlayLayoutBinding ktvPlayerCoverPlayBtn;

  /**
   * Same object as rootView: bind assigns it from the root cast, not from an id lookup.
   */
  @NonNull
  public final FrameLayout ktvPlayerCoverPlayLayout;

  @NonNull
  public final AppCompatTextView ktvTextCoverTitle;

  @NonNull
  public final View ktvViewDim;

  @NonNull
  public final Space spaceClose;

  private KtvPlayerCoverLayoutBinding(@NonNull FrameLayout rootView, @NonNull Barrier bariClose,
      @NonNull Guideline guideline, @NonNull ImageView ktvImageClose,
      @NonNull ImageView ktvImageLiveIcon, @NonNull ConstraintLayout ktvLayoutControllerContents,
      @NonNull TextView ktvPlayerCoverDurationTxt, @NonNull TextView ktvPlayerCoverMobileWarning,
      @NonNull KtvPlayerImageCoverPlayLayoutBinding ktvPlayerCoverPlayBtn,
      @NonNull FrameLayout ktvPlayerCoverPlayLayout, @NonNull AppCompatTextView ktvTextCoverTitle,
      @NonNull View ktvViewDim, @NonNull Space spaceClose) {
    this.rootView = rootView;
    this.bariClose = bariClose;
    this.guideline = guideline;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageLiveIcon = ktvImageLiveIcon;
    this.ktvLayoutControllerContents = ktvLayoutControllerContents;
    this.ktvPlayerCoverDurationTxt = ktvPlayerCoverDurationTxt;
    this.ktvPlayerCoverMobileWarning = ktvPlayerCoverMobileWarning;
    this.ktvPlayerCoverPlayBtn = ktvPlayerCoverPlayBtn;
    this.ktvPlayerCoverPlayLayout = ktvPlayerCoverPlayLayout;
    this.ktvTextCoverTitle = ktvTextCoverTitle;
    this.ktvViewDim = ktvViewDim;
    this.spaceClose = spaceClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so that parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ktv_player_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerCoverLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before searching. When a break leaves the block, id still holds the id
    // that failed; the success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.bari_close;
      Barrier bariClose = ViewBindings.findChildViewById(rootView, id);
      if (bariClose == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ktv_image_close;
      ImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      id = R.id.ktv_image_live_icon;
      ImageView ktvImageLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageLiveIcon == null) {
        break missingId;
      }

      id = R.id.ktv_layout_controller_contents;
      ConstraintLayout ktvLayoutControllerContents = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutControllerContents == null) {
        break missingId;
      }

      id = R.id.ktv_player_cover_duration_txt;
      TextView ktvPlayerCoverDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (ktvPlayerCoverDurationTxt == null) {
        break missingId;
      }

      id = R.id.ktv_player_cover_mobile_warning;
      TextView ktvPlayerCoverMobileWarning = ViewBindings.findChildViewById(rootView, id);
      if (ktvPlayerCoverMobileWarning == null) {
        break missingId;
      }

      id = R.id.ktv_player_cover_play_btn;
      View ktvPlayerCoverPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktvPlayerCoverPlayBtn == null) {
        break missingId;
      }
      // The found child becomes the root of the nested binding, whose bind casts it to
      // AppCompatImageView, so any other view type at this id throws ClassCastException.
      KtvPlayerImageCoverPlayLayoutBinding binding_ktvPlayerCoverPlayBtn = KtvPlayerImageCoverPlayLayoutBinding.bind(ktvPlayerCoverPlayBtn);

      // Needs no lookup, but rootView must be a FrameLayout or this cast throws ClassCastException
      // before the remaining ids are checked.
      FrameLayout ktvPlayerCoverPlayLayout = (FrameLayout) rootView;

      id = R.id.ktv_text_cover_title;
      AppCompatTextView ktvTextCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextCoverTitle == null) {
        break missingId;
      }

      id = R.id.ktv_view_dim;
      View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      id = R.id.space_close;
      Space spaceClose = ViewBindings.findChildViewById(rootView, id);
      if (spaceClose == null) {
        break missingId;
      }

      return new KtvPlayerCoverLayoutBinding((FrameLayout) rootView, bariClose, guideline,
          ktvImageClose, ktvImageLiveIcon, ktvLayoutControllerContents, ktvPlayerCoverDurationTxt,
          ktvPlayerCoverMobileWarning, binding_ktvPlayerCoverPlayBtn, ktvPlayerCoverPlayLayout,
          ktvTextCoverTitle, ktvViewDim, spaceClose);
    }
    // Turns the numeric id into its resource name, for example a name ending in id/space_close
    // when only that view is absent, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in order, so only the first missing id is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
