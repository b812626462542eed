/*
 * Binds the older big-list button layout. Its LinearLayout root also serves as buttonLayout, and
 * no child views are looked up, so binding can fail only on a null root or a root of the wrong
 * type.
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

public final class ChatRoomItemElementPlusLeverageBigListButtonOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListButtonOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListButtonOldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The root is added explicitly afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_big_list_button_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListButtonOldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the inflated root is not a LinearLayout.
    LinearLayout rootView2 = (LinearLayout) rootView;
    // buttonLayout is the root itself, not a child. Both fields point to the same view.
    return new ChatRoomItemElementPlusLeverageBigListButtonOldBinding(rootView2, rootView2);
  }

  private ChatRoomItemElementPlusLeverageBigListButtonOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
