/*
 * Binds the playlist video item layout: a ConstraintLayout root with a cover frame, two images and
 * three text views. bind uses the root as the container and then finds six children by id, in
 * order, failing on the first one absent. Both inflate overloads inflate the layout and pass the
 * root to bind. Once constructed, every public field is non-null and container and the root are
 * the same view.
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

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvSisViewholderSubPlaylistVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind casts rootView for both.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A FrameLayout child, found by id like the others; its class must match or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final AppCompatImageView imageLive;

  @NonNull
  public final KTVImageView imageThumbnail;

  @NonNull
  public final AppCompatTextView textDuration;

  @NonNull
  public final AppCompatTextView textPlayCount;

  @NonNull
  public final AppCompatTextView textTitle;

  private KtvSisViewholderSubPlaylistVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout cover,
      @NonNull AppCompatImageView imageLive, @NonNull KTVImageView imageThumbnail,
      @NonNull AppCompatTextView textDuration, @NonNull AppCompatTextView textPlayCount,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.imageLive = imageLive;
    this.imageThumbnail = imageThumbnail;
    this.textDuration = textDuration;
    this.textPlayCount = textPlayCount;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewholderSubPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderSubPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is done below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_sub_playlist_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewholderSubPlaylistVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast rather than looked up, since findChildViewById does not check the root itself. A root
      // that is not a ConstraintLayout fails here first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups go cover, image_live, image_thumbnail, text_duration, text_play_count, text_title.
      // id is updated before each one so a break leaves it naming the failed view.
      id = R.id.cover;
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.image_live;
      AppCompatImageView imageLive = ViewBindings.findChildViewById(rootView, id);
      if (imageLive == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      KTVImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.text_duration;
      AppCompatTextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      AppCompatTextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the constructor just stores the
      // references.
      return new KtvSisViewholderSubPlaylistVideoBinding((ConstraintLayout) rootView, container,
          cover, imageLive, imageThumbnail, textDuration, textPlayCount, textTitle);
    }
    // For example, if image_live and text_title are both absent, the search stops at image_live,
    // so the message names only that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
