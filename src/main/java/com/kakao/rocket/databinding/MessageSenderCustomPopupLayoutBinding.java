/*
 * Binds message_sender_custom_popup_layout, a LinearLayout root holding buttonUpperLine,
 * confirmBtn and popupMessage. Either inflate overload builds the tree and calls bind. bind
 * resolves the three children in that order and throws with the resource name of the first missing
 * one.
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

public final class MessageSenderCustomPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget with this id matches and no cast can fail.
   */
  @NonNull
  public final View buttonUpperLine;

  /**
   * Declared as TextView, so any TextView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView popupMessage;

  private MessageSenderCustomPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View buttonUpperLine, @NonNull TextView confirmBtn, @NonNull TextView popupMessage) {
    this.rootView = rootView;
    this.buttonUpperLine = buttonUpperLine;
    this.confirmBtn = confirmBtn;
    this.popupMessage = popupMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderCustomPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root carries no container layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderCustomPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent can still supply layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.message_sender_custom_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderCustomPopupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so on a break it holds the first missing view, checked in
    // the order button_upper_line, confirm_btn, popup_message.
    missingId: {
      id = R.id.button_upper_line;
      View buttonUpperLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpperLine == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.popup_message;
      TextView popupMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MessageSenderCustomPopupLayoutBinding((LinearLayout) rootView, buttonUpperLine,
          confirmBtn, popupMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
