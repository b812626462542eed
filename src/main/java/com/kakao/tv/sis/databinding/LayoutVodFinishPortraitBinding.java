/*
 * Inflates the portrait finish layout and gives callers typed, non-null references to its views.
 * The entry points chain together. inflate(inflater) calls inflate(inflater, parent, attach),
 * which calls bind, which calls the private constructor. bind finds twelve views under the root by
 * ID and stores the root itself as ktvLayoutNormal. Apart from the layout resource it inflates,
 * the class matches the landscape binding field for field. No state changes after construction,
 * and any absent view surfaces as an exception that names its ID.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class LayoutVodFinishPortraitBinding implements ViewBinding {
  /**
   * Root of the portrait tree, shared with ktvLayoutNormal as one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline finishViewGuideline;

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
  public final ImageView ktvImageShare;

  /**
   * Set to the root by cast in bind, so it is identical to the value getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout ktvLayoutNormal;

  @NonNull
  public final RecyclerView ktvRecyclerRecommend;

  @NonNull
  public final TextView ktvSisTextNextPlay;

  @NonNull
  public final AppCompatTextView ktvTextNextPlay;

  @NonNull
  public final AppCompatTextView ktvTextNextPlayDuration;

  /**
   * Only bind builds instances, and only after all twelve lookups returned non-null views.
   */
  private LayoutVodFinishPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline finishViewGuideline, @NonNull AppCompatButton ktvButtonNextPlay,
      @NonNull AppCompatButton ktvButtonNextPlayCancel,
      @NonNull AppCompatImageView ktvImageClose, @NonNull AppCompatImageView ktvImageFull,
      @NonNull KTVImageView ktvImageNextPlayThumbnail,
      @NonNull AppCompatImageView ktvImageReplay, @NonNull ImageView ktvImageShare,
      @NonNull ConstraintLayout ktvLayoutNormal, @NonNull RecyclerView ktvRecyclerRecommend,
      @NonNull TextView ktvSisTextNextPlay, @NonNull AppCompatTextView ktvTextNextPlay,
      @NonNull AppCompatTextView ktvTextNextPlayDuration) {
    this.rootView = rootView;
    this.finishViewGuideline = finishViewGuideline;
    this.ktvButtonNextPlay = ktvButtonNextPlay;
    this.ktvButtonNextPlayCancel = ktvButtonNextPlayCancel;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageFull = ktvImageFull;
    this.ktvImageNextPlayThumbnail = ktvImageNextPlayThumbnail;
    this.ktvImageReplay = ktvImageReplay;
    this.ktvImageShare = ktvImageShare;
    this.ktvLayoutNormal = ktvLayoutNormal;
    this.ktvRecyclerRecommend = ktvRecyclerRecommend;
    this.ktvSisTextNextPlay = ktvSisTextNextPlay;
    this.ktvTextNextPlay = ktvTextNextPlay;
    this.ktvTextNextPlayDuration = ktvTextNextPlayDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodFinishPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodFinishPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a parent, when given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.layout_vod_finish_portrait, parent, false);
    // Attachment happens here instead; attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodFinishPortraitBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out skips the return and reaches the throw; the block never completes normally.
    missingId: {
      id = R.id.finish_view_guideline;
      // The result is cast to Guideline on assignment, so a differently typed view with this ID
      // fails with ClassCastException rather than a null.
      Guideline finishViewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (finishViewGuideline == null) {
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
      ImageView ktvImageShare = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageShare == null) {
        break missingId;
      }

      // Cast, not searched; if the root is not a ConstraintLayout a ClassCastException is thrown
      // here.
      ConstraintLayout ktvLayoutNormal = (ConstraintLayout) rootView;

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

      return new LayoutVodFinishPortraitBinding((ConstraintLayout) rootView, finishViewGuideline,
          ktvButtonNextPlay, ktvButtonNextPlayCancel, ktvImageClose, ktvImageFull,
          ktvImageNextPlayThumbnail, ktvImageReplay, ktvImageShare, ktvLayoutNormal,
          ktvRecyclerRecommend, ktvSisTextNextPlay, ktvTextNextPlay, ktvTextNextPlayDuration);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
