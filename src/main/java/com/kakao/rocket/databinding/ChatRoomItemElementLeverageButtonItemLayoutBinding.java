/*
 * Binds the chat_room_item_element_leverage_button_item_layout layout, a LinearLayout holding a
 * TextView under R.id.button and an ImageView under R.id.icon. Inflating loads the layout and
 * passes the root to bind. bind looks up the two views in order and builds the binding only when
 * both exist.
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

public final class ChatRoomItemElementLeverageButtonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView even though its id is button, so text-style calls apply to it directly.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public static ChatRoomItemElementLeverageButtonItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching happens after, and
   * only if requested, which requires a non-null parent.
   */
  @NonNull
  public static ChatRoomItemElementLeverageButtonItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_button_item_layout, parent, false);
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

  private ChatRoomItemElementLeverageButtonItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView button, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
  }

  @NonNull
  public static ChatRoomItemElementLeverageButtonItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // If button is missing, the break leaves id at R.id.button and icon is never looked up. If
    // only icon is missing, the message names icon.
    missingId: {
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

      // The root is cast to LinearLayout only here, after both children are found.
      return new ChatRoomItemElementLeverageButtonItemLayoutBinding((LinearLayout) rootView, button,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
