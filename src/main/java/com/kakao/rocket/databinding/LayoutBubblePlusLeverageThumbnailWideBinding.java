/*
 * Binds the wide thumbnail bubble layout, rooted in a FrameLayout, to typed references for eight
 * required descendants. These are the two RoundedImageViews, the thumbnailMore row and its count,
 * and a ConstraintLayout info group with playIco, txtLive and txtPlayTime. inflate creates the
 * tree and hands its root to bind. bind resolves each ID in turn and either constructs the binding
 * or throws with the name of the first missing one. All fields are final and refer into that
 * single tree.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class LayoutBubblePlusLeverageThumbnailWideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView foreground;

  @NonNull
  public final ImageView playIco;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final LinearLayout thumbnailMore;

  @NonNull
  public final TextView thumbnailMoreCount;

  @NonNull
  public final TextView txtLive;

  @NonNull
  public final TextView txtPlayTime;

  /**
   * Typed ConstraintLayout here, whereas the image variant binds the same ID as a LinearLayout.
   * The lookup result is cast to the local's type, so a view of another class under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout videoInfoLayout;

  private LayoutBubblePlusLeverageThumbnailWideBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView foreground, @NonNull ImageView playIco,
      @NonNull RoundedImageView thumbnail, @NonNull LinearLayout thumbnailMore,
      @NonNull TextView thumbnailMoreCount, @NonNull TextView txtLive,
      @NonNull TextView txtPlayTime, @NonNull ConstraintLayout videoInfoLayout) {
    this.rootView = rootView;
    this.foreground = foreground;
    this.playIco = playIco;
    this.thumbnail = thumbnail;
    this.thumbnailMore = thumbnailMore;
    this.thumbnailMoreCount = thumbnailMoreCount;
    this.txtLive = txtLive;
    this.txtPlayTime = txtPlayTime;
    this.videoInfoLayout = videoInfoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parent-free overload. It equals inflate(inflater, null, false), so the returned root is
   * unattached.
   */
  @NonNull
  public static LayoutBubblePlusLeverageThumbnailWideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubblePlusLeverageThumbnailWideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root even when attaching is requested.
    // With true, the inflater would return parent, and bind would then search the wrong view as
    // root.
    View root = inflater.inflate(R.layout.layout_bubble_plus_leverage_thumbnail_wide, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a FrameLayout, or construction throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static LayoutBubblePlusLeverageThumbnailWideBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null exits with id left on that view's ID.
    // Example: if every view through txt_live is found but txt_play_time is missing, id is
    // R.id.txt_play_time and video_info_layout is never searched.
    missingId: {
      id = R.id.foreground;
      RoundedImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.play_ico;
      ImageView playIco = ViewBindings.findChildViewById(rootView, id);
      if (playIco == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_more;
      LinearLayout thumbnailMore = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailMore == null) {
        break missingId;
      }

      id = R.id.thumbnail_more_count;
      TextView thumbnailMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailMoreCount == null) {
        break missingId;
      }

      id = R.id.txt_live;
      TextView txtLive = ViewBindings.findChildViewById(rootView, id);
      if (txtLive == null) {
        break missingId;
      }

      id = R.id.txt_play_time;
      TextView txtPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayTime == null) {
        break missingId;
      }

      id = R.id.video_info_layout;
      ConstraintLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null views.
      return new LayoutBubblePlusLeverageThumbnailWideBinding((FrameLayout) rootView, foreground,
          playIco, thumbnail, thumbnailMore, thumbnailMoreCount, txtLive, txtPlayTime,
          videoInfoLayout);
    }
    // Reached only through a break, so id names exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
