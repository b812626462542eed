/*
 * Binds the children of the layout_bubble_leverage_thumbnail_image layout into typed fields under
 * a FrameLayout root. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves eight children by id in a fixed order and throws, naming the first one absent. When all
 * are found it casts the root and builds the binding. After construction the object only returns
 * the stored references, with the root reachable through getRoot.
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

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBubbleLeverageThumbnailImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and thumbnail are both RoundedImageView, so the generic lookup assigns to that
   * type. A view of another class under either id throws ClassCastException in bind.
   */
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
   * A ConstraintLayout inside the FrameLayout root, found by id rather than taken from the root.
   */
  @NonNull
  public final ConstraintLayout videoInfoLayout;

  private LayoutBubbleLeverageThumbnailImageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView foreground, @NonNull ImageView playIco,
      @NonNull RoundedImageView thumbnail, @NonNull LinearLayout thumbnailMore,
      @NonNull TextView thumbnailMoreCount, @NonNull TextView txtLive, @NonNull TextView txtPlayTime,
      @NonNull ConstraintLayout videoInfoLayout) {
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

  @NonNull
  public static LayoutBubbleLeverageThumbnailImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the XML root's layout params are not applied, and the caller attaches the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleLeverageThumbnailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when present, provides layout params while attach stays off. addView then attaches
    // on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bubble_leverage_thumbnail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleLeverageThumbnailImageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Order is foreground, play_ico, thumbnail, thumbnail_more, thumbnail_more_count, txt_live,
    // txt_play_time, video_info_layout. With both play_ico and txt_live absent, the error names
    // play_ico.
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

      // Reached only with all eight children found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutBubbleLeverageThumbnailImageBinding((FrameLayout) rootView, foreground,
          playIco, thumbnail, thumbnailMore, thumbnailMoreCount, txtLive, txtPlayTime,
          videoInfoLayout);
    }
    // For example, a missing txt_play_time yields a message ending in id/txt_play_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
