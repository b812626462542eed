/*
 * Binds the message input layout: a ConstraintLayout root, a completion text view and a
 * WriteMessageView. bind treats the root itself as the content view, then looks up the two
 * children in order. If one is missing, it throws a NullPointerException naming the first missing
 * child.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.write.WriteMessageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageInputContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final WriteMessageView vWriteMessage;

  private MessageInputContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView tvComplete,
      @NonNull WriteMessageView vWriteMessage) {
    this.rootView = rootView;
    this.content = content;
    this.tvComplete = tvComplete;
    this.vWriteMessage = vWriteMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The add happens below when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.message_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root cast directly rather than found by ID, so it cannot be missing, and
      // the content field and getRoot return the same object. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Because content needs no lookup, tv_complete is the first ID that can be reported as
      // missing.
      id = R.id.tv_complete;
      TextView tvComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.v_write_message;
      WriteMessageView vWriteMessage = (WriteMessageView) ViewBindings.findChildViewById(rootView, id);
      if (vWriteMessage == null) {
        break missingId;
      }

      return new MessageInputContentBinding((ConstraintLayout) rootView, content, tvComplete,
          vWriteMessage);
    }
    // id holds the ID of the child whose lookup returned null, and getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
