/*
 * Binds a button item whose root is a LinearLayout and exposes its button TextView and icon
 * ImageView. Callers inflate it, or bind an existing view, once and then use these typed
 * references instead of searching for the views again.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementPlusLeverageButtonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public static ChatRoomItemElementPlusLeverageButtonItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageButtonItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added
    // here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_button_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageButtonItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      // button is checked before icon. If both are missing, the error names button.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new ChatRoomItemElementPlusLeverageButtonItemLayoutBinding((LinearLayout) rootView,
          button, icon);
    }
    // The failed id is turned into its resource name, so the message names the actual missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ChatRoomItemElementPlusLeverageButtonItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView button, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
