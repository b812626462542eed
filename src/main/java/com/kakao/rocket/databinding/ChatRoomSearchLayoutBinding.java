/*
 * Gives typed access to the views of the chat_room_search_layout resource, whose root is a
 * RelativeLayout. inflate builds the view tree and passes its root to bind. bind finds six
 * required children by id in a fixed order and either wraps them all or throws naming the first
 * one not found. The constructor is private and every field is final, so bind is the only way to
 * get an instance.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ChatRoomFilterView;
import com.kakao.rocket.widget.ClearableEditText;

public final class ChatRoomSearchLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View divider;

  public final TextView errorView;

  public final ChatRoomFilterView layoutFilter;

  public final RecyclerView recyclerView;

  public final ClearableEditText searchBar;

  public final Toolbar toolbar;

  private ChatRoomSearchLayoutBinding(RelativeLayout rootView, View divider,
      TextView errorView, ChatRoomFilterView layoutFilter,
      RecyclerView recyclerView, ClearableEditText searchBar,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorView = errorView;
    this.layoutFilter = layoutFilter;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChatRoomSearchLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatRoomSearchLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. The root is added
    // by hand only when asked, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_room_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatRoomSearchLayoutBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id and
    // the later views are not searched.
    missingId: {
      id = R.id.divider;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ChatRoomFilterView layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ClearableEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ChatRoomSearchLayoutBinding((RelativeLayout) rootView, divider, errorView,
          layoutFilter, recyclerView, searchBar, toolbar);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
