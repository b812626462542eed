/*
 * Gives typed access to the views of the activity_chat_room_add_to_existing_group layout: a
 * ConstraintLayout root and five children, namely a confirm Button, a nested ConstraintLayout, a
 * TextView for the empty state, a RocketRecyclerView and a RocketSwipeRefreshLayout. inflate
 * creates the view tree and hands it to bind, which resolves every child by id before it builds
 * the binding. As a result each public field is non-null once an instance exists, and the
 * references never change afterwards.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatRoomAddToExistingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmBtn;

  /**
   * contentView is a second ConstraintLayout nested beneath the root. Lookups search only below
   * rootView, so it is always a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RocketRecyclerView recyclerView;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  private ActivityChatRoomAddToExistingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmBtn, @NonNull ConstraintLayout contentView,
      @NonNull TextView emptyView, @NonNull RocketRecyclerView recyclerView,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomAddToExistingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomAddToExistingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the parent, if given, only supplies layout params.
    // Attaching happens through addView, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_chat_room_add_to_existing_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomAddToExistingGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in field-name order, confirmBtn through swipeContainer, and the first null stops
    // the search. If both empty_view and recycler_view were missing, only empty_view would be
    // reported.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RocketRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all five children were found. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityChatRoomAddToExistingGroupBinding((ConstraintLayout) rootView, confirmBtn,
          contentView, emptyView, recyclerView, swipeContainer);
    }
    // id was last set by the lookup that failed, so its resource name pinpoints the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
