/*
 * Binds a big-list button layout whose only named view is its own LinearLayout root. No child
 * lookup takes place, so bind cannot fail on a missing id.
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

public final class ChatRoomItemElementPlusLeverageBigListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_big_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListButtonBinding bind(@NonNull View rootView) {
    // A null root gets an explicit NullPointerException with the message "rootView" instead of
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootView2 = (LinearLayout) rootView;
    // The same LinearLayout is passed twice, so buttonLayout and getRoot() return one object.
    // Changes made through either one show in both.
    return new ChatRoomItemElementPlusLeverageBigListButtonBinding(rootView2, rootView2);
  }

  private ChatRoomItemElementPlusLeverageBigListButtonBinding(@NonNull LinearLayout rootView,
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
