/*
 * Binds chat_me_chat_info_view, a ConstraintLayout of status parts for a chat item: a progress
 * indicator, an info container, a resend image, and time and unread count texts. It is used both
 * on its own and as a nested binding, since the file, link and multi-photo bindings find a child
 * with id chat_info and pass it to bind here. The lookup order here therefore decides which
 * missing id those callers report first.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeChatInfoViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires the view it receives to be one, including the
   * chat_info child handed in by enclosing bindings.
   */
  private final ConstraintLayout rootView;

  public final ProgressBar indicator;

  public final RelativeLayout infoView;

  public final ImageView resendView;

  public final TextView time;

  public final TextView unreadCount;

  private ChatMeChatInfoViewBinding(ConstraintLayout rootView,
      ProgressBar indicator, RelativeLayout infoView,
      ImageView resendView, TextView time, TextView unreadCount) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.infoView = infoView;
    this.resendView = resendView;
    this.time = time;
    this.unreadCount = unreadCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatMeChatInfoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatMeChatInfoViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_me_chat_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatMeChatInfoViewBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in field order: indicator, info_view, resend_view, time, unread_count. When
      // several children are missing, the exception names the earliest one in this order.
      id = R.id.indicator;
      ProgressBar indicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.info_view;
      RelativeLayout infoView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.resend_view;
      ImageView resendView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resendView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      return new ChatMeChatInfoViewBinding((ConstraintLayout) rootView, indicator, infoView,
          resendView, time, unreadCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
