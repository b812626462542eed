/*
 * Gives typed access to the views of the chat_other_text_item layout. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up each required child by ID. The private
 * constructor then stores the root and the eight child views as final fields. An instance is never
 * built partly: a single missing child makes bind throw, so every field is non-null once an object
 * exists.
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

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatOtherTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final LinearLayout longMessageView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final TextView time;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all eight
   * lookups have returned a view.
   */
  private ChatOtherTextItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bubble,
      @NonNull TextView friendStatus, @NonNull LinearLayout longMessageView,
      @NonNull TextView message, @NonNull TextView name, @NonNull FlexboxLayout nameContainer,
      @NonNull SquircleImageView profile, @NonNull TextView time) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.friendStatus = friendStatus;
    this.longMessageView = longMessageView;
    this.message = message;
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
  public static ChatOtherTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from its layout
    // attributes without attaching it; attaching is done separately by the addView call below.
    View root = inflater.inflate(R.layout.chat_other_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherTextItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so when a break leaves this block, id
    // holds the first child not found. Lookups run in the written order, so only that first absent
    // view is reported.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a RelativeLayout; any other root class raises a
      // ClassCastException here instead of the missing-view error.
      return new ChatOtherTextItemBinding((RelativeLayout) rootView, bubble, friendStatus,
          longMessageView, message, name, nameContainer, profile, time);
    }
    // Example: if bubble through message are found but name is not, id still holds R.id.name, and
    // getResourceName turns it into a package:id/name string that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
