/*
 * Binds the chat_room_item_element_leverage_big_list_button layout, whose root is a LinearLayout,
 * to a typed holder. Both inflate overloads load the layout and then pass the root to bind, which
 * casts it and builds the instance. The single exposed view, buttonLayout, is the root itself, so
 * no child lookup takes place.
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

public final class ChatRoomItemElementLeverageBigListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root in for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public static ChatRoomItemElementLeverageBigListButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   * The parent is still given to the inflater so the root gets layout params sized for it, but the
   * attaching is done here by hand.
   */
  @NonNull
  public static ChatRoomItemElementLeverageBigListButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_big_list_button, parent, false);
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

  private ChatRoomItemElementLeverageBigListButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
  }

  @NonNull
  public static ChatRoomItemElementLeverageBigListButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout, so a wrong layout fails here
    // rather than at first use.
    LinearLayout buttonLayout = (LinearLayout) rootView;

    return new ChatRoomItemElementLeverageBigListButtonBinding((LinearLayout) rootView,
        buttonLayout);
  }
}
