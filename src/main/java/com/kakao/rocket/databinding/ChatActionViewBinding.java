/*
 * Gives typed access to the chat_action_view layout, a RelativeLayout root holding the chat image
 * and the new-chat-count text. The inflate overloads inflate the layout and hand the root to bind.
 * bind finds both children by id and either builds the binding or throws a NullPointerException
 * naming the first missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatActionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final TextView newChatCount;

  private ChatActionViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chat,
      @NonNull TextView newChatCount) {
    this.rootView = rootView;
    this.chat = chat;
    this.newChatCount = newChatCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters, and attaching happens as a separate
   * step. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ChatActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActionViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id still set to that view's id, which the
    // message below resolves to its resource name. chat is checked before newChatCount.
    missingId: {
      id = R.id.chat;
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.new_chat_count;
      TextView newChatCount = ViewBindings.findChildViewById(rootView, id);
      if (newChatCount == null) {
        break missingId;
      }

      return new ChatActionViewBinding((RelativeLayout) rootView, chat, newChatCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
