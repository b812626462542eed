/*
 * Binds the default chat room item layout. The two inflate methods create the view tree and pass
 * it to bind, which finds six required children by ID in order. If one is missing, bind throws a
 * NullPointerException naming the first missing ID. The result keeps typed references to the root
 * LinearLayout plus a button container, button text, two Space views, a message and a title.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementPlusLeverageDefaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttonContainer;

  public final TextView buttonText;

  public final Space dividerPadding1;

  public final Space dividerPadding2;

  public final TextView message;

  public final TextView title;

  /**
   * Reached only from bind, once all six views are known to be non-null.
   */
  private ChatRoomItemElementPlusLeverageDefaultBinding(LinearLayout rootView,
      LinearLayout buttonContainer, TextView buttonText, Space dividerPadding1,
      Space dividerPadding2, TextView message, TextView title) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonText = buttonText;
    this.dividerPadding1 = dividerPadding1;
    this.dividerPadding2 = dividerPadding2;
    this.message = message;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatRoomItemElementPlusLeverageDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatRoomItemElementPlusLeverageDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so this call returns the layout's root rather than the parent.
    // When attachToParent is true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatRoomItemElementPlusLeverageDefaultBinding bind(View rootView) {
    int id;
    // A break out of this block leaves id holding the ID that failed, so the message names exactly
    // that view. For example, a missing divider_padding_2 stops the search before message and
    // title are looked up.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.divider_padding_1;
      Space dividerPadding1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerPadding1 == null) {
        break missingId;
      }

      id = R.id.divider_padding_2;
      Space dividerPadding2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerPadding2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChatRoomItemElementPlusLeverageDefaultBinding((LinearLayout) rootView,
          buttonContainer, buttonText, dividerPadding1, dividerPadding2, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
