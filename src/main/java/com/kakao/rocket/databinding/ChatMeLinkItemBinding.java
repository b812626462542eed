/*
 * Binds chat_me_link_item, a RelativeLayout holding a bubble with an image, a message and a name,
 * a button area with a button, and an embedded chat_info block. bind walks the children in order
 * and wraps chat_info in ChatMeChatInfoViewBinding as soon as it is found. The nested status views
 * are therefore checked after bubble, button and button_area but before image, message and name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeLinkItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout bubble;

  public final TextView button;

  public final LinearLayout buttonArea;

  /**
   * Nested binding for the chat_info child: reach its status views through this object and its
   * root through getRoot.
   */
  public final ChatMeChatInfoViewBinding chatInfo;

  public final ImageView image;

  public final TextView message;

  public final TextView name;

  private ChatMeLinkItemBinding(RelativeLayout rootView, RelativeLayout bubble,
      TextView button, LinearLayout buttonArea,
      ChatMeChatInfoViewBinding chatInfo, ImageView image,
      TextView message, TextView name) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.button = button;
    this.buttonArea = buttonArea;
    this.chatInfo = chatInfo;
    this.image = image;
    this.message = message;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChatMeLinkItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatMeLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chat_me_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatMeLinkItemBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_area;
      LinearLayout buttonArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonArea == null) {
        break missingId;
      }

      id = R.id.chat_info;
      // Plain View lookup; the typed casts for this part happen in the nested bind.
      View chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }
      // May throw from inside the nested bind before image is looked up: NullPointerException for
      // a missing status child, or ClassCastException if the root is not a ConstraintLayout.
      ChatMeChatInfoViewBinding binding_chatInfo = ChatMeChatInfoViewBinding.bind(chatInfo);

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only reached when all seven ids were found and the nested binding was built.
      return new ChatMeLinkItemBinding((RelativeLayout) rootView, bubble, button, buttonArea,
          binding_chatInfo, image, message, name);
    }
    // Here id names the child whose lookup in this method returned null; failures inside the
    // nested bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
