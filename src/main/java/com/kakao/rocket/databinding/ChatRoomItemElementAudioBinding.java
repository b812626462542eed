/*
 * Gives typed access to the four child views of the chat_room_item_element_audio layout under a
 * RelativeLayout root. The inflate overloads build the tree and hand its root to bind, which
 * resolves each child by ID and passes them to the private constructor. A missing child makes bind
 * throw with its resource name, so an instance never holds a null view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final RelativeLayout ctProgress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private ChatRoomItemElementAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioIcon, @NonNull TextView audioTime,
      @NonNull RelativeLayout ctProgress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.audioTime = audioTime;
    this.ctProgress = ctProgress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemElementAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root is attached below just
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_room_item_element_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each lookup, a break leaves it at the first child not found,
    // in the order audio_icon, audio_time, ct_progress, progressBar.
    missingId: {
      id = R.id.audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_time;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.ct_progress;
      RelativeLayout ctProgress = ViewBindings.findChildViewById(rootView, id);
      if (ctProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The ID is used as it stands in mixed case; the lookup's result is cast to ProgressBar on
      // assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ChatRoomItemElementAudioBinding((RelativeLayout) rootView, audioIcon, audioTime,
          ctProgress, progressBar);
    }
    // Example: if ct_progress is missing, audio_icon and audio_time are found, id stays
    // R.id.ct_progress, and the message ends with its package:id/ct_progress name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
