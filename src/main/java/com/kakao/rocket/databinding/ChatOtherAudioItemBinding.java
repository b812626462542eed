/*
 * Holds typed references into a chat row layout for an audio item, with a RelativeLayout root, a
 * nested binding for the audio element, and sender views for name, status, profile image and time.
 * inflate builds the tree and hands the root to bind. bind resolves the seven children in a fixed
 * order and builds the binding only when all of them are found, so callers can read every public
 * field without null checks.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

public final class ChatOtherAudioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but a second binding wrapped around the child found under audio_item, giving typed
   * access to that child's own views.
   */
  @NonNull
  public final ChatRoomItemElementAudioBinding audioItem;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final TextView time;

  private ChatOtherAudioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatRoomItemElementAudioBinding audioItem, @NonNull RelativeLayout bubble,
      @NonNull TextView friendStatus, @NonNull TextView name,
      @NonNull FlexboxLayout nameContainer, @NonNull SquircleImageView profile,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.audioItem = audioItem;
    this.bubble = bubble;
    this.friendStatus = friendStatus;
    this.name = name;
    this.nameContainer = nameContainer;
    this.profile = profile;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params without adding the
    // view; the addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_other_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherAudioItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.audio_item;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested bind call below.
      View audioItem = ViewBindings.findChildViewById(rootView, id);
      if (audioItem == null) {
        break missingId;
      }
      // The nested bind runs before bubble and the later children are looked up, so any exception
      // it throws surfaces ahead of a missing sibling further down.
      ChatRoomItemElementAudioBinding binding_audioItem = ChatRoomItemElementAudioBinding.bind(audioItem);

      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.friend_status;
      // The assignment casts the found view to TextView; a view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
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

      return new ChatOtherAudioItemBinding((RelativeLayout) rootView, binding_audioItem, bubble,
          friendStatus, name, nameContainer, profile, time);
    }
    // getResourceName turns the last attempted id into its full resource name; if only time were
    // absent, the message would end in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
