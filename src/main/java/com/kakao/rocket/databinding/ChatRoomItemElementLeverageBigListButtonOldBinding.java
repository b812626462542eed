/*
 * Binds the chat_room_item_element_leverage_big_list_button_old layout in the same way as the
 * non-old button binding. Inflating loads the layout and hands its root to bind. The root
 * LinearLayout is exposed twice, as getRoot() and as buttonLayout, because the layout's root is
 * the only bound view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageBigListButtonOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind has no child to look up.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public static ChatRoomItemElementLeverageBigListButtonOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and it only borrows parent for layout params. With
   * attachToParent true the root is added by hand, so a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ChatRoomItemElementLeverageBigListButtonOldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_big_list_button_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ChatRoomItemElementLeverageBigListButtonOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
  }

  @NonNull
  public static ChatRoomItemElementLeverageBigListButtonOldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the root is not a LinearLayout.
    LinearLayout buttonLayout = (LinearLayout) rootView;

    return new ChatRoomItemElementLeverageBigListButtonOldBinding((LinearLayout) rootView,
        buttonLayout);
  }
}
