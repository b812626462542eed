/*
 * Binds the chat_info_msg_item layout, a LinearLayout root with an editable additional message
 * field and three text views for the message, its count and a title. Callers get a binding from
 * inflate, which creates the view tree and passes it to bind, or from bind directly on an existing
 * tree. bind resolves the four children in a fixed order and returns only when every one is
 * present.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatInfoMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so if the view with this id is a plain TextView, bind fails with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final EditText additionChatInfoMsg;

  @NonNull
  public final TextView chatInfoMsg;

  @NonNull
  public final TextView chatMsgCount;

  @NonNull
  public final TextView title;

  private ChatInfoMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText additionChatInfoMsg, @NonNull TextView chatInfoMsg,
      @NonNull TextView chatMsgCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.additionChatInfoMsg = additionChatInfoMsg;
    this.chatInfoMsg = chatInfoMsg;
    this.chatMsgCount = chatMsgCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attachment are split so the returned binding always wraps the layout root.
   * parent may be null only while attachToParent is false.
   */
  @NonNull
  public static ChatInfoMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_info_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInfoMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first absent view, and id then still carries that view's id for the error
    // message. For example, a layout lacking chat_msg_count fails after the first two lookups
    // succeed.
    missingId: {
      id = R.id.addition_chat_info_msg;
      EditText additionChatInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (additionChatInfoMsg == null) {
        break missingId;
      }

      id = R.id.chat_info_msg;
      TextView chatInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoMsg == null) {
        break missingId;
      }

      id = R.id.chat_msg_count;
      TextView chatMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChatInfoMsgItemBinding((LinearLayout) rootView, additionChatInfoMsg, chatInfoMsg,
          chatMsgCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
