/*
 * Gives typed access to the views of the chat_other_undefined_item layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree from that layout and pass its root to
 * bind. bind finds the nine required children by ID and gives them to the private constructor,
 * which keeps them as final fields. getRoot hands back the root for attaching or recycling. A
 * missing child stops bind with an exception naming it, so no instance ever has a null field.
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

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatOtherUndefinedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final Space dividerPadding1;

  @NonNull
  public final TextView friendStatus;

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

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after all nine lookups succeed, including the Space view, which is
   * required like the others.
   */
  private ChatOtherUndefinedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubble, @NonNull Space dividerPadding1, @NonNull TextView friendStatus,
      @NonNull TextView message, @NonNull TextView name, @NonNull FlexboxLayout nameContainer,
      @NonNull SquircleImageView profile, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.dividerPadding1 = dividerPadding1;
    this.friendStatus = friendStatus;
    this.message = message;
    this.name = name;
    this.nameContainer = nameContainer;
    this.profile = profile;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherUndefinedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherUndefinedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params to the
    // root; the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.chat_other_undefined_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherUndefinedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so at the break it identifies the first child in this
    // order that findChildViewById did not return.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.divider_padding_1;
      // A Space is looked up like any other view; the generic result is cast to Space, so a
      // different element class at this ID would fail with a ClassCastException here.
      Space dividerPadding1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerPadding1 == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, the type getRoot is declared
      // to return.
      return new ChatOtherUndefinedItemBinding((ConstraintLayout) rootView, bubble, dividerPadding1,
          friendStatus, message, name, nameContainer, profile, time, title);
    }
    // Example: if only title is missing, the eight lookups before it succeed, id is R.id.title at
    // the break, and the exception reads Missing required view with ID: followed by that ID's
    // package:id/title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
