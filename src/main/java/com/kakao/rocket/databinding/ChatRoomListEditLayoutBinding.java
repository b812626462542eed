/*
 * Gives typed access to the views of the chat_room_list_edit_layout layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands it to bind, which resolves six required
 * children by id and wraps btn_menus in its own binding class. It then builds the binding or
 * throws, naming the first id not found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomListEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding over the btn_menus view, built by ChatRoomEditButtonLayoutBinding.bind; the child view
   * itself is not kept.
   */
  @NonNull
  public final ChatRoomEditButtonLayoutBinding btnMenus;

  @NonNull
  public final RecyclerView chatRoomList;

  @NonNull
  public final TextView emptyView;

  /**
   * Looked up by id, unlike the root, though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView tvAddToFriendGroup;

  @NonNull
  public final TextView tvSetAssignee;

  private ChatRoomListEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomEditButtonLayoutBinding btnMenus, @NonNull RecyclerView chatRoomList,
      @NonNull TextView emptyView, @NonNull ConstraintLayout header,
      @NonNull TextView tvAddToFriendGroup, @NonNull TextView tvSetAssignee) {
    this.rootView = rootView;
    this.btnMenus = btnMenus;
    this.chatRoomList = chatRoomList;
    this.emptyView = emptyView;
    this.header = header;
    this.tvAddToFriendGroup = tvAddToFriendGroup;
    this.tvSetAssignee = tvSetAssignee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomListEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomListEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.chat_room_list_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomListEditLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the missing view; if header and
    // tv_set_assignee were both absent, header, which is checked earlier, is reported.
    missingId: {
      id = R.id.btn_menus;
      View btnMenus = ViewBindings.findChildViewById(rootView, id);
      if (btnMenus == null) {
        break missingId;
      }
      // Reached only once btn_menus is found; the nested section's views are resolved by
      // ChatRoomEditButtonLayoutBinding.bind.
      ChatRoomEditButtonLayoutBinding binding_btnMenus = ChatRoomEditButtonLayoutBinding.bind(btnMenus);

      id = R.id.chat_room_list;
      RecyclerView chatRoomList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_add_to_friend_group;
      TextView tvAddToFriendGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFriendGroup == null) {
        break missingId;
      }

      id = R.id.tv_set_assignee;
      TextView tvSetAssignee = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAssignee == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, and
      // only after all lookups have succeeded.
      return new ChatRoomListEditLayoutBinding((ConstraintLayout) rootView, binding_btnMenus,
          chatRoomList, emptyView, header, tvAddToFriendGroup, tvSetAssignee);
    }
    // getResourceName gives the missing id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
