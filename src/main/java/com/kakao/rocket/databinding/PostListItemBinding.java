/*
 * Binds a list row layout with a ConstraintLayout root, exposing eighteen views found beneath it.
 * They are six TextViews, six LinearLayouts, a nested ConstraintLayout, a FrameLayout, two
 * ImageViews, two RoundedImageViews and an OverflowTagsView. Both inflate overloads finish in
 * bind. bind looks the views up in alphabetical order of their ID names, from comment_count to
 * video_play_time. It throws a NullPointerException naming the first one it cannot find, then
 * casts the root and stores everything in the binding.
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
import com.kakao.rocket.widget.OverflowTagsView;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout lComment;

  @NonNull
  public final LinearLayout lContent;

  @NonNull
  public final LinearLayout lContentInfo;

  @NonNull
  public final LinearLayout lFeedback;

  /**
   * A second ConstraintLayout, found by ID beneath the root rather than being the root. getRoot()
   * returns the outer one, so layout changes meant for this inner area must go through this field.
   */
  @NonNull
  public final ConstraintLayout lPostContent;

  @NonNull
  public final LinearLayout lShare;

  @NonNull
  public final FrameLayout lThumbnail;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final OverflowTagsView statusTag;

  @NonNull
  public final RoundedImageView thumbnail;

  /**
   * Resolved from its own ID, thumbnail_overlay, separately from thumbnail. The two fields are
   * distinct views even though they share a type.
   */
  @NonNull
  public final RoundedImageView thumbnailOverlay;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoLiveBadge;

  @NonNull
  public final TextView videoPlayTime;

  private PostListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentCount,
      @NonNull TextView date, @NonNull LinearLayout lComment, @NonNull LinearLayout lContent,
      @NonNull LinearLayout lContentInfo, @NonNull LinearLayout lFeedback,
      @NonNull ConstraintLayout lPostContent, @NonNull LinearLayout lShare,
      @NonNull FrameLayout lThumbnail, @NonNull TextView likeCount, @NonNull ImageView pin,
      @NonNull TextView shareCount, @NonNull OverflowTagsView statusTag,
      @NonNull RoundedImageView thumbnail, @NonNull RoundedImageView thumbnailOverlay,
      @NonNull TextView title, @NonNull ImageView videoLiveBadge, @NonNull TextView videoPlayTime) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.date = date;
    this.lComment = lComment;
    this.lContent = lContent;
    this.lContentInfo = lContentInfo;
    this.lFeedback = lFeedback;
    this.lPostContent = lPostContent;
    this.lShare = lShare;
    this.lThumbnail = lThumbnail;
    this.likeCount = likeCount;
    this.pin = pin;
    this.shareCount = shareCount;
    this.statusTag = statusTag;
    this.thumbnail = thumbnail;
    this.thumbnailOverlay = thumbnailOverlay;
    this.title = title;
    this.videoLiveBadge = videoLiveBadge;
    this.videoPlayTime = videoPlayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: the parent contributes only layout params. addView below attaches the
    // row when asked, and it throws if parent is null in that case.
    View root = inflater.inflate(R.layout.post_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // The eighteen lookups run in the order written, and the first miss exits with id set to that
    // view. For example, if l_thumbnail is absent, the nine lookups that follow it (like_count
    // through video_play_time) are skipped and the error names l_thumbnail.
    missingId: {
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.l_comment;
      LinearLayout lComment = ViewBindings.findChildViewById(rootView, id);
      if (lComment == null) {
        break missingId;
      }

      id = R.id.l_content;
      LinearLayout lContent = ViewBindings.findChildViewById(rootView, id);
      if (lContent == null) {
        break missingId;
      }

      id = R.id.l_content_info;
      LinearLayout lContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lContentInfo == null) {
        break missingId;
      }

      id = R.id.l_feedback;
      LinearLayout lFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lFeedback == null) {
        break missingId;
      }

      // This ID names the inner ConstraintLayout kept in lPostContent. The root itself is only
      // cast, never looked up by ID.
      id = R.id.l_post_content;
      ConstraintLayout lPostContent = ViewBindings.findChildViewById(rootView, id);
      if (lPostContent == null) {
        break missingId;
      }

      id = R.id.l_share;
      LinearLayout lShare = ViewBindings.findChildViewById(rootView, id);
      if (lShare == null) {
        break missingId;
      }

      id = R.id.l_thumbnail;
      FrameLayout lThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (lThumbnail == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.status_tag;
      OverflowTagsView statusTag = ViewBindings.findChildViewById(rootView, id);
      if (statusTag == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      // Found before thumbnail_overlay. If both were absent, the error would name thumbnail.
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_overlay;
      RoundedImageView thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_live_badge;
      ImageView videoLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveBadge == null) {
        break missingId;
      }

      id = R.id.video_play_time;
      TextView videoPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayTime == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all eighteen lookups pass. A
      // different root type then fails with ClassCastException instead of the missing-view
      // message.
      return new PostListItemBinding((ConstraintLayout) rootView, commentCount, date, lComment,
          lContent, lContentInfo, lFeedback, lPostContent, lShare, lThumbnail, likeCount, pin,
          shareCount, statusTag, thumbnail, thumbnailOverlay, title, videoLiveBadge, videoPlayTime);
    }
    // The ID left in id after the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
