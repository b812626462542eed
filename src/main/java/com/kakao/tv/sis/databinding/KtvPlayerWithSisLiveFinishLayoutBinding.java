/*
 * View binding for the live-finish player layout, which mixes views from this module's R with
 * shared ones from the player module's R. It covers close and full-screen images, a finish image,
 * center and cover finish layouts, a mini finish image, the normal layout, a recommendation
 * RecyclerView and two text views. inflate builds the FrameLayout root detached and may add it to
 * parent. bind resolves the ten children in field order and throws a NullPointerException naming
 * the first ID that is absent.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvPlayerWithSisLiveFinishLayoutBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final AppCompatImageView ktvImageClose;

  public final KTVImageView ktvImageFinish;

  public final AppCompatImageView ktvImageFull;

  public final LinearLayout ktvLayoutCenterFinish;

  /**
   * Held as a plain View, so only View methods, such as visibility, apply without a cast.
   */
  public final View ktvLayoutCoverFinish;

  public final AppCompatImageView ktvLayoutMiniFinish;

  public final ConstraintLayout ktvLayoutNormal;

  public final RecyclerView ktvRecyclerRecommend;

  public final AppCompatTextView ktvTextFinishActionButton;

  public final AppCompatTextView ktvTextMessage;

  public static KtvPlayerWithSisLiveFinishLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KtvPlayerWithSisLiveFinishLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps the returned view as the
    // layout root rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_player_with_sis_live_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private KtvPlayerWithSisLiveFinishLayoutBinding(FrameLayout rootView,
      AppCompatImageView ktvImageClose, KTVImageView ktvImageFinish, AppCompatImageView ktvImageFull,
      LinearLayout ktvLayoutCenterFinish, View ktvLayoutCoverFinish,
      AppCompatImageView ktvLayoutMiniFinish, ConstraintLayout ktvLayoutNormal,
      RecyclerView ktvRecyclerRecommend, AppCompatTextView ktvTextFinishActionButton,
      AppCompatTextView ktvTextMessage) {
    this.rootView = rootView;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageFinish = ktvImageFinish;
    this.ktvImageFull = ktvImageFull;
    this.ktvLayoutCenterFinish = ktvLayoutCenterFinish;
    this.ktvLayoutCoverFinish = ktvLayoutCoverFinish;
    this.ktvLayoutMiniFinish = ktvLayoutMiniFinish;
    this.ktvLayoutNormal = ktvLayoutNormal;
    this.ktvRecyclerRecommend = ktvRecyclerRecommend;
    this.ktvTextFinishActionButton = ktvTextFinishActionButton;
    this.ktvTextMessage = ktvTextMessage;
  }

  public static KtvPlayerWithSisLiveFinishLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the failing view.
    // Example: if ktv_image_full is missing, the two earlier lookups have succeeded and the error
    // names ktv_image_full.
    missingId: {
      id = R.id.ktv_image_close;
      AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      // This ID comes from com.kakao.tv.player.R rather than this package's R, so the inflated
      // layout must contain the player module's view under that ID.
      id = com.kakao.tv.player.R.id.ktv_image_finish;
      KTVImageView ktvImageFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageFinish == null) {
        break missingId;
      }

      id = R.id.ktv_image_full;
      AppCompatImageView ktvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageFull == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_center_finish;
      LinearLayout ktvLayoutCenterFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutCenterFinish == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_cover_finish;
      View ktvLayoutCoverFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutCoverFinish == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_mini_finish;
      AppCompatImageView ktvLayoutMiniFinish = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutMiniFinish == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_layout_normal;
      ConstraintLayout ktvLayoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutNormal == null) {
        break missingId;
      }

      // The recommendation list ID comes from this package's R, unlike the finish views around it,
      // which come from the player module.
      id = R.id.ktv_recycler_recommend;
      RecyclerView ktvRecyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ktvRecyclerRecommend == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_text_finish_action_button;
      AppCompatTextView ktvTextFinishActionButton = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextFinishActionButton == null) {
        break missingId;
      }

      id = com.kakao.tv.player.R.id.ktv_text_message;
      AppCompatTextView ktvTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextMessage == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root, matching getRoot's declared type; all ten child
      // references are non-null here.
      return new KtvPlayerWithSisLiveFinishLayoutBinding((FrameLayout) rootView, ktvImageClose,
          ktvImageFinish, ktvImageFull, ktvLayoutCenterFinish, ktvLayoutCoverFinish,
          ktvLayoutMiniFinish, ktvLayoutNormal, ktvRecyclerRecommend, ktvTextFinishActionButton,
          ktvTextMessage);
    }
    // Reached only through a break; the resource lookup turns the numeric id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
