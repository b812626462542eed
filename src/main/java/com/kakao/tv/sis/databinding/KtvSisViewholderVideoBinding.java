/*
 * Binds the video view-holder layout to typed fields so callers can reach its views without
 * repeated lookups. `inflate` loads the layout unattached, adds it to the parent only on request,
 * then hands the root to `bind`. `bind` looks up each required child by id in a fixed order and
 * builds the immutable holder only if every lookup succeeds. Otherwise it throws
 * `NullPointerException` naming the first missing view. The root view fills both `rootView` and
 * `container`.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvSisViewholderVideoBinding implements ViewBinding {
  /**
   * Backs `getRoot()` and is the same object as `container`, since both come from the one root
   * cast in `bind`.
   */
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: `bind` casts the root itself, so it can never be missing.
   */
  public final ConstraintLayout container;

  public final FrameLayout cover;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final KTVImageView imageThumbnail;

  public final AppCompatImageView ktvImageThumbBadge;

  public final AppCompatTextView textChannelName;

  public final AppCompatTextView textIndicator;

  public final AppCompatTextView textPlayCount;

  public final AppCompatTextView textTitle;

  private KtvSisViewholderVideoBinding(ConstraintLayout rootView,
      ConstraintLayout container, FrameLayout cover, Guideline guideEnd,
      Guideline guideStart, KTVImageView imageThumbnail,
      AppCompatImageView ktvImageThumbBadge, AppCompatTextView textChannelName,
      AppCompatTextView textIndicator, AppCompatTextView textPlayCount,
      AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imageThumbnail = imageThumbnail;
    this.ktvImageThumbBadge = ktvImageThumbBadge;
    this.textChannelName = textChannelName;
    this.textIndicator = textIndicator;
    this.textPlayCount = textPlayCount;
    this.textTitle = textTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static KtvSisViewholderVideoBinding inflate(LayoutInflater inflater) {
    // A null parent means `false` is the only valid attach flag here, because the three-argument
    // overload would call `addView` on the parent when asked to attach.
    return inflate(inflater, null, false);
  }

  public static KtvSisViewholderVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is always `false` at inflate time, and the parent still supplies layout params for
    // the root. When `attachToParent` is `true`, `parent` must be non-null or `addView` fails.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KtvSisViewholderVideoBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // `break missingId` skips the `return` and lands on the error path, with `id` still holding
    // the lookup that came back null.
    missingId: {
      // If the root is not a `ConstraintLayout`, this cast throws `ClassCastException` before any
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cover;
      // Lookups run in declaration order and stop at the first null. If both cover and text_title
      // are absent, the message names only cover.
      FrameLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      KTVImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.ktv_image_thumb_badge;
      AppCompatImageView ktvImageThumbBadge = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageThumbBadge == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      AppCompatTextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      id = R.id.text_indicator;
      AppCompatTextView textIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textIndicator == null) {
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

      // Reached only after all nine child lookups returned non-null views, so every public field
      // of the binding is non-null.
      return new KtvSisViewholderVideoBinding((ConstraintLayout) rootView, container, cover,
          guideEnd, guideStart, imageThumbnail, ktvImageThumbBadge, textChannelName, textIndicator,
          textPlayCount, textTitle);
    }
    // `getResourceName` turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
