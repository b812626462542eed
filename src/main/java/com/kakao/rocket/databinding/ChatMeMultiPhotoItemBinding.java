/*
 * Binds chat_me_multi_photo_item, a ConstraintLayout holding a bubble frame, a RecyclerView of
 * contents, a rounded frame, a circular download view, a name and an embedded chat_info block. It
 * depends on the app's own CircleDownloadView and RoundedFrameLayout classes, so the layout must
 * use those exact types under their ids. As in the other items with chat_info, bind wraps that
 * child in ChatMeChatInfoViewBinding as soon as it is found, after bubble and before the remaining
 * lookups.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CircleDownloadView;
import com.kakao.rocket.widget.RoundedFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeMultiPhotoItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout bubble;

  public final ChatMeChatInfoViewBinding chatInfo;

  public final CircleDownloadView circleProgressView;

  /**
   * The binding only locates this RecyclerView and sets nothing on it, so its adapter and layout
   * manager come from the caller.
   */
  public final RecyclerView contents;

  public final TextView name;

  public final RoundedFrameLayout roundView;

  private ChatMeMultiPhotoItemBinding(ConstraintLayout rootView,
      FrameLayout bubble, ChatMeChatInfoViewBinding chatInfo,
      CircleDownloadView circleProgressView, RecyclerView contents,
      TextView name, RoundedFrameLayout roundView) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatInfo = chatInfo;
    this.circleProgressView = circleProgressView;
    this.contents = contents;
    this.name = name;
    this.roundView = roundView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatMeMultiPhotoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatMeMultiPhotoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_me_multi_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatMeMultiPhotoItemBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.bubble;
      FrameLayout bubble = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chat_info;
      View chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }
      // Throws from the nested bind if chat_info lacks one of its five children or is not a
      // ConstraintLayout, before circle_progress_view is checked.
      ChatMeChatInfoViewBinding binding_chatInfo = ChatMeChatInfoViewBinding.bind(chatInfo);

      id = R.id.circle_progress_view;
      CircleDownloadView circleProgressView =
          (CircleDownloadView) ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.contents;
      RecyclerView contents = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This resource id is written as roundView, unlike the snake-case ids elsewhere, and the
      // layout must use that exact spelling.
      id = R.id.roundView;
      RoundedFrameLayout roundView = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      // Reached only after all six lookups and the nested binding succeed; the root cast requires
      // a ConstraintLayout.
      return new ChatMeMultiPhotoItemBinding((ConstraintLayout) rootView, bubble, binding_chatInfo,
          circleProgressView, contents, name, roundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
