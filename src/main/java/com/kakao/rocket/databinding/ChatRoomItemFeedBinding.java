/*
 * Binds the feed row layout: two message text views, a navigation background, and a ViewStub for
 * optional extra content. inflate creates the tree and defers to bind. bind resolves the four
 * children in a fixed order and throws on the first that is missing. The stub is captured as a
 * ViewStub, so bind has to run while the stub is still in the view tree.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.WrapWidthTextView;

public final class ChatRoomItemFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * feedMessage and subMessage both use WrapWidthTextView rather than a plain TextView, and bind
   * looks them up as that type.
   */
  @NonNull
  public final WrapWidthTextView feedMessage;

  @NonNull
  public final RelativeLayout navigationBg;

  @NonNull
  public final WrapWidthTextView subMessage;

  /**
   * Holds the stub itself. Once inflated, ViewStub removes itself from its parent, so this
   * reference is no longer part of the hierarchy.
   */
  @NonNull
  public final ViewStub viewStubChatRoomItemFeedExtra;

  private ChatRoomItemFeedBinding(@NonNull LinearLayout rootView,
      @NonNull WrapWidthTextView feedMessage, @NonNull RelativeLayout navigationBg,
      @NonNull WrapWidthTextView subMessage,
      @NonNull ViewStub viewStubChatRoomItemFeedExtra) {
    this.rootView = rootView;
    this.feedMessage = feedMessage;
    this.navigationBg = navigationBg;
    this.subMessage = subMessage;
    this.viewStubChatRoomItemFeedExtra = viewStubChatRoomItemFeedExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only shapes layout params. addView below attaches it and
    // throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.chat_room_item_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.feed_message;
      WrapWidthTextView feedMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedMessage == null) {
        break missingId;
      }

      id = R.id.navigation_bg;
      RelativeLayout navigationBg = ViewBindings.findChildViewById(rootView, id);
      if (navigationBg == null) {
        break missingId;
      }

      id = R.id.sub_message;
      WrapWidthTextView subMessage = ViewBindings.findChildViewById(rootView, id);
      if (subMessage == null) {
        break missingId;
      }

      // Because ViewStub detaches itself when inflated, binding after the stub was inflated cannot
      // find it under this id, and the method throws.
      id = R.id.view_stub_chat_room_item_feed_extra;
      ViewStub viewStubChatRoomItemFeedExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChatRoomItemFeedExtra == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only here, after all four lookups succeed.
      return new ChatRoomItemFeedBinding((LinearLayout) rootView, feedMessage, navigationBg,
          subMessage, viewStubChatRoomItemFeedExtra);
    }
    // For example, if sub_message is absent, id holds R.id.sub_message. The message names it, and
    // the stub lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
