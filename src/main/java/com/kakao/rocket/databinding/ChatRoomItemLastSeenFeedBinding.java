/*
 * Binds a last-seen marker row: one info text view inside a FrameLayout root. inflate builds the
 * tree and passes it to bind. bind finds the text view by id and throws with its resource name if
 * it is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemLastSeenFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view; the row's visible content is set through it.
   */
  @NonNull
  public final TextView infoText;

  private ChatRoomItemLastSeenFeedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemLastSeenFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemLastSeenFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is handled by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_room_item_last_seen_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemLastSeenFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check; a root of another type throws ClassCastException
      // here.
      return new ChatRoomItemLastSeenFeedBinding((FrameLayout) rootView, infoText);
    }
    // Only reached when info_text is missing, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
