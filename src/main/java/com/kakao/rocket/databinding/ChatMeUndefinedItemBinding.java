/*
 * Gives typed access to the chat_me_undefined_item layout, whose root is a ConstraintLayout rather
 * than the RelativeLayout used by the sibling item bindings. inflate creates the tree and passes
 * it to bind. bind finds seven required views in declaration order, then builds the binding or
 * throws, naming the first missing one. Unlike the other bindings here, it has no nested chat-info
 * binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeUndefinedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final Space dividerPadding1;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unreadCount;

  private ChatMeUndefinedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubble, @NonNull Space dividerPadding1, @NonNull TextView message,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.dividerPadding1 = dividerPadding1;
    this.message = message;
    this.name = name;
    this.time = time;
    this.title = title;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMeUndefinedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMeUndefinedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is used only for layout params here; when attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.chat_me_undefined_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMeUndefinedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups go from bubble to unread_count. If title is missing, the five views before it are
    // found, id stays at R.id.title, and unread_count is never looked up.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.divider_padding_1;
      // The assignment casts the found view to Space, so a view with this id of another class
      // fails here with a ClassCastException.
      Space dividerPadding1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerPadding1 == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // Runs only after all seven views are found; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ChatMeUndefinedItemBinding((ConstraintLayout) rootView, bubble, dividerPadding1,
          message, name, time, title, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the resource name of the missing id, such as one
    // ending in id/divider_padding_1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
