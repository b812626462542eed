/*
 * Holds typed references to the root LinearLayout and the two TextViews of the
 * message_sender_target_group_item_layout layout. Callers either inflate the layout, which always
 * ends in bind, or pass an already inflated view straight to bind. bind looks up each child by ID
 * and throws when one is absent, so a returned instance has every field set.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetGroupItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textExceptSelectGroup;

  @NonNull
  public final TextView textSelectGroup;

  private MessageSenderTargetGroupItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textExceptSelectGroup, @NonNull TextView textSelectGroup) {
    this.rootView = rootView;
    this.textExceptSelectGroup = textExceptSelectGroup;
    this.textSelectGroup = textSelectGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderTargetGroupItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies layout
   * parameters. Attaching is done separately with addView, and attachToParent true therefore needs
   * a non-null parent.
   */
  @NonNull
  public static MessageSenderTargetGroupItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_sender_target_group_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderTargetGroupItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found. Lookups run in field order, so if both views are missing the message names
    // text_except_select_group.
    missingId: {
      id = R.id.text_except_select_group;
      TextView textExceptSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (textExceptSelectGroup == null) {
        break missingId;
      }

      id = R.id.text_select_group;
      TextView textSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (textSelectGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new MessageSenderTargetGroupItemLayoutBinding((LinearLayout) rootView,
          textExceptSelectGroup, textSelectGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
