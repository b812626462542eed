/*
 * Binds the inflated recommendation-item layout, a ConstraintLayout root, to typed references for
 * its five child views, so callers reach them without their own lookups. Either inflate overload
 * inflates the layout resource and hands the root to bind. bind finds each child by resource id,
 * casts it to its field type, and passes all five with the root to the private constructor. A
 * binding is produced only when every child is found. Otherwise the lookups stop at the first
 * absent id and throw a NullPointerException naming that resource.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerRecommendItemNormalViewholderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout only after the child
   * lookups, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerThumbnail;

  @NonNull
  public final KTVImageView kakaotvRecommendThumbImage;

  @NonNull
  public final AppCompatTextView kakaotvRecommendTitleText;

  @NonNull
  public final AppCompatImageView ktvImageThumbBadge;

  @NonNull
  public final AppCompatTextView ktvTextNextPlayDuration;

  @NonNull
  public static KtvPlayerRecommendItemNormalViewholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerRecommendItemNormalViewholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attachment is done by hand through addView below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_player_recommend_item_normal_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private KtvPlayerRecommendItemNormalViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerThumbnail, @NonNull KTVImageView kakaotvRecommendThumbImage,
      @NonNull AppCompatTextView kakaotvRecommendTitleText,
      @NonNull AppCompatImageView ktvImageThumbBadge,
      @NonNull AppCompatTextView ktvTextNextPlayDuration) {
    this.rootView = rootView;
    this.containerThumbnail = containerThumbnail;
    this.kakaotvRecommendThumbImage = kakaotvRecommendThumbImage;
    this.kakaotvRecommendTitleText = kakaotvRecommendTitleText;
    this.ktvImageThumbBadge = ktvImageThumbBadge;
    this.ktvTextNextPlayDuration = ktvTextNextPlayDuration;
  }

  @NonNull
  public static KtvPlayerRecommendItemNormalViewholderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id that was not found.
      // For example, if only the title text is absent, the first two lookups succeed, id becomes
      // R.id.kakaotv_recommend_title_text, and that resource is named in the exception.
      id = R.id.container_thumbnail;
      FrameLayout containerThumbnail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerThumbnail == null) {
        break missingId;
      }

      id = R.id.kakaotv_recommend_thumb_image;
      // The cast requires the child with this id to be a KTVImageView; a child of another type
      // throws ClassCastException instead of the missing-view exception.
      KTVImageView kakaotvRecommendThumbImage = (KTVImageView) ViewBindings.findChildViewById(rootView, id);
      if (kakaotvRecommendThumbImage == null) {
        break missingId;
      }

      id = R.id.kakaotv_recommend_title_text;
      AppCompatTextView kakaotvRecommendTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (kakaotvRecommendTitleText == null) {
        break missingId;
      }

      id = R.id.ktv_image_thumb_badge;
      AppCompatImageView ktvImageThumbBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ktvImageThumbBadge == null) {
        break missingId;
      }

      id = R.id.ktv_text_next_play_duration;
      AppCompatTextView ktvTextNextPlayDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ktvTextNextPlayDuration == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, so every field of the binding
      // is set.
      return new KtvPlayerRecommendItemNormalViewholderBinding((ConstraintLayout) rootView,
          containerThumbnail, kakaotvRecommendThumbImage, kakaotvRecommendTitleText,
          ktvImageThumbBadge, ktvTextNextPlayDuration);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
