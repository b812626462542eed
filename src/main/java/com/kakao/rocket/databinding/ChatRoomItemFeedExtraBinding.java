/*
 * Binds an extra feed message block: a title and a description text view under a ConstraintLayout
 * root. Both inflate overloads pass the inflated root to bind. bind finds the description first
 * and the title second, throwing on the first absent id. The ConstraintLayout cast happens only at
 * construction.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemFeedExtraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up before the title, so a layout missing both reports the description id.
   */
  @NonNull
  public final TextView extraFeedMessageDesc;

  @NonNull
  public final TextView extraFeedMessageTitle;

  private ChatRoomItemFeedExtraBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView extraFeedMessageDesc, @NonNull TextView extraFeedMessageTitle) {
    this.rootView = rootView;
    this.extraFeedMessageDesc = extraFeedMessageDesc;
    this.extraFeedMessageTitle = extraFeedMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemFeedExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemFeedExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that attaching stays with the addView call below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_room_item_feed_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemFeedExtraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.extra_feed_message_desc;
      TextView extraFeedMessageDesc = ViewBindings.findChildViewById(rootView, id);
      if (extraFeedMessageDesc == null) {
        break missingId;
      }

      id = R.id.extra_feed_message_title;
      TextView extraFeedMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraFeedMessageTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ChatRoomItemFeedExtraBinding((ConstraintLayout) rootView, extraFeedMessageDesc,
          extraFeedMessageTitle);
    }
    // getResourceName turns the recorded numeric id back into its resource name for the message,
    // for example the title's name when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
