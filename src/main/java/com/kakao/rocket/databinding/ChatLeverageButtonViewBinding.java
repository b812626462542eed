/*
 * Wraps the chat_leverage_button_view layout, whose root is a single TextView acting as the
 * button, so the binding has no children to look up.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ChatLeverageButtonViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, offered as a public field.
   */
  @NonNull
  public final TextView button;

  private ChatLeverageButtonViewBinding(@NonNull TextView rootView, @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeverageButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeverageButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_leverage_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeverageButtonViewBinding bind(@NonNull View rootView) {
    // Explicit null check, because the casts below accept null and would otherwise yield a binding
    // with null fields. A root that is not a TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView button = (TextView) rootView;

    return new ChatLeverageButtonViewBinding((TextView) rootView, button);
  }
}
