/*
 * Binds the thumbnail-image bubble layout, whose root is a FrameLayout, to typed references for
 * five required child views. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks each child up by ID and either returns a binding that holds them or throws, naming
 * the first ID it could not find. The binding keeps no other state: getRoot and every public field
 * point into that one inflated tree.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class LayoutBubblePlusLeverageThumbnailImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView foreground;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final LinearLayout thumbnailMore;

  @NonNull
  public final TextView thumbnailMoreCount;

  @NonNull
  public final LinearLayout videoInfoLayout;

  private LayoutBubblePlusLeverageThumbnailImageBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView foreground, @NonNull RoundedImageView thumbnail,
      @NonNull LinearLayout thumbnailMore, @NonNull TextView thumbnailMoreCount,
      @NonNull LinearLayout videoInfoLayout) {
    this.rootView = rootView;
    this.foreground = foreground;
    this.thumbnail = thumbnail;
    this.thumbnailMore = thumbnailMore;
    this.thumbnailMoreCount = thumbnailMoreCount;
    this.videoInfoLayout = videoInfoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root comes back detached, and the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutBubblePlusLeverageThumbnailImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubblePlusLeverageThumbnailImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent. parent is
    // still passed so the inflater can size layout params for it; attaching is done by the addView
    // below, so the tree is added at most once.
    View root = inflater.inflate(R.layout.layout_bubble_plus_leverage_thumbnail_image, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. Otherwise the cast at construction throws ClassCastException,
   * but only after all five lookups succeed.
   */
  @NonNull
  public static LayoutBubblePlusLeverageThumbnailImageBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding that lookup's ID, so the code after this
    // block runs only on failure. Example: if foreground is found but thumbnail is not, id is
    // R.id.thumbnail, and thumbnail_more and later views are never searched.
    missingId: {
      id = R.id.foreground;
      RoundedImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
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

      id = R.id.video_info_layout;
      LinearLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new LayoutBubblePlusLeverageThumbnailImageBinding((FrameLayout) rootView, foreground,
          thumbnail, thumbnailMore, thumbnailMoreCount, videoInfoLayout);
    }
    // Converts the numeric ID into its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
