/*
 * Binds the message_sender_target_group_sub_view layout: a LinearLayout root holding the Button
 * btnAllGroup and the TextView tvSelctedGroup. Both inflate overloads pass the new view through
 * bind. bind requires both IDs and reports the first missing one in a NullPointerException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetGroupSubViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllGroup;

  /**
   * Bound from the ID tv_selcted_group, and callers must use this exact spelling.
   */
  @NonNull
  public final TextView tvSelctedGroup;

  private MessageSenderTargetGroupSubViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllGroup, @NonNull TextView tvSelctedGroup) {
    this.rootView = rootView;
    this.btnAllGroup = btnAllGroup;
    this.tvSelctedGroup = tvSelctedGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderTargetGroupSubViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderTargetGroupSubViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, the view is appended
    // to parent through addView, and the returned binding wraps the same root either way.
    View root = inflater.inflate(R.layout.message_sender_target_group_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderTargetGroupSubViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and left unchanged after a failure, so the exception text
    // at the end names the view that caused the break.
    int id;
    missingId: {
      id = R.id.btn_all_group;
      Button btnAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAllGroup == null) {
        break missingId;
      }

      id = R.id.tv_selcted_group;
      TextView tvSelctedGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelctedGroup == null) {
        break missingId;
      }

      return new MessageSenderTargetGroupSubViewBinding((LinearLayout) rootView, btnAllGroup,
          tvSelctedGroup);
    }
    // Resolving the name here means the numeric ID is turned into readable text only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
