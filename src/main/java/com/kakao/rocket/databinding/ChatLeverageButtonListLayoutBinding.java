/*
 * Wraps the chat_leverage_button_list_layout, whose root LinearLayout is itself the button
 * container, so bind needs no child lookup.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ChatLeverageButtonListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  private ChatLeverageButtonListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeverageButtonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeverageButtonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_leverage_button_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeverageButtonListLayoutBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds silently, so without this check a binding with null
    // fields could be built. A null root instead gives a NullPointerException with the message
    // rootView, and a non-LinearLayout root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout buttonLayout = (LinearLayout) rootView;

    return new ChatLeverageButtonListLayoutBinding((LinearLayout) rootView, buttonLayout);
  }
}
