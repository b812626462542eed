/*
 * Wraps the chat_tool_grid_content_view layout, whose root is a FloatingLayout with no child views
 * bound by ID. bind only checks the root for null and casts it, so root and getRoot() return the
 * same object.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.FloatingLayout;

public final class ChatToolGridContentViewBinding implements ViewBinding {
  @NonNull
  private final FloatingLayout rootView;

  @NonNull
  public final FloatingLayout root;

  private ChatToolGridContentViewBinding(@NonNull FloatingLayout rootView,
      @NonNull FloatingLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FloatingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolGridContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolGridContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_tool_grid_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolGridContentViewBinding bind(@NonNull View rootView) {
    // No child IDs are looked up here; the only failure checked is a null root, reported with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FloatingLayout throws ClassCastException here.
    FloatingLayout root = (FloatingLayout) rootView;

    return new ChatToolGridContentViewBinding((FloatingLayout) rootView, root);
  }
}
