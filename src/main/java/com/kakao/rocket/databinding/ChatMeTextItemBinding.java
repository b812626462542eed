/*
 * Gives typed access to the chat_me_text_item layout: five required views, one of them wrapped as
 * a nested chat-info binding. inflate creates the view tree and hands it to bind. bind searches
 * for each id in turn and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  /**
   * A nested binding built from the chat_info view, not the raw view.
   */
  @NonNull
  public final ChatMeChatInfoViewBinding chatInfo;

  @NonNull
  public final LinearLayout longMessageView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  private ChatMeTextItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bubble,
      @NonNull ChatMeChatInfoViewBinding chatInfo, @NonNull LinearLayout longMessageView,
      @NonNull TextView message, @NonNull TextView name) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatInfo = chatInfo;
    this.longMessageView = longMessageView;
    this.message = message;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMeTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMeTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot is
    // false, so any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.chat_me_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMeTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The order here is bubble, chat_info, long_message_view, message, name. If long_message_view
    // is missing, the first two are found, the break fires with id at R.id.long_message_view, and
    // name is never searched.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chat_info;
      View chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives a null view.
      ChatMeChatInfoViewBinding binding_chatInfo = ChatMeChatInfoViewBinding.bind(chatInfo);

      id = R.id.long_message_view;
      LinearLayout longMessageView = ViewBindings.findChildViewById(rootView, id);
      if (longMessageView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; otherwise this cast throws a
      // ClassCastException even though every child was found.
      return new ChatMeTextItemBinding((RelativeLayout) rootView, bubble, binding_chatInfo,
          longMessageView, message, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
