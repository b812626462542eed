/*
 * Binds a timeline row: a single time text view inside a FrameLayout root. Both inflate overloads
 * feed the inflated root to bind. bind locates the text view by id and throws with its resource
 * name if it is missing.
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

public final class ChatRoomItemTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child; the row's time text is set through it.
   */
  @NonNull
  public final TextView timeLine;

  private ChatRoomItemTimelineBinding(@NonNull FrameLayout rootView, @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, addView below attaches
    // the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_room_item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemTimelineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.time_line;
      TextView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // found.
      return new ChatRoomItemTimelineBinding((FrameLayout) rootView, timeLine);
    }
    // Reached only when time_line is absent, the single required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
