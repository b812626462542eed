/*
 * Gives typed access to the header element of a leverage list chat item, whose root is a
 * FrameLayout. Callers inflate the layout, which calls bind, or call bind on a root they already
 * have. bind finds the header view by id, wraps it in its own top-header binding, and keeps the
 * root itself as leverageListHeaderLayout. If the header id is missing, it throws before creating
 * the binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding of the top-header type, so the header's children are reached through this
   * object rather than as direct fields.
   */
  @NonNull
  public final ItemBubbleLeverageTopHeaderBinding leverageItemHeader;

  @NonNull
  public final FrameLayout leverageListHeaderLayout;

  @NonNull
  public static ChatRoomItemElementLeverageListHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementLeverageListHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the layout params, while false leaves attaching to the attachToParent check,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ChatRoomItemElementLeverageListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ItemBubbleLeverageTopHeaderBinding leverageItemHeader,
      @NonNull FrameLayout leverageListHeaderLayout) {
    this.rootView = rootView;
    this.leverageItemHeader = leverageItemHeader;
    this.leverageListHeaderLayout = leverageListHeaderLayout;
  }

  @NonNull
  public static ChatRoomItemElementLeverageListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leverage_item_header;
      View leverageItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeader == null) {
        break missingId;
      }
      // Runs only after the header view is found, so a missing header id is reported here before
      // any nested bind runs.
      ItemBubbleLeverageTopHeaderBinding binding_leverageItemHeader = ItemBubbleLeverageTopHeaderBinding.bind(leverageItemHeader);

      // The root needs no lookup; a root that is not a FrameLayout fails here with
      // ClassCastException, and this field and getRoot return the same view.
      FrameLayout leverageListHeaderLayout = (FrameLayout) rootView;

      return new ChatRoomItemElementLeverageListHeaderBinding((FrameLayout) rootView,
          binding_leverageItemHeader, leverageListHeaderLayout);
    }
    // Only a break reaches this line, and leverage_item_header is the only id that can be
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
