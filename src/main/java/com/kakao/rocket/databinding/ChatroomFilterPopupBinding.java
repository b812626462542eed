/*
 * Binds the chatroom filter popup: a FrameLayout root with seven TextViews named after filter
 * choices (all, blocked, done, notRead, notReplied, progress, replied). An instance can only come
 * from bind, either directly on an existing root or through one of the inflate overloads that
 * inflate the layout first. bind fills every field or throws, so callers can use each TextView
 * without a null check.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatroomFilterPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView blocked;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView notRead;

  @NonNull
  public final TextView notReplied;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView replied;

  private ChatroomFilterPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView all,
      @NonNull TextView blocked, @NonNull TextView done, @NonNull TextView notRead,
      @NonNull TextView notReplied, @NonNull TextView progress, @NonNull TextView replied) {
    this.rootView = rootView;
    this.all = all;
    this.blocked = blocked;
    this.done = done;
    this.notRead = notRead;
    this.notReplied = notReplied;
    this.progress = progress;
    this.replied = replied;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by hand below, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.chatroom_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomFilterPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if all, blocked and done
    // are found but not_read is absent, id holds R.id.not_read at the break, that is the name
    // reported, and not_replied, progress and replied are never looked up.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.blocked;
      TextView blocked = ViewBindings.findChildViewById(rootView, id);
      if (blocked == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.not_read;
      TextView notRead = ViewBindings.findChildViewById(rootView, id);
      if (notRead == null) {
        break missingId;
      }

      id = R.id.not_replied;
      TextView notReplied = ViewBindings.findChildViewById(rootView, id);
      if (notReplied == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.replied;
      TextView replied = ViewBindings.findChildViewById(rootView, id);
      if (replied == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new ChatroomFilterPopupBinding((FrameLayout) rootView, all, blocked, done, notRead,
          notReplied, progress, replied);
    }
    // Reached only through a break, so id is the first absent view; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
