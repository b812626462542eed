/*
 * Gives typed access to the chat_me_video_item layout: nine required views, including a
 * CircleDownloadView and a nested chat-info binding. The inflate overloads inflate the layout and
 * return the result of bind on its root. bind checks each id in declaration order and stops at the
 * first absent one, throwing with that view's resource name. On success every reference is stored
 * once in final fields, and getRoot returns the RelativeLayout root.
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

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CircleDownloadView;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the chat_info view; it is the first view checked in bind.
   */
  @NonNull
  public final ChatMeChatInfoViewBinding chatInfo;

  @NonNull
  public final CircleDownloadView circleProgressView;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView videoIcon;

  @NonNull
  public final RoundedImageView videoThumbnail;

  private ChatMeVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatMeChatInfoViewBinding chatInfo,
      @NonNull CircleDownloadView circleProgressView, @NonNull ImageView commentIcon,
      @NonNull RelativeLayout contents, @NonNull ImageView expiredIcon, @NonNull TextView name,
      @NonNull View overlay, @NonNull TextView videoIcon,
      @NonNull RoundedImageView videoThumbnail) {
    this.rootView = rootView;
    this.chatInfo = chatInfo;
    this.circleProgressView = circleProgressView;
    this.commentIcon = commentIcon;
    this.contents = contents;
    this.expiredIcon = expiredIcon;
    this.name = name;
    this.overlay = overlay;
    this.videoIcon = videoIcon;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the caller to add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attachToRoot is false. Adding the view happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_me_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMeVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each absent view breaks out of this labeled block. For example, with circle_progress_view
    // absent, chat_info is found and wrapped first, then the break leaves id at
    // R.id.circle_progress_view.
    missingId: {
      id = R.id.chat_info;
      View chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }
      // Wrapped immediately after the null check, so the nested binding exists before any later
      // lookup can fail.
      ChatMeChatInfoViewBinding binding_chatInfo = ChatMeChatInfoViewBinding.bind(chatInfo);

      id = R.id.circle_progress_view;
      CircleDownloadView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.contents;
      RelativeLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.expired_icon;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Declared as a plain View, so any view class with this id is accepted; the typed lookups
      // such as videoIcon fail with a ClassCastException if the class differs.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.video_icon;
      TextView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      RoundedImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws a ClassCastException here after
      // all nine lookups succeed.
      return new ChatMeVideoItemBinding((RelativeLayout) rootView, binding_chatInfo,
          circleProgressView, commentIcon, contents, expiredIcon, name, overlay, videoIcon,
          videoThumbnail);
    }
    // Reached only after a break, so id names the missing view, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
