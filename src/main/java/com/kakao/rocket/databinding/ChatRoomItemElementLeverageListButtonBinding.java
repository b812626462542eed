/*
 * Gives typed access to the button list element of a leverage chat item, whose root is a
 * LinearLayout. Callers inflate the layout, which calls bind, or call bind on a root they already
 * have. bind uses the root itself as bottomPaddingContainer and needs exactly one lookup by id,
 * for button_layout, throwing if that view is missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout bottomPaddingContainer;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public static ChatRoomItemElementLeverageListButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementLeverageListButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the layout params, while false leaves attaching to the attachToParent check,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_list_button, parent, false);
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

  private ChatRoomItemElementLeverageListButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPaddingContainer, @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.bottomPaddingContainer = bottomPaddingContainer;
    this.buttonLayout = buttonLayout;
  }

  @NonNull
  public static ChatRoomItemElementLeverageListButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout bottomPaddingContainer = (LinearLayout) rootView;

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      return new ChatRoomItemElementLeverageListButtonBinding((LinearLayout) rootView,
          bottomPaddingContainer, buttonLayout);
    }
    // Only a break reaches this line, and button_layout is the only id that can be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
