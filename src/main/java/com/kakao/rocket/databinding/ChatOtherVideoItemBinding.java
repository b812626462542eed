/*
 * Gives typed access to the views of the chat_other_video_item layout: a thumbnail, a progress
 * widget, icons, an overlay, and the sender's name, status, profile and time. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the eleven children by ID and
 * gives them to the private constructor, which stores them as final fields alongside the private
 * root. Any child missing makes bind throw before construction, so fields are never null on a live
 * instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.CircleDownloadView;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatOtherVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final CircleDownloadView circleProgressView;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  /**
   * Declared as plain View, so whatever element class the layout uses at this ID satisfies the
   * type check in bind.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final TextView time;

  @NonNull
  public final RoundedImageView videoThumbnail;

  /**
   * Private; bind calls it only once all eleven lookups have produced views.
   */
  private ChatOtherVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull CircleDownloadView circleProgressView,
      @NonNull ImageView commentIcon, @NonNull ImageView expiredIcon,
      @NonNull TextView friendStatus, @NonNull TextView name,
      @NonNull FlexboxLayout nameContainer, @NonNull View overlay,
      @NonNull SquircleImageView profile, @NonNull TextView time,
      @NonNull RoundedImageView videoThumbnail) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.circleProgressView = circleProgressView;
    this.commentIcon = commentIcon;
    this.expiredIcon = expiredIcon;
    this.friendStatus = friendStatus;
    this.name = name;
    this.nameContainer = nameContainer;
    this.overlay = overlay;
    this.profile = profile;
    this.time = time;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params; the root is
    // attached by the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_other_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before searching, so breaking out leaves id at the first absent child
    // in the written order; later children are not checked once one is missing.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.circle_progress_view;
      // The generic lookup's result is cast to CircleDownloadView on assignment, so an element of
      // another class at this ID would raise a ClassCastException here, not the missing-view
      // error.
      CircleDownloadView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.expired_icon;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      FlexboxLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.profile;
      SquircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      RoundedImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // The root cast to RelativeLayout matches the private rootView field; a root of a different
      // class would throw a ClassCastException.
      return new ChatOtherVideoItemBinding((RelativeLayout) rootView, bubble, circleProgressView,
          commentIcon, expiredIcon, friendStatus, name, nameContainer, overlay, profile, time,
          videoThumbnail);
    }
    // Example: if video_thumbnail is absent, the ten lookups before it succeed, id is still
    // R.id.video_thumbnail, and the message ends with that ID's package:id/video_thumbnail name as
    // given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
