/*
 * Binds message_sender_target_item_layout, whose RelativeLayout root contains an included layout
 * under collapsed_layout and a MessageSenderRadioLayout under expanded_layout. bind finds the
 * included view and hands it to MessageSenderTargetTitleLayoutBinding.bind, so its children are
 * reached through a child binding. It then finds the radio layout, giving callers both parts from
 * one instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View, built from the view found under collapsed_layout.
   */
  @NonNull
  public final MessageSenderTargetTitleLayoutBinding collapsedLayout;

  @NonNull
  public final MessageSenderRadioLayout expandedLayout;

  private MessageSenderTargetItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageSenderTargetTitleLayoutBinding collapsedLayout,
      @NonNull MessageSenderRadioLayout expandedLayout) {
    this.rootView = rootView;
    this.collapsedLayout = collapsedLayout;
    this.expandedLayout = expandedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderTargetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderTargetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_sender_target_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderTargetItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsed_layout;
      // Only the included root is checked here. Whatever
      // MessageSenderTargetTitleLayoutBinding.bind does with an incomplete included layout happens
      // before expanded_layout is looked up.
      View collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }
      MessageSenderTargetTitleLayoutBinding binding_collapsedLayout = MessageSenderTargetTitleLayoutBinding.bind(collapsedLayout);

      id = R.id.expanded_layout;
      // The generic lookup is cast to MessageSenderRadioLayout at this assignment, so a view of
      // another class under expanded_layout throws ClassCastException instead of reaching the
      // missing-ID path.
      MessageSenderRadioLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      // Reached only when both IDs were found; the root must be a RelativeLayout or the cast
      // throws.
      return new MessageSenderTargetItemLayoutBinding((RelativeLayout) rootView, binding_collapsedLayout, expandedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
