/*
 * Binds the nine children of the live-finish layout to typed final fields under a FrameLayout
 * root. These are the close, finish and full images, the centre, cover and mini finish views, the
 * normal ConstraintLayout, and the action-button and message texts. inflate creates the tree
 * detached, optionally attaches it to a parent, then calls bind. bind resolves each id in order,
 * stopping at the first missing one to throw NullPointerException with its resource name.
 * Otherwise it builds the holder with the root cast to FrameLayout.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

public final class KtvPlayerLiveFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ktvImageClose;

  /**
   * Typed as KTVImageView, so the view at ktv_image_finish must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KTVImageView ktvImageFinish;

  @NonNull
  public final AppCompatImageView ktvImageFull;

  @NonNull
  public final LinearLayout ktvLayoutCenterFinish;

  /**
   * Declared as plain View, so any view class at ktv_layout_cover_finish is accepted.
   */
  @NonNull
  public final View ktvLayoutCoverFinish;

  /**
   * Bound as AppCompatImageView, so the layout must place an image view at ktv_layout_mini_finish.
   */
  @NonNull
  public final AppCompatImageView ktvLayoutMiniFinish;

  @NonNull
  public final ConstraintLayout ktvLayoutNormal;

  @NonNull
  public final AppCompatTextView ktvTextFinishActionButton;

  @NonNull
  public final AppCompatTextView ktvTextMessage;

  private KtvPlayerLiveFinishLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ktvImageClose, @NonNull KTVImageView ktvImageFinish,
      @NonNull AppCompatImageView ktvImageFull, @NonNull LinearLayout ktvLayoutCenterFinish,
      @NonNull View ktvLayoutCoverFinish, @NonNull AppCompatImageView ktvLayoutMiniFinish,
      @NonNull ConstraintLayout ktvLayoutNormal,
      @NonNull AppCompatTextView ktvTextFinishActionButton,
      @NonNull AppCompatTextView ktvTextMessage) {
    this.rootView = rootView;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageFinish = ktvImageFinish;
    this.ktvImageFull = ktvImageFull;
    this.ktvLayoutCenterFinish = ktvLayoutCenterFinish;
    this.ktvLayoutCoverFinish = ktvLayoutCoverFinish;
    this.ktvLayoutMiniFinish = ktvLayoutMiniFinish;
    this.ktvLayoutNormal = ktvLayoutNormal;
    this.ktvTextFinishActionButton = ktvTextFinishActionButton;
    this.ktvTextMessage = ktvTextMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerLiveFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerLiveFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_player_live_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerLiveFinishLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view; the success
    // path returns inside the block.
    missingId: {
      id = R.id.ktv_image_close;
      AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      id = R.id.ktv_image_finish;
      // The result is cast to the declared field type at assignment, so a wrong widget class here
      // throws ClassCastException, not a null break.
      KTVImageView ktvImageFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageFinish == null) {
        break missingId;
      }

      id = R.id.ktv_image_full;
      AppCompatImageView ktvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageFull == null) {
        break missingId;
      }

      id = R.id.ktv_layout_center_finish;
      LinearLayout ktvLayoutCenterFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutCenterFinish == null) {
        break missingId;
      }

      id = R.id.ktv_layout_cover_finish;
      View ktvLayoutCoverFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutCoverFinish == null) {
        break missingId;
      }

      id = R.id.ktv_layout_mini_finish;
      AppCompatImageView ktvLayoutMiniFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutMiniFinish == null) {
        break missingId;
      }

      id = R.id.ktv_layout_normal;
      ConstraintLayout ktvLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutNormal == null) {
        break missingId;
      }

      id = R.id.ktv_text_finish_action_button;
      AppCompatTextView ktvTextFinishActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextFinishActionButton == null) {
        break missingId;
      }

      id = R.id.ktv_text_message;
      AppCompatTextView ktvTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the FrameLayout cast throws ClassCastException
      // if the root is another type.
      return new KtvPlayerLiveFinishLayoutBinding((FrameLayout) rootView, ktvImageClose,
          ktvImageFinish, ktvImageFull, ktvLayoutCenterFinish, ktvLayoutCoverFinish,
          ktvLayoutMiniFinish, ktvLayoutNormal, ktvTextFinishActionButton, ktvTextMessage);
    }
    // Converts the failing id to its resource name for the message; only the first missing id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
