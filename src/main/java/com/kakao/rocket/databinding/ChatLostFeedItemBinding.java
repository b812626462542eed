/*
 * Binds chat_lost_feed_item, a RelativeLayout whose single required child is the chat_lost image.
 * With only one child, bind needs no labelled block: it checks the lookup directly and throws a
 * NullPointerException that names the missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLostFeedItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView chatLost;

  private ChatLostFeedItemBinding(RelativeLayout rootView, ImageView chatLost) {
    this.rootView = rootView;
    this.chatLost = chatLost;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChatLostFeedItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatLostFeedItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attached by hand below rather than by the inflater, so the parent still supplies layout
    // params when attachToParent is false.
    View root = inflater.inflate(R.layout.chat_lost_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatLostFeedItemBinding bind(View rootView) {
    int id = R.id.chat_lost;
    ImageView chatLost = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (chatLost == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException when the root is not a RelativeLayout.
    return new ChatLostFeedItemBinding((RelativeLayout) rootView, chatLost);
  }
}
